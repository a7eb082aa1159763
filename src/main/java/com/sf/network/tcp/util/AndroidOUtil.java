/*
 * Wraps Android O and later service calls: one promotes a service to the foreground with a
 * notification on its own channel, the other starts a service in foreground mode. SfPushService
 * calls both only behind SDK_INT checks.
 */
package com.sf.network.tcp.util;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class AndroidOUtil {
    /**
     * 将服务切换为前台服务，通知渠道以服务类名命名
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static void startForeground(Service context) {
        // The channel id and name are the service's Class.toString() text, so each service class
        // gets its own channel. Creating the same channel again on later calls is allowed by
        // NotificationManager.
        String packageName = context.getClass().toString();
        String channelId = packageName;
        String channelName = packageName;
        NotificationChannel notificationChannel = new NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_HIGH);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .createNotificationChannel(notificationChannel);
        Notification notification = new Notification.Builder(context.getApplicationContext(), channelId)
                .setSmallIcon(android.R.drawable.stat_notify_sync).build();
        // startForeground requires a non-zero id. Reusing this fixed id keeps repeated calls on
        // one notification.
        context.startForeground(0x79D, notification);
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
