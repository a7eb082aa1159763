/*
 * Reads and writes the tracking module's settings in one private preferences file. Every call
 * fetches the file through TraceApplication.mContext, so that context must be set before the first
 * call. Setters use apply, so later reads in this process see the new value at once while the disk
 * write happens in the background. A reset removes the key, after which its getter returns the
 * same default as if it had never been set. Values are stored as given; range checks such as
 * LocationOption's are up to the caller.
 */
package com.sf.lbs.sflocation.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The tracking module's settings (preferences "sf_location" of TraceApplication's context): the signed-in
 * courier's fields and the intervals and config URL a login prefers (0 or "" when unset).
 */
public final class SharedPreference {
    /**
     * The file name: changing it starts from empty settings.
     */
    private static final String NAME = "sf_location";
    /**
     * The interval keys hold seconds; LocationService multiplies them by 1000 to get milliseconds.
     */
    private static final String NET_INTERVAL = "preferred_net_interval";
    private static final String GPS_MOTIONAL_INTERVAL = "preferred_gps_motional_interval";
    private static final String GPS_STATIONARY_INTERVAL = "preferred_gps_stationary_interval";
    private static final String CONFIG_URL = "preferred_config_url";

    private SharedPreference() {
    }

    private static SharedPreferences prefs() {
        return TraceApplication.mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Missing keys read as "", never null.
     */
    public static String getPreferString(String key) {
        return prefs().getString(key, "");
    }

    public static void setPreferString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static int getPreferredNetLocationInterval() {
        return prefs().getInt(NET_INTERVAL, 0);
    }

    public static void setPreferredNetLocationInterval(int seconds) {
        prefs().edit().putInt(NET_INTERVAL, seconds).apply();
    }

    public static void resetPreferredNetLocationInterval() {
        prefs().edit().remove(NET_INTERVAL).apply();
    }

    public static int getPreferredGpsMotionalInterval() {
        return prefs().getInt(GPS_MOTIONAL_INTERVAL, 0);
    }

    public static void setPreferredGpsMotionalInterval(int seconds) {
        prefs().edit().putInt(GPS_MOTIONAL_INTERVAL, seconds).apply();
    }

    public static void resetPreferredGpsMotionalInterval() {
        prefs().edit().remove(GPS_MOTIONAL_INTERVAL).apply();
    }

    public static int getPreferredGpsStationaryInterval() {
        return prefs().getInt(GPS_STATIONARY_INTERVAL, 0);
    }

    public static void setPreferredGpsStationaryInterval(int seconds) {
        prefs().edit().putInt(GPS_STATIONARY_INTERVAL, seconds).apply();
    }

    public static void resetPreferredGpsStationaryInterval() {
        prefs().edit().remove(GPS_STATIONARY_INTERVAL).apply();
    }

    public static String getPreferredConfigUrl() {
        return prefs().getString(CONFIG_URL, "");
    }

    public static void setPreferredConfigUrl(String url) {
        prefs().edit().putString(CONFIG_URL, url).apply();
    }

    public static void resetPreferredConfigUrl() {
        prefs().edit().remove(CONFIG_URL).apply();
    }
}
