/*
 * Sets up, once per process, a repeating wake-up alarm whose broadcast reaches a runtime receiver
 * that asks TcpUtil to check the TCP channel. Any context works, since the application context is
 * used, and later calls return at once.
 */
package com.sf.keepalive;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import com.sf.network.tcp.util.TcpUtil;

/**
 * Wakes the app every CHECK_INTERVAL to check the push connection, which is opened again when the
 * system closed it.
 */
public final class KeepAliveManager {
    static final String ACTION_CHECK = "com.sf.keepalive.action.CHECK";
    private static final long CHECK_INTERVAL = AlarmManager.INTERVAL_FIFTEEN_MINUTES;
    /**
     * Set under the class lock in init, so the receiver and alarm are created only once.
     */
    private static boolean initialized;

    private KeepAliveManager() {
    }

    public static synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        Context app = context.getApplicationContext();
        // Registered at runtime on the application context, so it needs no manifest entry and
        // lasts as long as the process.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                TcpUtil.checkTcpChannel();
            }
        }, new IntentFilter(ACTION_CHECK));
        // setPackage limits the broadcast to this app.
        Intent intent = new Intent(ACTION_CHECK).setPackage(app.getPackageName());
        // Request code 0 with FLAG_UPDATE_CURRENT means a repeated setup reuses the same
        // PendingIntent instead of adding a second one.
        PendingIntent pending = PendingIntent.getBroadcast(app, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarm = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        if (alarm != null) {
            // The first check comes one interval after init. The system may shift later ones to
            // batch them, and the wakeup type wakes a sleeping device.
            alarm.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + CHECK_INTERVAL, CHECK_INTERVAL, pending);
        }
    }
}
