/*
 * Reads and writes single values in one private SharedPreferences file, picking the typed getter
 * or putter by the runtime class of the value passed in.
 */
package com.sf.asr.lib.utils;

import android.content.Context;

/**
 * Small values the speech assistant keeps between runs (preferences "fengya_cache"), typed by
 * their default.
 */
public final class CacheUtils {
    private static final String NAME = "fengya_cache";

    private CacheUtils() {
    }

    /**
     * A key must be read with a default of the type it was stored as; Float, Double and null
     * defaults take the String branch, where a null default becomes "null".
     */
    public static Object getParam(Context context, String key, Object defaultValue) {
        android.content.SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        return sp.getString(key, String.valueOf(defaultValue));
    }

    public static void setParam(Context context, String key, Object value) {
        android.content.SharedPreferences.Editor editor =
                context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Other types are stored as their String.valueOf text, so they come back as strings.
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background, while getParam sees the new value at once.
        editor.apply();
    }
}
