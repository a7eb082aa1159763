/*
 * Eager singleton answering whether plugins run.
 */
package com.elmelix.unite.business.plugin;

/**
 * 插件配置：本应用是否运行插件
 */
public class PluginConfigurations {
    private static final PluginConfigurations INSTANCE = new PluginConfigurations();

    public static PluginConfigurations getInstance() {
        return INSTANCE;
    }

    /** The app runs its plugins through the plugin framework. */
    public boolean isRunPlugin() {
        // Fixed at true, so every caller sees true.
        return true;
    }
}
