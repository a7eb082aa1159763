/*
 * Wraps the upgrades list of plugin version entries; it stays null until something assigns it.
 */
package com.elmelix.unite.updatemodule.bean;

import java.util.List;

/**
 * 插件升级配置: {"upgrades":[{"pluginName":..,"pluginVersion":..,"downloadUrl":..,"md5":..}, ...]}
 */
public class UpgradeInfoBean {

    private List<PluginVersionInfoBean> upgrades;

    public List<PluginVersionInfoBean> getUpgrades() {
        return upgrades;
    }
}
