/*
 * Tells device models apart by Build.MODEL.
 */
package com.sf.lbs.sflocation.util;

import android.os.Build;

import java.util.Locale;

/**
 * Device checks of the tracking module.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** Whether this is an HHT7 handheld terminal (its Wi-Fi scanning is always on). */
    public static boolean isHht7() {
        // A case-insensitive substring match, so "hht7" anywhere in the model counts. A null model
        // gives false.
        return Build.MODEL != null && Build.MODEL.toUpperCase(Locale.US).contains("HHT7");
    }
}
