/*
 * Reads and writes strings in one private preferences file that this package shares. getString
 * gives null for a missing key.
 */
package com.sf.network.http.utils;

import android.content.Context;

public final class SharePreferencesUtil {
    private static final String NAME = "sf_http_sdk";

    private SharePreferencesUtil() {
    }

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk asynchronously.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
