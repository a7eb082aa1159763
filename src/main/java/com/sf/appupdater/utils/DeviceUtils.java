/*
 * Each getter queries the system afresh; nothing is cached, and missing services or unmounted
 * storage give 0 rather than an error.
 */
package com.sf.appupdater.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;

/**
 * Device facts reported with update checks and events. Sizes are in bytes.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /** The Android release, e.g. "9". */
    public static String getVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * With no ActivityManager the MemoryInfo keeps its defaults, so both RAM getters return 0.
     */
    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        if (am != null) {
            am.getMemoryInfo(info);
        }
        return info;
    }

    /**
     * Each RAM getter takes its own snapshot, so total and free may come from different moments.
     */
    public static long getTotalRAM(Context context) {
        return memoryInfo(context).totalMem;
    }

    public static long getFreeRAM(Context context) {
        return memoryInfo(context).availMem;
    }

    /**
     * DisplayMetrics follow the current orientation, so width and height swap when the screen
     * rotates.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static boolean isExternalStorageAvailable() {
        // Only the mounted state counts; read-only media reports false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static long getSdcardTotalSpace() {
        if (!isExternalStorageAvailable()) {
            return 0;
        }
        // Measures the primary external storage volume through StatFs.
        StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return fs.getTotalBytes();
    }

    public static long getSdcardAvailableSpace() {
        if (!isExternalStorageAvailable()) {
            return 0;
        }
        StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Available bytes are those usable by apps, which can be fewer than the free bytes.
        return fs.getAvailableBytes();
    }
}
