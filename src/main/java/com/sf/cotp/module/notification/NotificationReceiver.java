/*
 * Handles the broadcast sent when a posted notification is tapped. It reads the
 * NotificationAttributes from the "data" extra and brings the target package to the front, or
 * starts it. It then emits the attributes to JavaScript as a pushNotificationEmitKey event and
 * cancels the tracked notifications of the same push type. Whether the app is running is read from
 * the running task list. Once that check succeeds, the result is kept in a static flag for the
 * rest of the process. When the app had to be started and no React context exists yet, the event
 * is held in a one-shot listener until the context is ready.
 */
package com.sf.cotp.module.notification;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.sf.cotp.utils.AppManager;
import com.sf.cotp.utils.CommonUtils;
import com.sf.cotp.utils.log.Logger;

import java.util.List;

public class NotificationReceiver extends BroadcastReceiver {

    public static final String ACTION_KEY = "com_sf_cotp_push_notification";
    public static final String EMIT_KEY = "pushNotificationEmitKey";
    protected static final Logger SFLog = Logger.getLogger();
    private static final String TAG = "NotificationReceiver";
    private static final String MY_PKG_NAME = "com.elmelix.next";
    /**
     * Once set to true it is never reset in this class, so later taps skip the task scan; a false
     * result is checked again on each tap.
     */
    private static boolean isAppRunning = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            SFLog.e(TAG, "notificationReceiver-action=" + action);
            if (ACTION_KEY.equals(action)) {


                NotificationAttributes att =
                        (NotificationAttributes) intent.getParcelableExtra("data");
                if (!isAppRunning) {
                    isAppRunning = checkAppRunning(context);
                }
                if (isAppRunning) {
                    if (att == null) {
                        SFLog.e(TAG, "mNotificationAttributes is empty");
                        return;
                    }
                    // Only moves the task forward when another package is on top.
                    if (!isAppForeground(context, MY_PKG_NAME)) {
                        bringToFront(context, MY_PKG_NAME);
                    }
                    // sendEvent drops the event, with a log, if the current React context is null.
                    sendEvent(AppManager.getInstance().getApplication().getReactContext(), att);
                } else {
                    SFLog.e(TAG, "goto mainActivity");
                    // The event is sent right after starting the app. If the React context does
                    // not exist yet, it is sent once the host's instance manager has set it up.
                    CommonUtils.startApp(context, MY_PKG_NAME);
                    if (AppManager.getInstance().getApplication().getReactContext() != null) {
                        sendEvent(AppManager.getInstance().getApplication().getReactContext(), att);
                    } else {
                        // The listener removes itself before sending, so the event is emitted once
                        // even if the context is initialized again later.
                        final ReactInstanceManager manager = AppManager.getInstance().getApplication().getReactNativeHost().getReactInstanceManager();
                        manager.addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
                            @Override
                            public void onReactContextInitialized(ReactContext reactContext) {
                                manager.removeReactInstanceEventListener(this);
                                sendEvent(reactContext, att);
                            }
                        });
                    }
                }

                // In the deferred case this runs right away, before the event reaches JavaScript;
                // types other than "1", "2" and "3" cancel nothing.
                NotificationHelper.removeNotifyByPushType(att.pushType);

            }
        } catch (Exception e) {
            // Any exception is logged by its message only, and the broadcast ends normally.
            SFLog.e(TAG, e.getMessage());
        }
    }

    private boolean checkAppRunning(Context context) {
        boolean isRunning = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //100表示取的最大的任务数，info.topActivity表示当前正在运行的Activity，info.baseActivity表示任务栈底的Activity
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
        // Scans up to 100 tasks; the app counts as running if the top or base activity of any task
        // belongs to the package.
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals(MY_PKG_NAME) || info.baseActivity.getPackageName().equals(MY_PKG_NAME)) {
                isRunning = true;
                SFLog.i("checkAppRunning", info.topActivity.getPackageName() + " info.baseActivity.getPackageName()=" + info.baseActivity.getPackageName());
                break;
            }
        }

        return isRunning;
    }

    /**
     * 判断程序是否处于栈顶
     * @param pkgName 包名
     * @return 栈顶应用是否为该包名
     */
    private boolean isAppForeground(Context context, String pkgName) {
        // The first entry of a one-item running task list is taken as the top task.
        String topApp = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .getRunningTasks(1).get(0).topActivity.getPackageName();
        if (!TextUtils.isEmpty(topApp)) {
            return (topApp.equals(pkgName));
        }
        return false;
    }
    // 将该包名所在的任务栈移到前台
    private void bringToFront(Context context, String pkgName) {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the three most recent tasks are searched; if none has the package on top, nothing
        // is moved.
        List<ActivityManager.RunningTaskInfo> recentTaskInfos = activityManager.getRunningTasks(3);
        for (ActivityManager.RunningTaskInfo taskInfo : recentTaskInfos) {
            if (pkgName.equals(taskInfo.topActivity.getPackageName())) {
                // MOVE_TASK_WITH_HOME places the home screen behind the task, so Back returns to
                // home.
                activityManager.moveTaskToFront(taskInfo.id, ActivityManager.MOVE_TASK_WITH_HOME);
                return;
            }
        }
    }

    private static void sendEvent(ReactContext reactContext, NotificationAttributes attributes) {
        if (reactContext == null) {
            SFLog.e(TAG, "sendEvent-Context is empty");
            return;
        }
        SFLog.e(TAG, "sendEvent-pushType-clcick-notifacation=" + attributes.pushType + "," + attributes.message + "," + attributes.messageId + "," + attributes.notifyId);

        WritableNativeMap writableNativeMap = attributes.toNativeMap(attributes);
        // JavaScript listeners subscribe to EMIT_KEY through the device event emitter and receive
        // the map built from toNativeMap.
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(EMIT_KEY, writableNativeMap);
    }
}
