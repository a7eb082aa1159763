/*
 * Posts one system notification for each bundle it is given and records notification ids per push
 * type, so that ids of types "1", "2" and "3" can be cancelled together later. sendNotification
 * wraps the bundle in NotificationAttributes, records its id, and builds a notification whose tap
 * sends a broadcast to NotificationReceiver carrying those attributes. The receiver then calls
 * removeNotifyByPushType. mNotifyManager is cached on the first sendNotification. A tracked list
 * only gains ids inside that call, so any cancel loop runs only after the manager has been set.
 */
package com.sf.cotp.module.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.sf.cotp.utils.log.Logger;
import com.elmelix.unite.xiaomifeng.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NotificationHelper {
    protected static final Logger SFLog = Logger.getLogger();
    private static final String TAG = "NotificationHelper";
    /**
     * Push type to posted notification ids; only types "1", "2" and "3" ever get entries.
     */
    static Map<String, List<Integer>> receiverHashMap = new ConcurrentHashMap<>();
    static boolean isHHTMobileFlag = false;
    /**
     * Each pending intent gets its own request code. Intents with equal action and component
     * differ only in extras, which do not count for matching, so a shared code with
     * FLAG_UPDATE_CURRENT would overwrite an earlier notification's data.
     */
    static int pendingCount = 0;

    private NotificationHelper() {

    }

    public static synchronized void sendNotification(Context context, Bundle bundle) {
        // The manager is cached before the null-bundle check, so even an empty call initializes
        // it.
        if (mNotifyManager == null) {
            mNotifyManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (bundle == null) {
            return;
        }
        NotificationAttributes attributes = new NotificationAttributes(bundle);
        // The id is recorded before posting; an untracked type is skipped inside.
        handleReceiverHashMap(attributes);

        SFLog.e(TAG, "pushType=" + attributes.pushType + "," + attributes.messageId);



        int iconId = 0;

        if (isHHTMobile()) {
            iconId = R.mipmap.ic_notification_launcher;
        } else {
            iconId = R.mipmap.ic_launcher;
        }


        // Tapping the notification sends the broadcast built below instead of opening an activity.
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(iconId)
                .setContentTitle(attributes.title)
                .setContentText(attributes.message)
                .setContentIntent(buildPendingIntent(context, attributes));

        // From Android 8.0 a notification without a channel is not shown. Recreating channel "1"
        // on every call does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SFLog.e(TAG,"push--add channelId");
            String id = "1";
            String name = context.getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);

            mNotifyManager.createNotificationChannel(mChannel);
            builder.setChannelId(id);
        }

        if (isHHTMobile()) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        }

        Notification notify = builder.build();

        // FLAG_AUTO_CANCEL dismisses the notification when it is tapped.
        notify.flags |= Notification.FLAG_AUTO_CANCEL;//点击后自动消失

        // Ids come from the NotificationAttributes counter, so each post gets a new id and does
        // not replace an earlier one.
        mNotifyManager.notify(attributes.notifyId, notify);
    }

    private static PendingIntent buildPendingIntent(Context context, NotificationAttributes attributes) {
        Intent intent = new Intent(NotificationReceiver.ACTION_KEY);
        SFLog.e("NotificationAttributes", "buildPendingIntent-pushType=" + attributes.pushType);
        intent.putExtra("data", attributes);
        intent.setComponent(new ComponentName(context,NotificationReceiver.class));
        return PendingIntent.getBroadcast(context, pendingCount++, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static void handleReceiverHashMap(NotificationAttributes attributes) {
        // For example, type "4" or "null" is never recorded.
        if (isNotShouldClearByPushType(attributes.pushType)) return;
        List<Integer> queue = receiverHashMap.get(attributes.pushType);
        if (queue == null) {
            // The first id of a type starts a new list, which the put below stores.
            queue = new ArrayList<>();
        }
        queue.add(attributes.notifyId);
        receiverHashMap.put(attributes.pushType, queue);
    }

    public static void removeNotifyByPushType(String pushType) {
        // Cancels every recorded notification of this type, then empties the list, so a later tap
        // cancels only ids posted after this one.
        if (isNotShouldClearByPushType(pushType)) return;

        List<Integer> queue = receiverHashMap.get(pushType);
        if (queue != null) {
            for (int id : queue) {
                SFLog.e(TAG, "remove-id=" + id);
                mNotifyManager.cancel(id);
            }
            queue.clear();
            receiverHashMap.put(pushType, queue);
        }
    }

    private static boolean isNotShouldClearByPushType(String pushType) {
        // Anything other than "1", "2" or "3", including null, returns true.
        if (!("1".equals(pushType) || "2".equals(pushType) || "3".equals(pushType))) {
            return true;
        }
        return false;
    }

    /**
     * 判断该设备是否为手持机
     * */
    private static boolean isHHTMobile() {
        // Only a positive result is cached; a false result is computed again on every call.
        if (isHHTMobileFlag) {
            return isHHTMobileFlag;
        }
        String model = android.os.Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        // Models whose name starts with "HHT" get the dedicated small icon plus the launcher icon
        // as large icon.
        if (model.startsWith("HHT")) {
            isHHTMobileFlag = true;
            return isHHTMobileFlag;
        }
        return isHHTMobileFlag;

    }

    public static NotificationManager mNotifyManager;

}
