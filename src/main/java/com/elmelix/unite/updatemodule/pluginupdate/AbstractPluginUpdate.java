/*
 * Decides, for one plugin, whether the version described by the server must be downloaded or
 * whether a locally cached version description can be installed at once. The constructor keeps the
 * server bean and right away reads the cached bean from a JSON file named by defaultPluginName(),
 * so that subclass hook runs before any subclass constructor body. Both decisions compare the
 * running version with the bean's pluginVersion, then require the bean's scrums to pass the
 * net/area config check and its file to be valid. The running version comes from RePlugin first,
 * then from saved plugin info, else -1.
 */
package com.elmelix.unite.updatemodule.pluginupdate;

import com.google.common.base.Charsets;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.model.PluginInfo;
import com.qihoo360.replugin.utils.FileUtils;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.updatemodule.bean.PluginVersionInfoBean;
import com.elmelix.unite.updatemodule.core.PluginUpdateManager;
import com.elmelix.unite.updatemodule.util.PluginInfoManager;

import java.io.File;
import java.io.IOException;

/**
 * <p/>
 * IPluginUpdate Base Implement
 */

public  abstract class AbstractPluginUpdate implements IPluginUpdate {
    private PluginVersionInfoBean serverBean;
    private PluginVersionInfoBean cacheBean;

    public AbstractPluginUpdate(PluginVersionInfoBean bean) {
        this.serverBean = bean;
        // Read once here, so later changes to the cache file are not seen by this instance.
        this.cacheBean = getCachePluginBean();
    }

    public PluginVersionInfoBean getServerBean(){
        return serverBean;
    }
    public PluginVersionInfoBean getCacheBean(){
        return cacheBean;
    }

    @Override
    public boolean isNeedToDownload() {
        //没有线上版本,没有什么意义
        if (getServerBean() == null) {
            return false;
        }

        //本地版本更新，不需要下载
        int localpluginVer = getRunningPluginVersion();
        // Example: running 3 and server 3 gives false. Running -1, meaning the plugin is known
        // nowhere, against server 1 goes on to the next checks.
        if (localpluginVer >= getServerBean().pluginVersion) {
            return false;
        }

        if(localpluginVer >= getServerBean().pluginVersion){
            return false;
        }

        if (!PluginInfoManager.getInstance().isNetOrAreaInConfigSet(getServerBean().scrums)) {
            return false;
        }

        // When the server version's file is already valid on disk, its info is saved and the
        // install is started here. The method then returns false so callers do not queue a
        // download, which means this check has side effects.
        if(PluginInfoManager.getInstance().isTheFileValid(getServerBean())){
            PluginInfoManager.getInstance().savePluginInfo(serverBean);
            PluginUpdateManager.getInstance().updatePlugin(serverBean);
            return false;
        }
        return true;
    }

    @Override
    public int getRunningPluginVersion() {
        String pluginName = getPluginName();
        PluginInfo plugin = RePlugin.getPluginInfo(pluginName);
        if (plugin != null) {
            return plugin.getVersion();
        }

        PluginVersionInfoBean localPlugin = PluginInfoManager.getInstance().getPluginInfo(pluginName);
        // A stored version of 0 or less counts as absent and yields -1, so any positive server or
        // cache version is treated as newer.
        if (localPlugin != null && localPlugin.pluginVersion > 0) {
            return localPlugin.pluginVersion;
        }

        return -1;
    }

    @Override
    public boolean canDirectlyInstall() {
        if (getCacheBean() == null){
            return false;
        }

        int cacheVersion =  getCacheBean().pluginVersion;
        int runningPluginVersion = getRunningPluginVersion();
        if (runningPluginVersion >= cacheVersion) {
            return false;
        }

        if (!PluginInfoManager.getInstance().isNetOrAreaInConfigSet(getCacheBean().scrums)) {
            return false;
        }

        // Only a cache entry that is newer than the running version, allowed by the net/area
        // config and backed by a valid file can be installed without downloading.
        if (PluginInfoManager.getInstance().isTheFileValid(getCacheBean())){
            return true;
        }
        return  false;
    }

    @Override
    public String getPluginName() {
        // Any exception while taking a name falls through to defaultPluginName(), the same result
        // as when both beans are null or give empty names.
        try {
            if (getServerBean() != null) {
                String pluginName = getServerBean().getNameWithNoSuffixes();
                if (!StringUtils.isEmpty(pluginName)) {
                    return pluginName;
                }
            }

            if (getCacheBean() != null) {
                String pluginName = getCacheBean().getNameWithNoSuffixes();
                if (!StringUtils.isEmpty(pluginName)) {
                    return pluginName;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultPluginName();
    }

    @Override
    public final PluginVersionInfoBean getCachePluginBean() {
        // Uses defaultPluginName() rather than getPluginName(), because this runs while cacheBean
        // is still being assigned in the constructor.
        File file = new File(PluginInfoManager.getPluginVersionInfoPath() + File.separator, defaultPluginName());
        if (file.exists()) {
            String content = null;
            try {
                // On an IOException the content stays null, and the method returns null as if no
                // cache existed.
                content = FileUtils.readFileToString(file, Charsets.UTF_8);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (!StringUtils.isEmpty(content)) {
                return GsonUtils.json2Bean(content, PluginVersionInfoBean.class);
            }
        }
        return null;
    }


    /**
     * Names the cache file and is the last fallback for getPluginName(); it is called during
     * construction.
     */
    public abstract String defaultPluginName();

}
