/*
 * Describes one micro-service app entry: ids, names, entry URLs, icon, version, visibility,
 * channel and display position. The only logic is getIconUrl, which turns a relative icon name
 * into a full address under the H5 third-party host, and getVisiable, which maps the int flag to a
 * boolean. The rest are plain accessors; several fields are public and can also be set directly.
 */
package com.elmelix.unite.updatemodule.bean;

import com.elmelix.unite.artemis.HostManagerUtil;

import java.io.File;
import java.io.Serializable;

public class MicroServiceBean implements Serializable {
    /**
     * Private and false by default; read and written only through isAddFlag and setAddFlag.
     */
    private  boolean isAddFlag = false;
    public String  appId;
    public String categoryZhName;
    /*
* 后台的静态页面入口
* */
    public String backend;
    public String enName;
    /*
    * 应用图标的URL，小图标
    * */
    public String icon;
    /*
    * 应用入口URL,app入口
    * */
    public String index;
    public String name;

    public boolean requiredAuth;
    /**
     * 版本号信息
     * */
    public String version;

    /**
     * 该应用app是否可见
     */
    public int visiable = 1; //default是可见的,
    /**
     *  应用渠道，没有渠道：0
     */
    public int channel = 0;
    /**
     * location and order have getters but no setters here, so they change only through direct
     * field access.
     */
    public int location = 0;
    public int order = 0;

    public boolean isAddFlag() {
        return isAddFlag;
    }

    public void setAddFlag(boolean addFlag) {
        isAddFlag = addFlag;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setBackend(String backend) {
        this.backend = backend;
    }

    public String getBackend() {
        return backend;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getEnName() {
        return enName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setVisiable(int visiable) {
        this.visiable = visiable;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getIcon() {
        return icon;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getIndex() {
        return index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public String getIconUrl() {
        if (icon.contains("https://")){
            return icon;
        }
        return HostManagerUtil.getHostH5ThirdPartHost() + File.separator + "icoin" + File.separator + appId + File.separator + icon;
    }

    /**
     * Any non-zero value counts as visible, e.g. 2 is visible too.
     */
    public boolean getVisiable() {
        return this.visiable != 0;
    }

    public int getChannel() {
        return channel;
    }

    public int getLocation() {
        return location;
    }

    public int getOrder() {
        return order;
    }

    /**
     * Leaves out isAddFlag and categoryZhName.
     */
    @Override
    public String toString() {
        return "MicroServiceBean{, appId='" + this.appId + '\'' + ", backend='" +
                this.backend + '\'' + ", enName='" + this.enName + '\'' + ", icon=" + this.icon
                + ", index='" + this.index + '\'' + ", name='" + this.name + '\'' + ", requiredAuth='"
                + this.requiredAuth + '\'' + ", version='" + this.version + '\'' + ", visiable='" +
                this.visiable + '\'' + ", channel='" + this.channel + '\'' + ", location='" +
                this.location + '\'' + ", order='" + this.order + '\'' + '}';
    }
}
