/*
 * Raw field holder that mirrors PluginInfo without localPath.
 */
package com.sf.appupdater.entity;

/**
 * The server's plugin answer (obj of a Result), as it arrives.
 */
public class PluginEntity {
    public String pluginUrl;
    public String pluginHash;
    public int plgVersion;
    public int targetVersion;
    public int upgradeType;
    public boolean needWifi;
}
