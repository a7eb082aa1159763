/*
 * Shows download progress as an ongoing system notification: onStart builds and posts it,
 * onProgress reposts it with a 0 to 100 bar, and completion or failure cancels it. The builder and
 * the id are set in onStart, so onStart must run before onProgress.
 */
package com.sf.appupdater.appupdate;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.sf.appupdater.common.OnDownloadListener;
import com.sf.appupdater.exception.UpdateException;
import com.sf.appupdater.utils.AppUtils;

import java.io.File;
import java.util.Random;

public class DefaultNotificationDownloadListener implements OnDownloadListener {

    private Context context;
    private NotificationManager notificationManager;
    private Notification.Builder builder;
    private int notificationId = 13088;

    public DefaultNotificationDownloadListener(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void onStart() {
        builder = new Notification.Builder(context);
        builder.setTicker("下载中");
        builder.setContentTitle(AppUtils.getAppName(context));
        builder.setSmallIcon(context.getApplicationInfo().icon);
        // Ongoing and not auto-cancelled, so the user cannot swipe it away; only cancel removes
        // it.
        builder.setOngoing(true);
        builder.setAutoCancel(false);
        notificationId = generateRandomId();
        notificationManager.notify(notificationId, builder.getNotification());
    }

    @Override
    public void onProgress(long progress, long total) {
        // 计算百分比
        int percent;
        if (total > 0) {
            // Example: 300 of 1200 gives 25, and a zero or negative total gives 0.
            percent = (int) (progress * 100 / total);
        } else {
            percent = 0;
        }
        builder.setProgress(100, percent, false);
        notificationManager.notify(notificationId, builder.getNotification());
    }

    @Override
    public void onComplete(File file) {
        notificationManager.cancel(notificationId);
    }

    @Override
    public void onFailure(UpdateException e) {
        notificationManager.cancel(notificationId);

    }

    /**
     * 通知id加一个随机数，防止Notification ID重复问题
     */
    private static int generateRandomId() {
        Random rand = new Random();
        // nextInt gives 0 to MAX_VALUE-1, the modulo keeps it at or below MAX_VALUE-10000, and
        // adding 10000 yields 10000 to Integer.MAX_VALUE without overflow; for example 5 becomes
        // 10005.
        int num=rand.nextInt(Integer.MAX_VALUE) % (Integer.MAX_VALUE - 9999) + 10000;
        return num;
    }
}
