/*
 * Reads connectivity, carrier and signal data from system services; a missing service, permission
 * or connection gives a neutral value ("NONE", "", 0 or false).
 */
package com.sf.appupdater.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

/**
 * Network facts reported with update checks and events.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    private static NetworkInfo active(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = active(context);
        // Counts only connected Wi-Fi; a network still connecting gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * "WIFI", the mobile subtype name (e.g. "LTE"), or "NONE".
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = active(context);
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Mobile networks report their subtype name; when that is empty, the general type name is
        // used instead.
        String sub = info.getSubtypeName();
        return sub == null || sub.length() == 0 ? info.getTypeName() : sub;
    }

    public static String getCarrier(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String name = tm == null ? null : tm.getNetworkOperatorName();
            return name == null ? "" : name;
        } catch (Exception e) {
            // Any failure, permission included, gives "" rather than an exception.
            return "";
        }
    }

    /**
     * Wi-Fi signal level 0-4.
     */
    public static int getWifiSignalLevel(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        // calculateSignalLevel with 5 levels maps the RSSI to 0-4; null connection info gives 0.
        return info == null ? 0 : WifiManager.calculateSignalLevel(info.getRssi(), 5);
    }

    /**
     * Mobile signal level 0-4 from the GSM signal (ASU 0-31) on devices without getLevel.
     */
    public static int getLevel(SignalStrength signalStrength) {
        // Example: ASU 10 is below 12 but at least 8, so level 3; ASU 2 or 99 gives 0, and ASU 4
        // falls through to 1.
        int asu = signalStrength.getGsmSignalStrength();
        if (asu <= 2 || asu == 99) {
            return 0;
        } else if (asu >= 12) {
            return 4;
        } else if (asu >= 8) {
            return 3;
        } else if (asu >= 5) {
            return 2;
        }
        return 1;
    }
}
