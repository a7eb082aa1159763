/*
 * Stand-in for the barcode decoder SDK's preference helper (not served): one SharedPreferences file of
 * text values, the only kind its caller (the activation's saved MAC address) stores.
 */
package com.brivavio.ddscanner.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    private static final String NAME = "sdscanner";

    public static Object getParam(Context context, String key, Object defaultObject) {
        return prefs(context).getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    public static void setParam(Context context, String key, Object object) {
        prefs(context).edit().putString(key, String.valueOf(object)).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
