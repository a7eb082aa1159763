/*
 * Plugin description plus localPath, the one field that is not in PluginEntity.
 */
package com.sf.appupdater.entity;

/**
 * A plugin version offered by the server.
 */
public class PluginInfo {
    public String pluginUrl;
    public String pluginHash;
    public int plgVersion;
    /** the app version code the plugin is built for */
    public int targetVersion;
    public int upgradeType;
    public boolean needWifi;
    /**
     * Where the plugin file sits on the device; null until it is set.
     */
    public String localPath;
}
