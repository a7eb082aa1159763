/*
 * Gated Android logging: every method returns at once until logEnable is called, and String.format
 * runs only after that check.
 */
package com.sf.network.http.gather.xlog;

import android.util.Log;

public class DebugLoger {
    private static final String TAG = "DebugLog";

    private static boolean sShowLog=false;
    /**
     * Logs at error level, the same as e.
     */
    public static void w(String msg, Object... args) {
        if (!sShowLog) {
            return;
        }
        Log.e(TAG, String.format(msg, args));
    }

    public static void e(String msg, Object... args) {
        if (!sShowLog) {
            return;
        }
        Log.e(TAG, String.format(msg, args));
    }

    public static void d(String msg, Object... args) {
        if (!sShowLog) {
            return;
        }
        Log.d(TAG, String.format(msg, args));
    }

    /**
     * Once set, the flag stays true for the life of the process.
     */
    public static void logEnable(){
        sShowLog = true;
    }
}
