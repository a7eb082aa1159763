/*
 * Stand-in for the RePlugin plugin framework's host API (not served by any registry). It keeps a
 * registry of plugins installed through install(path) in this process; none is installed unless a
 * caller installs one. A plugin file sits at <root>/<name>/<version>/<name>.<ext>, the layout the
 * app's updater writes, so name and version are read from the path. No plugin code is loaded.
 */
package com.qihoo360.replugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qihoo360.replugin.model.PluginInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RePlugin {

    private static final Map<String, PluginInfo> INSTALLED = new LinkedHashMap<>();

    private RePlugin() {
    }

    /** Installs the plugin file at path; null when the file can't be read. */
    public static synchronized PluginInfo install(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile() || !file.canRead() || file.length() == 0) {
            return null;
        }
        String fileName = file.getName();
        int dot = fileName.indexOf('.');
        String name = dot > 0 ? fileName.substring(0, dot) : fileName;
        int version = 1;
        File parent = file.getParentFile();
        if (parent != null) {
            try {
                version = Integer.parseInt(parent.getName());
            } catch (NumberFormatException ignored) {
                // not under a version directory
            }
        }
        PluginInfo info = new PluginInfo(name, version, path);
        INSTALLED.put(name, info);
        return info;
    }

    public static synchronized boolean uninstall(String pluginName) {
        return INSTALLED.remove(pluginName) != null;
    }

    public static synchronized PluginInfo getPluginInfo(String pluginName) {
        return INSTALLED.get(pluginName);
    }

    public static synchronized List<PluginInfo> getPluginInfoList() {
        return new ArrayList<>(INSTALLED.values());
    }

    public static synchronized boolean isPluginInstalled(String pluginName) {
        return INSTALLED.containsKey(pluginName);
    }

    /** The plugin's context; plugins share the host's here. Null when not installed. */
    public static Context fetchContext(String pluginName) {
        return isPluginInstalled(pluginName) ? RePluginInternal.getAppContext() : null;
    }

    /** Starts the intent's activity when its plugin (the component's package) is installed. */
    public static boolean startActivity(Context context, Intent intent) {
        if (!canStart(intent)) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    public static boolean startActivityForResult(Activity activity, Intent intent, int requestCode) {
        if (!canStart(intent)) {
            return false;
        }
        activity.startActivityForResult(intent, requestCode);
        return true;
    }

    private static boolean canStart(Intent intent) {
        return intent != null && intent.getComponent() != null
                && isPluginInstalled(intent.getComponent().getPackageName());
    }
}
