/*
 * Runs the plugin update pass for a list of server beans. First it installs, from cache, every
 * RePlugin-filtered plugin whose cached info is newer than the running version and whose file is
 * valid. Then it wraps each server bean in an AbstractPluginUpdate and launches
 * DownloadPluginService with those that still need a download. getInfoBeanByType pairs a plugin
 * name with the first valid server bean of the same suffix-free name.
 */
package com.elmelix.unite.updatemodule.pluginupdate;

import com.qihoo360.replugin.model.PluginInfo;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.updatemodule.bean.PluginVersionInfoBean;
import com.elmelix.unite.updatemodule.bean.PluginVersionInfoBeans;
import com.elmelix.unite.updatemodule.core.PluginUpdateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * 登录回调实现
 */
public class LoginCallbackImpl  {

    /**
     * A null or empty list still goes through the direct-install check, which then finds no
     * matches and returns.
     */
    public static void startDownloadService(List<PluginVersionInfoBean> beans) {
        //先检查是否可直接安装的模块.
        checkIsNeedDirectlyinstall(beans);


        if (beans == null || beans.size() <= 0){
            return ;
        }
        List<PluginVersionInfoBean> filter = new ArrayList<>();
        for (final PluginVersionInfoBean infoBean: beans) {
            // The bean's own suffix-free name is used, so the cache file is looked up under that
            // name.
            AbstractPluginUpdate update = new AbstractPluginUpdate(infoBean) {
                @Override
                public String defaultPluginName() {
                    return infoBean.getNameWithNoSuffixes();
                }
            };

            // isNeedToDownload may already install a plugin whose file is valid; such beans are
            // not added here.
            if (update.isNeedToDownload()){
               filter.add(infoBean);
            }
        }

        if (filter.isEmpty()){
            return;
        }

        DownloadPluginService.launch(new PluginVersionInfoBeans(filter));
    }


    private static void checkIsNeedDirectlyinstall(List<PluginVersionInfoBean> canDownloadList) {
        // Only plugins returned by getFilterPlugins are considered, so a plugin unknown to that
        // list cannot be installed directly.
        List<IPluginUpdate> list = getUpdatePlugins(canDownloadList);
        if (list != null && !list.isEmpty()){
            List<IPluginUpdate> collector = new ArrayList<>();
            for (IPluginUpdate abstractPlugin: list) {
                if (abstractPlugin.canDirectlyInstall()){
                     collector.add(abstractPlugin);
                }
            }

            if (collector.isEmpty()){
                return;
            }

            // Sets the expected count to the number of direct installs. A later
            // DownloadPluginService start replaces it with its own total.
            PluginUpdateManager.getInstance().setUpatePluginNum(collector.size());
            for (IPluginUpdate abstractPlugin: collector) {
                // Installs the cached bean, not the server bean that was matched.
                PluginUpdateManager.getInstance().updatePlugin(abstractPlugin.getCachePluginBean());
            }
        }
    }



    public static List<IPluginUpdate> getUpdatePlugins(List<PluginVersionInfoBean> canDownloadList) {
        List<IPluginUpdate> list = new ArrayList<>();
        List<PluginInfo> plugins = PluginUpdateManager.getFilterPlugins();

        if (plugins != null && !plugins.isEmpty()) {
            for (PluginInfo pluginInfo : plugins) {
                final String pluginName = pluginInfo.getName();
                final PluginVersionInfoBean pluginVersionInfoBean = getInfoBeanByType(pluginName, canDownloadList);
                // Plugins with an empty name or no valid matching server bean are skipped.
                if (StringUtils.isEmpty(pluginName) || pluginVersionInfoBean == null) {
                    continue;
                }

                AbstractPluginUpdate abstractPluginUpdate = new AbstractPluginUpdate(pluginVersionInfoBean) {
                    @Override
                    public String defaultPluginName() {
                        return pluginName;
                    }
                };

                list.add(abstractPluginUpdate);
            }
        }

        return list;
    }

    public static PluginVersionInfoBean getInfoBeanByType(String pluginName, List<PluginVersionInfoBean> canDownloadList) {
        if (canDownloadList == null || canDownloadList.isEmpty()) {
            return null;
        }

        for (PluginVersionInfoBean bean : canDownloadList) {
            // The first bean that matches and is valid wins; later duplicates with the same name
            // are ignored.
            if (pluginName.equals(bean.getNameWithNoSuffixes()) && bean.isThePluginValid()) {
                return bean;
            }
        }
        return null;
    }

}
