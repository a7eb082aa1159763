/*
 * Reacts to each connectivity broadcast by asking NetworkUtils whether a network is connected,
 * then calling into TcpUtil for the push connection. The static isWifiAutoClose flag is shared
 * across the process and read on every broadcast, so setting it anywhere changes what the next
 * disconnect does.
 */
package com.sf.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.sf.network.tcp.util.TcpUtil;
import com.sf.utils.NetworkUtils;

/**
 * Follows connectivity for the push connection: when the network comes back the connection is
 * checked (and reopened); when it goes, the app is told (10103) and, with isWifiAutoClose, Wi-Fi is
 * switched off so the radio sleeps.
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    public static boolean isWifiAutoClose;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtils.isNetworkConnected(context)) {
            TcpUtil.checkTcpChannel();
        } else {
            // The socket is marked unavailable first, so anything reading that flag while handling
            // the status broadcast below sees it as down.
            TcpUtil.setIsSocketAvailable(false);
            TcpUtil.sendNetWorkStatusBrocast(10103, "network unavailable");
            if (isWifiAutoClose) {
                // The Wi-Fi service is fetched from the application context, and the null check
                // covers devices that have none.
                WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifi != null) {
                    wifi.setWifiEnabled(false);
                }
            }
        }
    }
}
