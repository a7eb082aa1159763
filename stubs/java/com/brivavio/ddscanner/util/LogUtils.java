/*
 * Stand-in for the barcode decoder SDK's log helper (not served): writes to Android's log while tracing is on.
 */
package com.brivavio.ddscanner.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "SDScanner";
    private static boolean trace;

    public static void enableTrace(boolean enable) {
        trace = enable;
    }

    public static void d(String msg) {
        if (trace) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
