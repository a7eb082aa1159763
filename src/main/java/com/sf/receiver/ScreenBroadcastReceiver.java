/*
 * Listens for screen-on and user-present broadcasts and, for either one, asks TcpUtil to check the
 * push connection. Every other action is ignored, so one receiver can be registered for several
 * actions.
 */
package com.sf.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sf.network.tcp.util.TcpUtil;

/**
 * Checks the push connection when the screen comes on or the user unlocks, since it may have
 * dropped while the device slept.
 */
public class ScreenBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The constants are on the left of equals, so an intent with a null action is simply
        // ignored.
        if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_USER_PRESENT.equals(action)) {
            TcpUtil.checkTcpChannel();
        }
    }
}
