/*
 * Checks whether the app may post notifications and opens system settings where the user can
 * change this. The notification settings screen is tried first. If starting it throws, the app
 * details screen is opened instead. Both screens are started for a result under
 * REQUEST_CODE_NOTIFICATION, so the calling Activity gets request code 10 in onActivityResult
 * whichever screen opened.
 */
package com.elmelix.next.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationManagerCompat;

import com.elmelix.unite.business.base.AppContext;

/**
 * 消息权限工具类
 * <p>
 */
public class NotificationPermissionUtils {

    /**
     * Shared by both settings launches, so a result handler only needs to match 10.
     */
    public static final int REQUEST_CODE_NOTIFICATION = 10;

    /**
     * 检查通知权限状态
     * @param context
     * @return 是否授权通知
     */
    public static boolean isNotificationEnabled(Context context) {
        // NotificationManagerCompat reports the app-wide setting, not the state of any single
        // channel.
        NotificationManagerCompat notification = NotificationManagerCompat.from(context);
        return notification.areNotificationsEnabled();
    }

    /**
     * 获取通知权限设置界面
     * 优先获取应用具体的权限设置页面
     * @param activity Activity
     */
    public static void toNotificationSettingActivity(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            // The package name and uid are each put under more than one extra key, so a settings
            // screen that reads any of these keys still finds the app.
            intent.putExtra("android.provider.extra.APP_PACKAGE", AppContext.getAppContext().getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", AppContext.getAppContext().getApplicationInfo().uid);
            intent.putExtra("app_package", AppContext.getAppContext().getPackageName());
            intent.putExtra("app_uid", AppContext.getAppContext().getApplicationInfo().uid);

            // Starting the screen can throw, for example ActivityNotFoundException when no
            // activity handles the action; the catch below then falls back to the app details
            // screen.
            activity.startActivityForResult(intent,REQUEST_CODE_NOTIFICATION);

        } catch (Exception e) {
            e.printStackTrace();
            // The fallback also uses startActivityForResult with the same request code, so callers
            // handle both screens the same way.
            toSettingActivity(activity);
        }

    }

    /**
     * 取应用信息概要设置界面
     *
     * @param activity 其他系统适用
     */
    public static void toSettingActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package: URI picks which app's details page opens.
        Uri appUri = Uri.fromParts("package", AppContext.getAppContext().getPackageName(), null);
        intent.setData(appUri);
        activity.startActivityForResult(intent,REQUEST_CODE_NOTIFICATION);
    }




}
