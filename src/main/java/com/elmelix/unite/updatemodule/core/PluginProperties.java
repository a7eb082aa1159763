/*
 * Gson-mapped record of the app version code that the plugin setup was last done for.
 */
package com.elmelix.unite.updatemodule.core;

public class PluginProperties {

    //应用版本号是VersionCode
    public int appVersion;

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }
}
