/*
 * Pairs the active plugin with its predecessor; either field may be null, since the no-argument
 * constructor leaves both unset.
 */
package com.sf.appupdater.entity;

/**
 * The plugin in use and the one before it, kept so a rollback can return to it.
 */
public class PluginInfoEx {
    public PluginInfo currentPluginInfo;
    public PluginInfo prePluginInfo;

    public PluginInfoEx() {
    }

    public PluginInfoEx(PluginInfo currentPluginInfo, PluginInfo prePluginInfo) {
        this.currentPluginInfo = currentPluginInfo;
        this.prePluginInfo = prePluginInfo;
    }
}
