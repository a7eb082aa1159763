/*
 * Runs once per start to clear LocationService's ongoing notification. It posts under that
 * notification's id, so removing its own foreground notification removes the one being shown.
 */
package com.sf.lbs.sflocation.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Takes LocationService's foreground notification away where the system allows it (before Android 7.1): it goes
 * to the foreground under the same notification id, then leaves it and stops.
 */
public class GuardService extends Service {
    /**
     * Set in onCreate and cleared in onDestroy. It is volatile so that a check from another thread
     * sees the latest value, and isServiceRunning reads only this flag.
     */
    private static volatile boolean running;

    public static boolean isServiceRunning(Context context) {
        return running;
    }

    public static void startSelf(Context context) {
        context.startService(new Intent(context, GuardService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Going to the foreground first is what lets stopForeground(true) remove the notification
        // under NOTIFICATION_ID. The service then stops itself, and START_NOT_STICKY keeps the
        // system from restarting it.
        startForeground(LocationService.NOTIFICATION_ID, LocationService.notification(this));
        stopForeground(true);
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        running = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
