/*
 * Reads package metadata through PackageManager on each call, with no caching; failures become
 * neutral values (0 or "") rather than exceptions.
 */
package com.sf.appupdater.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Facts about the running app: version, name, APK path and heap.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /**
     * Null when the package lookup fails, which the version getters turn into 0 and "".
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // String.valueOf turns the CharSequence label into a String.
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    /**
     * The installed APK, the base a patch applies to.
     */
    public static String getApkPath(Context context) {
        return context.getApplicationInfo().sourceDir;
    }

    /**
     * MD5 of the installed APK, which identifies the exact build; "" when it can't be read.
     */
    public static String getAppMD5(Context context) {
        // Reads the whole APK on every call, so the cost grows with its size; any failure, a
        // missing file included, yields "".
        try {
            return CryptoUtils.md5(new java.io.File(getApkPath(context)));
        } catch (Exception e) {
            return "";
        }
    }

    /** The heap limit in MB. */
    public static int getHeapSize(Context context) {
        // Returns 0 when the service is missing.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am == null ? 0 : am.getMemoryClass();
    }

    /** Free heap bytes. */
    public static long getFreeHeapSize() {
        // Both heap figures describe this VM's current heap: 64 MB allocated with 16 MB free means
        // 48 MB in use.
        return Runtime.getRuntime().freeMemory();
    }

    /** Allocated heap bytes. */
    public static long getAllocatedHeapSize() {
        return Runtime.getRuntime().totalMemory();
    }
}
