/*
 * Logs debug and error messages under the "comui" tag; String.valueOf prints a null message as
 * "null".
 */
package com.elmelix.unite.comui.utils;

import android.util.Log;

/**
 * 公共UI模块日志
 */
public class LogUtils {
    private static final String TAG = "comui";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable e) {
        Log.e(TAG, String.valueOf(msg), e);
    }
}
