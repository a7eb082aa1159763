/*
 * Wraps one private SharedPreferences file so callers read and write single typed values by key
 * without handling editors. Every put opens an editor, sets one key and applies it. Every get
 * reads with a fixed default.
 */
package com.elmelix.unite.comui.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具，所有值存在同一个文件中
 */
public class SharePreferencesUtil {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        // Every helper opens the same file name in private mode, so all keys share one namespace
        // and a key reused with another type collides.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply() writes to disk in the background, but the in-memory value is visible to the next
        // get at once.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A missing key reads as the empty string, not null, so an absent key and a stored empty
        // value look the same.
        return sp(context).getString(key, "");
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        // Missing ints and longs read as zero, the same as a stored zero.
        return sp(context).getInt(key, 0);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return sp(context).getLong(key, 0L);
    }

    public static void removeKey(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
