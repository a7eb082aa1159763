/*
 * Tells whether other apps are present, either by package name through the package manager or by
 * whether any activity answers an intent action.
 */
package com.elmelix.unite.comcourier.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * 其他应用的安装情况
 */
public class ApplicationUtils {

    public static boolean isInstalled(Context context, String packageName) {
        // Only a missing package yields -1, so any version code of 0 or more counts as installed.
        return installedVersion(context, packageName) >= 0;
    }

    /** The version code of an installed app, -1 when it isn't installed. */
    public static int installedVersion(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /** Whether some installed app handles the action. */
    public static boolean isActionInstalled(Context context, String action) {
        return !context.getPackageManager().queryIntentActivities(new Intent(action), 0).isEmpty();
    }
}
