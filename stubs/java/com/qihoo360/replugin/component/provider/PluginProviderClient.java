/*
 * Stand-in for RePlugin's plugin content-provider client (plugin framework, not served). Plugins
 * run in the host's process here, so a plugin's provider is called through the host's resolver.
 */
package com.qihoo360.replugin.component.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.qihoo360.replugin.RePlugin;

public class PluginProviderClient {

    public static Bundle call(Context context, String plugin, Uri uri, String method, String arg, Bundle extras) {
        if (!RePlugin.isPluginInstalled(plugin)) {
            return null;
        }
        return context.getContentResolver().call(uri, method, arg, extras);
    }

    /** The uri to call a plugin's provider by; the same uri when plugins share the host's process. */
    public static Uri toCalledUri(Context context, String plugin, Uri uri, int process) {
        return uri;
    }
}
