/*
 * Stand-in for RePlugin's debug log switch (plugin framework, not served).
 */
package com.qihoo360.replugin.helper;

import android.util.Log;

public class LogDebug {

    public static final boolean LOG = true;

    public static int d(String tag, String msg) {
        return Log.d(tag, msg);
    }
}
