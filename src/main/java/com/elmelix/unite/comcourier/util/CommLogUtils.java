/*
 * Logs a throwable at error level under the "ComCourier" tag, with its stack trace.
 */
package com.elmelix.unite.comcourier.util;

import android.util.Log;

/**
 * 公共模块日志
 */
public class CommLogUtils {
    private static final String TAG = "ComCourier";

    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
