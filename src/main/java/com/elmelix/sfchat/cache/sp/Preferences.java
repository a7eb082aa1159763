/*
 * Reads the stored user account and token from the private "Demo" SharedPreferences file, which is
 * opened through the context held by DemoCache.
 */
package com.elmelix.sfchat.cache.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.elmelix.sfchat.cache.DemoCache;

public class Preferences {

    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static String getUserAccount() {
        return getString(KEY_USER_ACCOUNT);
    }

    public static String getUserToken() {
        return getString(KEY_USER_TOKEN);
    }

    private static String getString(String key) {
        // A key that was never written returns null.
        return getSharedPreferences().getString(key, null);
    }

    static SharedPreferences getSharedPreferences() {
        return DemoCache.getContext().getSharedPreferences("Demo", Context.MODE_PRIVATE);
    }
}
