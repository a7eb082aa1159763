/*
 * Turns each connectivity broadcast into a status event. It reads the currently active network and
 * posts an available or unavailable status to the shared NetworkStatusEmitter, logging the same
 * text.
 */
package com.elmelix.unite.business.base.net.badnet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.utils.BusinessLogUtils;

public class BadNetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectivityManager connectivityManager = (ConnectivityManager) AppContext.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so that case, like an
        // unavailable one, takes the unavailable branch.
        if (info != null && info.isAvailable()) {
            BusinessLogUtils.d("BadNetReceiver-----网络可用");
            NetworkStatusEmitter.getInstance().postNetworkStatus(true, "网络可用");
        } else {
            BusinessLogUtils.d("BadNetReceiver-----网络连接不可用");
            NetworkStatusEmitter.getInstance().postNetworkStatus(false, "网络连接不可用");
        }
    }

}
