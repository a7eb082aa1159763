/*
 * Stand-in for RePlugin's internal accessors (plugin framework, not served): the host's
 * application context, i.e. the process's running Application.
 */
package com.qihoo360.replugin;

import android.app.ActivityThread;
import android.content.Context;

public class RePluginInternal {

    public static Context getAppContext() {
        return ActivityThread.currentApplication();
    }
}
