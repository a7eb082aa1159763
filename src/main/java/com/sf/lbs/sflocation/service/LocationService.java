/*
 * Runs location tracking as a foreground service. startSelf launches it, onCreate puts up the
 * ongoing notification, and each start command stores any login extras in SharedPreference and
 * then calls track. track reads the stored courier, intervals and key back, builds a
 * MapLocationClientOption and restarts the one MapLocationClient kept for the service's life.
 * Because track reads only stored values, a restart without extras resumes the last login.
 * onDestroy stops and releases the client.
 */
package com.sf.lbs.sflocation.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.sf.lbs.api.location.MapLocationClient;
import com.sf.lbs.api.location.MapLocationClientOption;
import com.sf.lbs.sflocation.R;
import com.sf.lbs.sflocation.broadcastReceiver.NPLoginBroadcastReceiver;
import com.sf.lbs.sflocation.util.SharedPreference;

/**
 * Tracks the signed-in courier in the foreground (action com.sf.lbs.sflocation.action.MAIN): a login's extras
 * (username, branchname, key) are kept, and a MapLocationClient ("ex": the device's GPS with the Baidu network
 * positions) runs with the intervals the login preferred, uploading the positions with the courier's name and
 * branch. Without a signed-in courier nothing is tracked.
 */
public class LocationService extends Service {
    public static final String ACTION = "com.sf.lbs.sflocation.action.MAIN";
    static final int NOTIFICATION_ID = 0x5f10c;
    private static final String CHANNEL = "sf_location";

    /**
     * Mirrors whether an instance exists: set in onCreate and cleared in onDestroy.
     * isServiceNotRunning answers from this flag alone and ignores its context.
     */
    private static volatile boolean running;
    /**
     * Created on the first track call and reused by later start commands, so a new login
     * reconfigures the same client.
     */
    private MapLocationClient client;

    public static boolean isServiceNotRunning(Context context) {
        return !running;
    }

    public static void startSelf(Context context) {
        Intent intent = new Intent(context, LocationService.class).setAction(ACTION);
        // From Android 8 the start goes through startForegroundService, which requires
        // startForeground soon after; onCreate makes that call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /** Whether GuardService can take the foreground notification away again (before Android 7.1). */
    public static boolean isForegroundStateHideable() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1;
    }

    static Notification notification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8. Creating the same channel again on each call leaves
        // the existing one in place, and IMPORTANCE_LOW shows it without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.location_service_channel), NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.mipmap.ic_notification_launcher)
                .setContentTitle(context.getString(R.string.location_service_channel))
                .setContentText(context.getString(R.string.location_service_text))
                .setOngoing(true)
                .build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        // This runs in onCreate, before any start command is handled, so the
        // startForegroundService deadline is met even when track has nothing to do.
        startForeground(NOTIFICATION_ID, notification(this));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Extras are stored only when the username is among them. All three keys are then written,
        // a missing one as "", so a login without a branch clears the previous branch.
        if (intent != null && intent.hasExtra(NPLoginBroadcastReceiver.KEY_USER_NAME)) {
            for (String key : new String[]{NPLoginBroadcastReceiver.KEY_USER_NAME,
                    NPLoginBroadcastReceiver.KEY_BRANCH_NAME, NPLoginBroadcastReceiver.KEY_APPLICATION_KEY}) {
                String value = intent.getStringExtra(key);
                SharedPreference.setPreferString(key, value == null ? "" : value);
            }
        }
        track();
        // With START_STICKY the system restarts the service with a null intent. That skips the
        // extras and lets track use the stored login.
        return START_STICKY;
    }

    private void track() {
        String user = SharedPreference.getPreferString(NPLoginBroadcastReceiver.KEY_USER_NAME);
        // With no stored courier, no client is created or started.
        if (TextUtils.isEmpty(user)) {
            return;
        }
        MapLocationClientOption option = new MapLocationClientOption();
        int net = SharedPreference.getPreferredNetLocationInterval();
        // 0 means no preferred interval, so the option keeps its own; a stored 30 gives 30000 ms.
        // The GPS intervals are passed even when unset, as 0 ms.
        if (net > 0) {
            option.setInterval(net * 1000L);
        }
        option.setGPSMoveInterval(SharedPreference.getPreferredGpsMotionalInterval() * 1000L);
        option.setGPStaticInterval(SharedPreference.getPreferredGpsStationaryInterval() * 1000L);
        // The courier's name and branch go into the option's extras under the keys "un" and "bn".
        option.getExtrasPara().putString("un", user);
        option.getExtrasPara().putString("bn", SharedPreference.getPreferString(NPLoginBroadcastReceiver.KEY_BRANCH_NAME));
        if (client == null) {
            client = MapLocationClient.getInstance(this, "ex");
        }
        // The key and the option are set before startLocation, so the run uses the current login's
        // values.
        client.setKey(SharedPreference.getPreferString(NPLoginBroadcastReceiver.KEY_APPLICATION_KEY));
        client.setLocationOption(option);
        client.startLocation();
    }

    @Override
    public void onDestroy() {
        running = false;
        if (client != null) {
            // The client is stopped before onDestroy releases it.
            client.stopLocation();
            client.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
