/*
 * Defines the fixed set of notification channels the app registers, each carrying the id, display
 * name, description, optional sound, vibration and light flags and importance that
 * NotificationChannelManager reads when it builds a system channel. getByChannelId maps an
 * incoming id string back to its constant, matching case-insensitively and throwing
 * IllegalArgumentException when nothing matches; checkAndCreateNotificationChannel catches and
 * logs that exception.
 */
package com.elmelix.unite.digitalplatform.notification;

import android.net.Uri;
import android.support.v4.app.NotificationManagerCompat;

import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;

/**
 * 消息通道
 */
public enum Channel {
    /**
     * 订单消息
     */
    ORDER_TASK("fengyuan_order_task_channel_id", "订单消息", "收派件任务通知（重要）",
            null, true, true, NotificationManagerCompat.IMPORTANCE_HIGH),

    /**
     * 订单变更消息
     */
    ORDER_CHANGE_TASK("fengyuan_order_change_task_channel_id", "更变消息", "订单状态更变通知",
            null, true, false, NotificationManagerCompat.IMPORTANCE_HIGH),

    /**
     * 收件预警
     */
    PICKER_TASK_ALARM("fengyuan_picker_task_alarm_channel_id", "收件预警", "收件任务预警提示",
            null, true, false, NotificationManagerCompat.IMPORTANCE_HIGH),

    /**
     * 派件预警
     */
    DELIVERY_TASK_ALARM("fengyuan_delivery_task_alarm_channel_id", "派件预警", "派件任务预警提示",
            null, true, false, NotificationManagerCompat.IMPORTANCE_HIGH),

    /**
     * 其它消息
     */
    OTHER_NOTIFICATION("fengyuan_other_notification", "其他通知", "丰源其他非任务相关消息",
            null, false, false, NotificationManagerCompat.IMPORTANCE_DEFAULT);

    /**
     * Every constant passes null for soundUri, so channels built from them get no sound. Only
     * ORDER_TASK enables lights, and only OTHER_NOTIFICATION turns vibration off and uses default
     * rather than high importance.
     */
    Channel(String channelId, String channelName, String description, Uri soundUri,
            boolean isVibrate, boolean isFlash, int priority) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.description = description;
        this.soundUri = soundUri;
        this.isVibrate = isVibrate;
        this.isFlash = isFlash;
        this.priority = priority;
    }

    public final String channelId;

    public final String channelName;

    public final String description;

    /**
     * When null, compatibleSound sets the channel's sound to null, silencing it; otherwise this
     * URI is played with notification audio attributes.
     */
    public final Uri soundUri;

    public final boolean isVibrate;

    public final boolean isFlash;

    /**
     * Passed straight to the NotificationChannel constructor as its importance, so it must be a
     * valid importance level.
     */
    public final int priority;

    private static boolean isFemaleVoice() {
        int voice = SharePreferencesUtil.getInt(AppContext.getAppContext(), "VOICE_SELECTED");
        return voice == 2;
    }

    /**
     * Linear scan over values(). A null id matches nothing because equalsIgnoreCase returns false
     * for null, so it throws; for example "FENGYUAN_OTHER_NOTIFICATION" returns
     * OTHER_NOTIFICATION.
     */
    public static Channel getByChannelId(String channelId) {
        for (Channel channel : Channel.values()) {
            if (channel.channelId.equalsIgnoreCase(channelId)) {
                return channel;
            }
        }
        throw new IllegalArgumentException("Illegal Channel," + channelId);
    }
}
