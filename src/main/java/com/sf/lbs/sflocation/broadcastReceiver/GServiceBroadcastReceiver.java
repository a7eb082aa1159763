/*
 * On any broadcast it receives, it restarts LocationService if that is not running. It also starts
 * GuardService when LocationService.isForegroundStateHideable() is true and the guard is not
 * running. The intent's action and extras are ignored.
 */
package com.sf.lbs.sflocation.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sf.lbs.sflocation.service.GuardService;
import com.sf.lbs.sflocation.service.LocationService;

public class GServiceBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (LocationService.isServiceNotRunning(context)) {
            LocationService.startSelf(context);
        }
        if (LocationService.isForegroundStateHideable() && !GuardService.isServiceRunning(context)) {
            GuardService.startSelf(context);
        }
        Log.d("Broadcast", "GServiceBroadcastReceiver Running...");
    }
}
