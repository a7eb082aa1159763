/*
 * Polls network quality on a background thread every five seconds and posts each result to
 * NetworkStatusEmitter. On Android 8.0 and above it first puts itself in the foreground with a
 * notification on its own channel. Each round checks that a connection exists, then the radio
 * type, then whether a connection to a fixed HTTPS address opens within 15 seconds. The thread
 * ends after the first round that finds no connection, a NONE type or a 2G/3G type. While the HTTP
 * check is running it keeps looping, whatever that check returns.
 */
package com.elmelix.unite.business.base.net.badnet;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.business.utils.monitor.NetworkInfo;

import java.net.URL;
import java.net.URLConnection;

public class NetTestService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means a client binding to the service receives no interface.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel("net_channel_id");
            // The channel is created only once; later starts reuse the existing one.
            if (notificationChannel == null) {
                notificationChannel = new NotificationChannel("net_channel_id", "网络服务", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setDescription("网络检测");
                notificationChannel.enableLights(false);
                notificationChannel.setShowBadge(false);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);

                notificationManager.createNotificationChannel(notificationChannel);
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "net_channel_id")
                    .setSmallIcon(android.R.drawable.stat_notify_sync);

            // Foreground id 1 ties the notification to this service; below API 26 no notification
            // is posted and the service is not made foreground.
            startForeground(1, builder.build());
        }

        testNet();
    }

    private void testNet() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    //每5秒检测一次
                    SystemClock.sleep(5000);
                    if (NetUtils.isNetworkConnected()) {

                        String netType = NetworkInfo.getNetworkInfo().getNetworkType();
                        if ("NONE".equals(netType)) {
                            //没有网络连接连接不可用    断网、无网络连接
                            NetworkStatusEmitter.getInstance().postNetworkStatus(false, "网络连接不可用");
                            break;
                        }
                        if ("3G".equals(netType) || "2G".equals(netType)) {
                            //网络信号不好
                            NetworkStatusEmitter.getInstance().postNetworkStatus(false, "网络信号不好");
                            break;
                        }

                        // Reaching here means a connection exists and the type is neither NONE nor
                        // 2G/3G, so the HTTP result decides between available and weak signal.
                        boolean isConn = httpTest("https://www.baidu.com");
                        NetworkStatusEmitter.getInstance().postNetworkStatus(isConn, isConn ? "网络可用" : "网络信号不好");
                    } else {
                        //网络连接不可用
                        BusinessLogUtils.d("NetTestService-----网络连接不可用");
                        NetworkStatusEmitter.getInstance().postNetworkStatus(false, "网络连接不可用");
                        break;
                    }
                }
            }
        }).start();
    }

    private static boolean httpTest(String ip) {
        try {
            URL url = new URL(ip);
            URLConnection urlc = url.openConnection();
            // Only the connect timeout is set; a connect() that does not throw counts as a usable
            // network, and no response is read.
            urlc.setConnectTimeout(15000);

            urlc.connect();
            BusinessLogUtils.d("NetTestService-----网络可用");
            return true;
        } catch (Exception e) {
            BusinessLogUtils.d("NetTestService-----网络不可用-----exception:" + e.getMessage());
            return false;
        }
    }
}
