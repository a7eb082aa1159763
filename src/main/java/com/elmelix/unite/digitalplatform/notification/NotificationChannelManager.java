/*
 * Registers the app's Android notification channels (API 26 and up) from the Channel enum.
 * createFengyuanNotificationChannel goes through all five constants in a fixed order, and
 * checkAndCreateNotificationChannel handles one id looked up through Channel.getByChannelId. Both
 * create a channel only when the system has none with that id, and both pass it through
 * compatibleSound for description, sound, vibration and lights before registering it. This code
 * never updates a channel that is already registered, so later changes to a Channel constant's
 * settings do not reach an existing channel through here.
 */
package com.elmelix.unite.digitalplatform.notification;

import static com.elmelix.unite.digitalplatform.notification.Channel.DELIVERY_TASK_ALARM;
import static com.elmelix.unite.digitalplatform.notification.Channel.ORDER_CHANGE_TASK;
import static com.elmelix.unite.digitalplatform.notification.Channel.ORDER_TASK;
import static com.elmelix.unite.digitalplatform.notification.Channel.OTHER_NOTIFICATION;
import static com.elmelix.unite.digitalplatform.notification.Channel.PICKER_TASK_ALARM;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

/**
 * 通知通道管理工具类
 */
public class NotificationChannelManager {

    /**
     * The caller supplies the NotificationManager. Each of the five channels is checked and
     * created independently, so calling this repeatedly is harmless, and a device missing only
     * some channels gets just those.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void createFengyuanNotificationChannel(NotificationManager mNotificationManager) {
        DigitalplatformLogUtils.d("createFengyuanNotificationChannel");
        // getNotificationChannel returns null when the id is not registered; this null check is
        // what makes repeat calls skip existing channels.
        if (mNotificationManager.getNotificationChannel(ORDER_TASK.channelId) == null) {
            DigitalplatformLogUtils.d("createFengyuanNotificationChannel1");
            NotificationChannel channel = new NotificationChannel(
                    ORDER_TASK.channelId,
                    ORDER_TASK.channelName,
                    ORDER_TASK.priority);
            // Settings must be applied before createNotificationChannel, because after
            // registration the system keeps the user-controlled sound, vibration and light
            // settings.
            compatibleSound(ORDER_TASK, channel);
            mNotificationManager.createNotificationChannel(channel);
        }

        if (mNotificationManager.getNotificationChannel(ORDER_CHANGE_TASK.channelId) == null) {
            DigitalplatformLogUtils.d("createFengyuanNotificationChannel2");
            NotificationChannel channel = new NotificationChannel(
                    ORDER_CHANGE_TASK.channelId,
                    ORDER_CHANGE_TASK.channelName,
                    ORDER_CHANGE_TASK.priority);
            compatibleSound(ORDER_CHANGE_TASK, channel);
            mNotificationManager.createNotificationChannel(channel);
        }

        if (mNotificationManager.getNotificationChannel(PICKER_TASK_ALARM.channelId) == null) {
            DigitalplatformLogUtils.d("createFengyuanNotificationChannel3");
            NotificationChannel channel = new NotificationChannel(
                    PICKER_TASK_ALARM.channelId,
                    PICKER_TASK_ALARM.channelName,
                    PICKER_TASK_ALARM.priority);
            compatibleSound(PICKER_TASK_ALARM, channel);
            mNotificationManager.createNotificationChannel(channel);
        }

        if (mNotificationManager.getNotificationChannel(DELIVERY_TASK_ALARM.channelId) == null) {
            DigitalplatformLogUtils.d("createFengyuanNotificationChannel4");
            NotificationChannel channel = new NotificationChannel(
                    DELIVERY_TASK_ALARM.channelId,
                    DELIVERY_TASK_ALARM.channelName,
                    DELIVERY_TASK_ALARM.priority);
            compatibleSound(DELIVERY_TASK_ALARM, channel);
            mNotificationManager.createNotificationChannel(channel);
        }

        if (mNotificationManager.getNotificationChannel(OTHER_NOTIFICATION.channelId) == null) {
            DigitalplatformLogUtils.d("createFengyuanNotificationChannel5");
            NotificationChannel channel = new NotificationChannel(
                    OTHER_NOTIFICATION.channelId,
                    OTHER_NOTIFICATION.channelName,
                    OTHER_NOTIFICATION.priority);
            compatibleSound(OTHER_NOTIFICATION, channel);
            mNotificationManager.createNotificationChannel(channel);
        }
        DigitalplatformLogUtils.d("create end!");
    }

    /**
     * Copies the Channel's description, sound, vibration and light settings onto a
     * NotificationChannel that has not yet been registered.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void compatibleSound(Channel channel, NotificationChannel notificationChannel) {
        notificationChannel.setDescription(channel.description);
        // With a sound URI, the audio attributes mark it as a notification sonification on the
        // legacy music stream. With null, setSound(null, null) leaves the channel silent, which is
        // the case for every current constant.
        if (channel.soundUri != null) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    // 通知音
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    // 通知类型
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    // 声音流（将流置入类型中）
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .build();
            notificationChannel.setSound(channel.soundUri, audioAttributes);
        } else {
            notificationChannel.setSound(null, null);
        }

        // Vibration and lights are only ever switched on here, never explicitly off, so a false
        // flag leaves the NotificationChannel default.
        if (channel.isVibrate) {
            notificationChannel.enableVibration(true);
            // The pattern alternates off and on durations in milliseconds, starting with a 100 ms
            // wait, then 200 on, 300 off, 400 on and so on, 2800 ms in total.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        }
        if (channel.isFlash) {
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
        }
    }

    /**
     * Creates only the channel for one id. An unknown id makes getByChannelId throw; that
     * exception and any other is caught and logged, so this method never throws and simply creates
     * nothing.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void checkAndCreateNotificationChannel(String channelId) {
        DigitalplatformLogUtils.d("check and create channel %s", channelId);
        try {
            Channel channel = Channel.getByChannelId(channelId);
            // Uses the application context to get the manager instead of taking one from the
            // caller.
            NotificationManager mNotificationManager =
                    (NotificationManager) AppContext.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager.getNotificationChannel(channel.channelId) == null) {
                DigitalplatformLogUtils.d("createFengyuanNotificationChannel %s", channelId);
                NotificationChannel notificationChannel = new NotificationChannel(
                        channel.channelId,
                        channel.channelName,
                        channel.priority);
                compatibleSound(channel, notificationChannel);
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
        } catch (Exception e) {
            DigitalplatformLogUtils.e(e);
        }
        DigitalplatformLogUtils.d("check end!");
    }
}
