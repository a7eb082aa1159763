/*
 * Describes one downloadable plugin: name, version, download URL, md5, size, upgrade flags and
 * display data. Equality and hashing use only the download-related fields. The path helpers
 * combine a root from PluginInfoManager, the name up to its first dot and the version into the
 * directory and file where the plugin is saved, with separate roots for ordinary and third-party
 * plugins. isThePluginValid is the minimal check that a plugin can be fetched and verified.
 */
package com.elmelix.unite.updatemodule.bean;

import android.text.TextUtils;

import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.updatemodule.util.PluginInfoManager;

import java.io.File;
import java.io.Serializable;

/**
 *    每一个 插件 的版本，下载地址，md5 等信息
 */

public class PluginVersionInfoBean implements Serializable{

    public String pluginName;
    public int pluginVersion;
    public String downloadUrl;
    public String md5;
    public String size;
    public String scrums;

    //2：强制
    private int upgradeType;

    public String jarSDcardPath;
    public String icon;
    //调用的classStartName
    public String classStartName;
    public String titleName;
    public int visiable = 0;
    public int forceUpgrade;
    public String description;
    public String categoryZhName;
    public int location = 0;
    public int order = 0;


    /**
     * Compares name, version, downloadUrl, md5, size, scrums, upgradeType and jarSDcardPath;
     * display fields such as icon, titleName and visiable are ignored, so two entries differing
     * only there are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PluginVersionInfoBean that = (PluginVersionInfoBean) o;

        if (pluginVersion != that.pluginVersion) return false;
        if (upgradeType != that.upgradeType) return false;
        if (pluginName != null ? !pluginName.equals(that.pluginName) : that.pluginName != null)
            return false;
        if (downloadUrl != null ? !downloadUrl.equals(that.downloadUrl) : that.downloadUrl != null)
            return false;
        if (md5 != null ? !md5.equals(that.md5) : that.md5 != null) return false;
        if (size != null ? !size.equals(that.size) : that.size != null) return false;
        if (scrums != null ? !scrums.equals(that.scrums) : that.scrums != null) return false;
        return jarSDcardPath != null ? jarSDcardPath.equals(that.jarSDcardPath) : that.jarSDcardPath == null;

    }

    /**
     * Uses the same fields as equals, so equal objects always hash alike.
     */
    @Override
    public int hashCode() {
        int result = pluginName != null ? pluginName.hashCode() : 0;
        result = 31 * result + pluginVersion;
        result = 31 * result + (downloadUrl != null ? downloadUrl.hashCode() : 0);
        result = 31 * result + (md5 != null ? md5.hashCode() : 0);
        result = 31 * result + (size != null ? size.hashCode() : 0);
        result = 31 * result + (scrums != null ? scrums.hashCode() : 0);
        result = 31 * result + upgradeType;
        result = 31 * result + (jarSDcardPath != null ? jarSDcardPath.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PluginVersionInfoBean{" +
                " pluginName = '" + pluginName + '\'' +
                ", titleName = " + titleName+'\'' +
                ", pluginVersion = " + pluginVersion + '\'' +
                ", downloadUrl = " + downloadUrl + '\'' +
                ", md5 = " + md5 + '\'' +
                ", size = " + size + '\'' +
                ", scrums = " + scrums + '\'' +
                ", upgradeType = " + upgradeType + '\'' +
                ", jarFile = " + jarSDcardPath + '\'' +
                ", icon = " + icon + '\'' +
                ", classStartName = " + classStartName + '\'' +
                ", visiable = " + visiable + '\'' +
                ", forceUpgrade = " + forceUpgrade + '\'' +
                ", description = " + description +
                '}';
    }

    public String getName() {
        return pluginName;
    }

    public int getPluginVersion() {
        return pluginVersion;
    }

    /**
     * Condition uses the last dot but cuts at the first: "chat.v2.apk" gives "chat", while ".apk",
     * whose only dot is at index 0, comes back unchanged.
     */
    public String getNameWithNoSuffixes(){
        if(!StringUtils.isEmpty(pluginName) && pluginName.lastIndexOf(".") > 0){
            return pluginName.substring(0,pluginName.indexOf("."));
        }
        return pluginName;
    }

    /**
     * Reads upgradeType, which is separate from forceUpgrade read by isExPluginForceUpdate.
     */
    public boolean isForceUpdate() {
        return 2 == upgradeType;
    }
    public boolean isExPluginForceUpdate() {
        return 1 == forceUpgrade;
    }


    public String getDescription() {
        return description;
    }


    /**
     * @return plugin下载目录：插件下载根路径/`去掉后缀的插件名`/`pluginVersion`/
     */
    public String getDownloadSaveFileDir() {
        // The root is joined with no separator added; with root R, name "chat.apk" and version 3
        // this gives R + "chat/3/".
        return PluginInfoManager.getPluginDownloadFilePath() + getNameWithNoSuffixes() + File.separator + String.valueOf(pluginVersion) + File.separator;
    }
   /**
     * @return 第三方插件下载目录：第三方插件下载根路径/`去掉后缀的插件名`/`pluginVersion`/
     */
    public String getDownloadSaveFileExtraDir() {
        return PluginInfoManager.getPluginExtraDownloadFilePath() + getNameWithNoSuffixes() + File.separator + String.valueOf(pluginVersion) + File.separator;
    }

    /**
     * @return 插件文件名
     */
    public String getDownloadFileName() {
        return getName();
    }

    /**
     * @return plugin DownloadFilePath：下载目录 + 插件文件名
     */
    public String getDownloadFilePath() {
        // Continuing that example: R + "chat/3/chat.apk", keeping the full name with its suffix.
        return getDownloadSaveFileDir() + getDownloadFileName();
    }

    /**
     * @return 返回第三方插件的路徑
     */
    public String getDownloadFileExtraPath() {
        return getDownloadSaveFileExtraDir() + getDownloadFileName();
    }

    /**
     *
     * @return 校验插件是否有效
     */
    public boolean isThePluginValid() {
        if (TextUtils.isEmpty(getName())) {
            return false;
        }

        if (TextUtils.isEmpty(md5)) {
            return false;
        }

        if (TextUtils.isEmpty(downloadUrl)) {
            return false;
        }
        return true;
    }

    /**
     * Only exactly 1 is visible, and the default 0 means hidden, unlike MicroServiceBean where any
     * non-zero value counts.
     */
    public boolean getVisiable() {
        return this.visiable == 1;
    }

    public int getLocation() {
        return location;
    }

    public int getOrder() {
        return order;
    }
}
