/*
 * Interface for choosing one plugin's update path: network download or direct install of cached
 * info, with name, running version and cache lookup.
 */
package com.elmelix.unite.updatemodule.pluginupdate;

import com.elmelix.unite.updatemodule.bean.PluginVersionInfoBean;

/**
 * <p/>
 * 插件更新功能 接口
 */
public interface IPluginUpdate {
    //判断插件是否需要从网络下载
    boolean isNeedToDownload();

    String getPluginName(); // 获取插件的名字

    // 获取运行中插件的版本号
    int getRunningPluginVersion();

    //是否可以直接安装
    boolean canDirectlyInstall();

    PluginVersionInfoBean getCachePluginBean();
}
