/*
 * Reads settings from the application's manifest meta-data, each name prefixed with
 * "com.elmelix.next.": an encryption switch and three key strings. Every call fetches the
 * application info anew, and a missing meta-data block gives false or null.
 */
package com.elmelix.unite.comui.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 读取清单文件中的meta-data配置
 */
public class ManifestUtils {
    private static final String PREFIX = "com.elmelix.next.";
    private static final ManifestUtils INSTANCE = new ManifestUtils();

    public static ManifestUtils getInstance() {
        return INSTANCE;
    }

    /** Whether files the app stores are encrypted (meta-data "isEncrypt"; off when absent). */
    public boolean isEncrypt(Context context) {
        Bundle data = metaData(context);
        // getBoolean falls back to false when the key is absent or its value isn't a boolean.
        return data != null && data.getBoolean(PREFIX + "isEncrypt", false);
    }

    public String getAppKey(Context context) {
        return getString(context, "appKey");
    }

    public String getAppSecret(Context context) {
        return getString(context, "appSecret");
    }

    public String getCASAppKey(Context context) {
        return getString(context, "casAppKey");
    }

    private String getString(Context context, String name) {
        Bundle data = metaData(context);
        // Gives null when the key is absent or its value isn't a string; a meta-data value written
        // as a number is stored as a number, so it also reads as null here.
        return data == null ? null : data.getString(PREFIX + name);
    }

    private Bundle metaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
