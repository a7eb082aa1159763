package com.elmelix.unite.business.utils.monitor;

import android.content.Context;
import android.net.ConnectivityManager;

import com.elmelix.unite.business.base.AppContext;

/**
 * 当前网络：类型（NONE、WIFI、MOBILE）与连接状态
 */
public class NetworkInfo {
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

    public String getNetworkType() {
        if (info == null) {
            return "NONE";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    public String getNetworkStatus() {
        return info == null ? "DISCONNECTED" : String.valueOf(info.getState());
    }
}
