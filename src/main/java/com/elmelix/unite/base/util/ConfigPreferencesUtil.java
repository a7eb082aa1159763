/*
 * Lazily created singleton wrapping one private SharedPreferences file that holds plain string
 * settings. init must run before save, get or remove, since they all use the preferences it opens.
 */
package com.elmelix.unite.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Description: 无权限要求的简单配置缓存管理，注意：不要用于缓存比较重要的信息。比如：用户隐私信息、密码、密钥、token等等
 */
public class ConfigPreferencesUtil {
    private static final String PREFER_CACHE = "base_config";
    private SharedPreferences mPreference;
    private static ConfigPreferencesUtil sInstance;

    protected ConfigPreferencesUtil() {

    }

    public static ConfigPreferencesUtil getInstance() {
        if (sInstance == null) {
            synchronized (ConfigPreferencesUtil.class) {
                if (sInstance == null) {
                    sInstance = new ConfigPreferencesUtil();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        // Calling init again reopens the same named file.
        mPreference = context.getSharedPreferences(PREFER_CACHE, Context.MODE_PRIVATE);
    }

    public void save(String key, String value) {
        // apply writes to disk in the background, but later reads in this process see the new
        // value at once.
        mPreference.edit().putString(key, value).apply();
    }

    public String get(String key) {
        // A missing key reads as an empty string, not null.
        return mPreference.getString(key, "");
    }

    public void remove(String key) {
        mPreference.edit().remove(key).apply();
    }
}
