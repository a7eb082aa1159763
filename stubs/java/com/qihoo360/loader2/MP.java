/*
 * Stand-in for the plugin framework's loader entry MP (not served): plugin look-up, answered from the
 * RePlugin stand-in's registry of installed plugins.
 */
package com.qihoo360.loader2;

import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.model.PluginInfo;

public class MP {

    public static PluginInfo getPlugin(String name, boolean clone) {
        // The clone flag is ignored, so every call returns the same registered PluginInfo object,
        // where RePlugin's MP hands back a copy when clone is true.
        return RePlugin.getPluginInfo(name);
    }
}
