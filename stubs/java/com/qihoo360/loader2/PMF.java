/*
 * Stand-in for the plugin framework's loader entry PMF (not served): the host application's context, as the
 * RePlugin stand-in holds it.
 */
package com.qihoo360.loader2;

import android.content.Context;

import com.qihoo360.replugin.RePluginInternal;

public class PMF {

    public static Context getApplicationContext() {
        return RePluginInternal.getAppContext();
    }
}
