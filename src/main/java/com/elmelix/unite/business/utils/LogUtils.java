/*
 * Writes a message to Android logcat at verbose level, always under the same fixed tag.
 */
package com.elmelix.unite.business.utils;

import android.util.Log;

public class LogUtils {

    public static void log(String info) {
        Log.v("AndroidTest", info);
    }
}
