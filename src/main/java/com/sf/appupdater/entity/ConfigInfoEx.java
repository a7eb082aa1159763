/*
 * Pairs the current and the previous ConfigInfo; the no-argument constructor leaves both null.
 */
package com.sf.appupdater.entity;

/**
 * The config in use and the one before it, kept so a rollback can return to it.
 */
public class ConfigInfoEx {
    public ConfigInfo currentConfigInfo;
    public ConfigInfo preConfigInfo;

    public ConfigInfoEx() {
    }

    public ConfigInfoEx(ConfigInfo currentConfigInfo, ConfigInfo preConfigInfo) {
        this.currentConfigInfo = currentConfigInfo;
        this.preConfigInfo = preConfigInfo;
    }
}
