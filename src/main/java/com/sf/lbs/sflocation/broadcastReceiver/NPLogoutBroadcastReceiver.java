/*
 * Logs each logout broadcast; it stops no service and clears no stored preference.
 */
package com.sf.lbs.sflocation.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class NPLogoutBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("NPLogin", "NPLogoutBroadcastReceiver Running...");
    }
}
