/*
 * Stand-in for RePlugin's plugin description (plugin framework, not served): what the host reads
 * of an installed plugin.
 */
package com.qihoo360.replugin.model;

public class PluginInfo {

    /** Frame version of plugins this stand-in installs (receivers registered dynamically). */
    public static final int FRAMEWORK_VERSION = 4;

    private final String name;
    private final int version;
    private final String path;

    public PluginInfo(String name, int version, String path) {
        this.name = name;
        this.version = version;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }

    public String getPath() {
        return path;
    }

    /** How the plugin came in: 1 installed from a file (the only way here); 2 would be built into the host. */
    public int getType() {
        return 1;
    }

    public int getFrameworkVersion() {
        return FRAMEWORK_VERSION;
    }

    /** The plugin's entry activity; plugins installed here declare none. */
    public String getEntrance() {
        return null;
    }

    @Override
    public String toString() {
        return "PluginInfo{name=" + name + ", version=" + version + ", path=" + path + "}";
    }
}
