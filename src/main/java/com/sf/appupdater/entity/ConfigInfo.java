/*
 * Holds one configuration entry from the config check: its upgrade type, version number, target
 * app version range and configuration payload.
 */
package com.sf.appupdater.entity;

public class ConfigInfo {
    public int upgradeType;
    public int configVersion;
    public String targetVersionRange;
    public String config;

    @Override
    public String toString() {
        return "ConfigInfo{" +
                "upgradeType=" + upgradeType +
                ", configVersion=" + configVersion +
                ", targetVersionRange='" + targetVersionRange + '\'' +
                ", config='" + config + '\'' +
                '}';
    }

    /**
     * Any positive upgradeType counts as new; 0 or a negative value means no update.
     */
    public boolean hasNewVersion() {
        if (upgradeType > 0) {
            return true;
        }
        return false;
    }
}
