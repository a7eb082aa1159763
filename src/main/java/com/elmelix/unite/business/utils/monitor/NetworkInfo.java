/*
 * Wraps the active network reported by ConnectivityManager and maps it to a short type label and a
 * state label. getNetworkInfo takes a snapshot, so a held instance does not follow later network
 * changes.
 */
package com.elmelix.unite.business.utils.monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.elmelix.unite.business.base.AppContext;

/**
 * 当前网络：类型（NONE、WIFI、2G、3G、4G、5G）与连接状态
 */
public class NetworkInfo {
    /**
     * The framework's NetworkInfo, named in full because this class shares its simple name; null
     * means no context, no service or no active network.
     */
    private final android.net.NetworkInfo info;

    private NetworkInfo(android.net.NetworkInfo info) {
        this.info = info;
    }

    public static NetworkInfo getNetworkInfo() {
        Context context = AppContext.getAppContext();
        ConnectivityManager cm = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return new NetworkInfo(cm == null ? null : cm.getActiveNetworkInfo());
    }

    /** NONE, WIFI, or the mobile generation (2G, 3G, 4G, 5G; MOBILE when unknown). */
    public String getNetworkType() {
        // A null snapshot and a network that is not yet connected both report NONE.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        // Any connected network that is not Wi-Fi is classified below by its mobile subtype.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Example: a mobile network with subtype NETWORK_TYPE_LTE gives "4G"; a subtype not listed
        // gives "MOBILE".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "MOBILE";
        }
    }

    public String getNetworkStatus() {
        // Otherwise this returns the state enum's name, such as CONNECTED or CONNECTING.
        return info == null ? "DISCONNECTED" : String.valueOf(info.getState());
    }
}
