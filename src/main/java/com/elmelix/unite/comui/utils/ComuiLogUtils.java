/*
 * Logs a String.format message at debug level under the "comui" tag.
 */
package com.elmelix.unite.comui.utils;

import android.util.Log;

/**
 * 公共UI模块格式化日志
 */
public class ComuiLogUtils {
    private static final String TAG = "comui";

    public static void d(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }
}
