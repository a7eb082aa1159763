/*
 * Reads the version code and name of this app or another package through the package manager; a
 * missing package gives 0 for the code and an empty string for the name instead of an exception.
 */
package com.elmelix.unite.comui.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用版本信息
 */
public class AppUtils {

    public static int getVersionCode(Context context) {
        return getVersionCode(context, context.getPackageName());
    }

    /** The version code of an installed package; 0 when it isn't installed. */
    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = packageInfo(context, packageName);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context, context.getPackageName());
        return info == null ? "" : info.versionName;
    }

    /**
     * Returns null only when the package isn't found, which both public getters turn into their
     * defaults.
     */
    private static PackageInfo packageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
