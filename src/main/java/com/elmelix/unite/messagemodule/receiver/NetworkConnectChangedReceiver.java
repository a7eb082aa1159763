/*
 * Broadcast receiver that ignores every intent: onReceive returns at once without using the
 * context or the intent.
 */
package com.elmelix.unite.messagemodule.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sf.receiver.WifiManageClass;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    private WifiManageClass wifiManageClass;

    @Override
    public void onReceive(Context context, Intent intent){
    }
}
