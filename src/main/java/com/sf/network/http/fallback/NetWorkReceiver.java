/*
 * Process-wide connectivity receiver, registered once, that asks FallbackManager to update its
 * host choice whenever a change leaves the device connected.
 */
package com.sf.network.http.fallback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.sf.network.http.utils.NetWorkUtil;

/**
 * Re-picks the host each time the network comes back.
 */
public class NetWorkReceiver extends BroadcastReceiver {
    private static NetWorkReceiver sReceiver;

    public static synchronized void registerReceiver(Context context) {
        // The static instance makes repeat calls no-ops. Registering on the application context
        // keeps the receiver from being tied to an activity.
        if (sReceiver != null) {
            return;
        }
        sReceiver = new NetWorkReceiver();
        context.getApplicationContext().registerReceiver(sReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that report a lost connection are ignored.
        if (NetWorkUtil.isNetworkConnected(context)) {
            FallbackManager.getInstance().update();
        }
    }
}
