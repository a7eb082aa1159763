/*
 * Builds and posts system-tray notifications for incoming push messages, for stored system
 * messages and for pickup/delivery order alarms. Each entry point first builds a tap PendingIntent
 * whose target is routed from the message's open type, source, server or sound type. It then picks
 * a ChannelBean, which holds the channel, the sound and whether to vibrate, from the trimmed
 * message type. getNotification turns both into a Notification in a different way below and above
 * Android O, and registerNotification posts it. Behaviour also depends on shared state read at
 * call time: the AppContext, user switches in UserInfoManager, a voice preference and a remote
 * config value.
 */
package com.elmelix.unite.digitalplatform.utils;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.text.TextUtils;

import com.sf.db.push.PushBean;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.basestore.tables.MainSystemMessageBean;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.message.msghandle.ChannelBean;
import com.elmelix.unite.digitalplatform.module.message.activity.FeedbackMessageListActivity;
import com.elmelix.unite.digitalplatform.notification.Channel;
import com.elmelix.unite.digitalplatform.notification.NotificationChannelManager;
import com.elmelix.unite.digitalplatform.rim.utils.OPSConfigUtils;
import com.elmelix.unite.messagemodule.bean.PushContentBean;
import com.elmelix.unite.messagemodule.utils.PushLogUtils;

import java.io.File;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 通知栏显示类
 */
public class NotificationUtils {
    /**
     * Action of the broadcast sent at the start of both showDefaultNotification overloads. The
     * Intent carries no component or extras, so any receiver registered for this action gets it
     * before the notification is built.
     */
    private static final String LOCATION_INTENT = "intent.action.receive.notification";

    /**
     * Posts an alarm notification under the fixed id 11285. registerNotification is called with
     * false, so that id is kept and a newer alarm replaces the one still showing instead of
     * stacking. soundType must be non-null because trim is called on it.
     */
    public static void showOnePiecesNotification(String title, String text, String soundType) {
        String trimmedSoundType = soundType.trim();
        // The only effect of stray whitespace is this log line; the trimmed value drives both
        // routing and channel choice.
        if (!soundType.equals(trimmedSoundType)) {
            PushLogUtils.d("NotificationUtils---showOnePiecesNotification()---soundType带有空格---soundType = %s", soundType);
        }

        PendingIntent pendingIntent = getRNPendingIntent(trimmedSoundType);
        int notifyId = 11285;
        Notification notification = getNotification(getChannelBean(trimmedSoundType), title, text, notifyId, pendingIntent);
        registerNotification(notification, notifyId, false);
    }

    /**
     * Entry point for a raw push. The channel comes from pushMessageType inside the JSON content,
     * and the tap target comes from openType plus that content. Any exception, including a null
     * ChannelBean reaching getNotification, is caught and logged by the outer catch, so nothing is
     * posted then.
     */
    public static void showDefaultNotification(PushBean pushBean, String description, String title) {
        PushLogUtils.d("showDefaultNotification platform! %s, %s", description, title);
        try {
            if (AppContext.getAppContext() == null || pushBean == null) {
                PushLogUtils.e(" showDefaultNotification failed , maybe context or pushbean is null , plz check ! ");
                return;
            }

            //通知关闭消息轮询
            Intent intent = new Intent(LOCATION_INTENT);
            AppContext.getAppContext().sendBroadcast(intent);

            PendingIntent pendingIntent = getPendingIntent(pushBean);
            // Stays empty when the content can't be parsed or yields no bean, which sends
            // getChannelBean to its default branch.
            String pushMessageType = "";
            try {
                PushContentBean pushContentBean = GsonUtils.json2Bean(pushBean.content, PushContentBean.class);
                if (pushContentBean != null) {
                    pushMessageType = pushContentBean.pushMessageType;
                }
            } catch (Exception e) {
                PushLogUtils.e(e);
            }
            ChannelBean channelBean = getChannelBean(pushMessageType);

            // These fallbacks write into the caller's PushBean and only fill fields that are
            // empty; the notification text itself comes from the parameters.
            if (StringUtils.isEmpty(pushBean.description)) {
                pushBean.description = description;
            }
            if (StringUtils.isEmpty(pushBean.title)) {
                pushBean.title = title;
            }
            // pushBean.id is passed with getRequestCode true, so the id actually posted is derived
            // from the current time, not from the bean.
            registerNotification(getNotification(channelBean, description, title, pushBean.id, pendingIntent), pushBean.id, true);

        } catch (Exception e) {
            PushLogUtils.e(e, "showDefaultNotification platform! manager.notify exception");
        }
    }

    /**
     * Entry point for a stored system message. The user's per-type switch is checked first, and
     * nothing is posted when that switch is off or when getChannelBean returns null. A null
     * messageType throws on trim and ends in the outer catch.
     */
    public static void showDefaultNotification(MainSystemMessageBean bean) {
        PushLogUtils.d("showDefaultNotification PD! ");
        try {
            if (AppContext.getAppContext() == null || bean == null) {
                PushLogUtils.e(" showDefaultNotification failed , maybe context or pushbean is null , plz check ! ");
                return;
            }
            //通知关闭消息轮询
            Intent intent = new Intent(LOCATION_INTENT);
            AppContext.getAppContext().sendBroadcast(intent);

            // Only the filter uses this trimmed copy; getChannelBean does its own trimming of the
            // raw value.
            String messageType = bean.messageType.trim();
            if (!filterNotifyMessage(messageType)) {
                return;
            }

            PendingIntent pendingIntent = getPendingIntent(bean);
            ChannelBean channelBean = getChannelBean(bean.messageType);
            // A null channel only comes from the not-called order types 107 to 111 when that alert
            // is turned off.
            if (channelBean != null) {
                registerNotification(getNotification(channelBean, bean.title, bean.description, bean.id, pendingIntent), bean.id, true);
            }
        } catch (Exception e) {
            PushLogUtils.e(e, "showDefaultNotification PD! manager.notify exception");
        }
    }

    /**
     * Maps a message type to the matching user switch. Types not listed always pass, so only
     * "100", "0", "101" and "105" can be suppressed. For example, type "101" with the change-task
     * switch off returns false and the message is dropped.
     */
    private static boolean filterNotifyMessage(String messageType) {
        boolean visable;
        switch (messageType) {
            case "100":
                //新增任务开关
                visable = UserInfoManager.getInstance().getNewTaskVisible();
                break;
            case "0":
                //调度任务开关
                visable = UserInfoManager.getInstance().getTurnTaskVisible();
                break;
            case "101":
                //异动任务开关
                visable = UserInfoManager.getInstance().getChangeTaskVisible();
                break;
            case "105":
                //客户资料推送
                visable = UserInfoManager.getInstance().getCusFilledVisible();
                break;
            default:
                //其他消息默认通知
                visable = true;
                break;
        }
        PushLogUtils.d("NotifyManager: type:" + messageType + "  visiable:" + visable);

        return visable;
    }

    /**
     * Posts the notification through NotificationManager. The stream volumes are read only to be
     * logged. When getRequestCode is true, the passed id is replaced by a time-based one, so each
     * such post becomes a separate entry.
     */
    private static void registerNotification(Notification notification, int notifyId, boolean getRequestCode) {
        AudioManager audioManager = (AudioManager) AppContext.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        int currentMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int currentRingVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        PushLogUtils.d("AudioManager getStreamVolume: MUSIC %d , RING %d", currentMusicVolume, currentRingVolume);
        if (getRequestCode) {
            notifyId = getRequestCode(notifyId, notification);
        }
        NotificationManager manager = (NotificationManager) AppContext.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notifyId, notification);
    }

    /**
     * Stamps the notification's when field with the current time and returns the low 32 bits of
     * that millisecond value as the id; the notifyId argument does not affect the result. For
     * example, 1700000000123 ms truncates to an int that may be negative. Two posts in different
     * milliseconds therefore get different ids.
     */
    private static int getRequestCode(int notifyId, Notification notification) {
        long when = System.currentTimeMillis();
        notification.when = when;
        return (int) when;
    }

    /**
     * Walks the running processes and matches on an exact process name. A process that merely
     * starts with the package name does not count. Any exception, such as a null list, is logged
     * and falls through to false.
     */
    private static boolean isAppAlive(Context context, String packageName) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            for (int i = 0; i < appProcesses.size(); i++) {
                if (appProcesses.get(i).processName.equals(packageName)) {
                    PushLogUtils.d("the %s is running, isAppAlive return true", packageName);
                    return true;
                }
            }
        } catch (Exception e) {
            PushLogUtils.e(e);
        }
        PushLogUtils.d(String.format("the %s is not running, isAppAlive return false", packageName));

        return false;
    }

    /**
     * While the app's process is running, the Intent has no component or action yet and only
     * carries action=toTaskTake, so the later routing steps must give it a target. Otherwise the
     * package's launch intent is used, with NEW_TASK so it can start from outside an activity.
     */
    private static Intent getDefaultIntent() {
        Intent intent = new Intent();
        boolean appAlive = isAppAlive(AppContext.getAppContext(), AppContext.getAppContext().getPackageName());
        if (appAlive) {
            intent.putExtra("action", "toTaskTake");
        } else {
            intent = AppContext.getAppContext().getPackageManager().getLaunchIntentForPackage(AppContext.getAppContext().getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }
        return intent;
    }

    /**
     * The two order-alarm sound types route into the RN activity at TaskTimeoutNoticeSetting;
     * every other type keeps the default intent unchanged.
     */
    private static PendingIntent getRNPendingIntent(String soundType) {
        Intent intent = getDefaultIntent();
        //需要路由的key value
        Bundle bundle = new Bundle();

        switch (soundType) {
            case "pickupOrderAlarm":
            case "deliveryOrderAlarm":
                bundle.putString("routeName", "TaskTimeoutNoticeSetting");
                intent.setAction("com.elmelix.rnActivity.ACTION_START");
                intent.addCategory("com.elmelix.rnActivity.ACTION_START");
                intent.putExtras(bundle);
                break;
            default:
                break;
        }

        // A fresh random request code per call keeps this PendingIntent from matching an earlier
        // one, so FLAG_UPDATE_CURRENT does not overwrite the extras of a notification already
        // showing, barring a hash collision.
        return PendingIntent.getActivity(AppContext.getAppContext(), UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Builds the tap target for a stored message. notifyToDetails edits and returns the same
     * Intent object, so an exception partway through leaves in place the edits made before it.
     */
    private static PendingIntent getPendingIntent(MainSystemMessageBean mainSystemMessageBean) {
        Intent intent = getDefaultIntent();

        try {
            intent = notifyToDetails(mainSystemMessageBean, intent);
        } catch (Exception e) {
            PushLogUtils.e(e);
        }

        return PendingIntent.getActivity(AppContext.getAppContext(), UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Routes by message source. SOURCE_PLUGIN_PD and SGS_EXP_CORE go through getIntentByServer,
     * while ITIL-ITSM opens the feedback list with the message type and employee number. A null
     * bean, an empty source or any other source returns the default intent untouched.
     */
    private static Intent notifyToDetails(MainSystemMessageBean mainSystemMessageBean, Intent intent) {
        if (mainSystemMessageBean == null) {
            return intent;
        }

        if (TextUtils.isEmpty(mainSystemMessageBean.getSource())) {
            //source为空代表这个数据来自于接口,走以前的逻辑
            return intent;
        }
        switch (mainSystemMessageBean.getSource()) {
            case "SOURCE_PLUGIN_PD":
            case "SGS_EXP_CORE":
                //按server路由
                return getIntentByServer(mainSystemMessageBean, intent);
            case "ITIL-ITSM":
                // setClass replaces any component already set, including the one from the launch
                // intent when the app was not running.
                intent.setClass(AppContext.getAppContext(), FeedbackMessageListActivity.class);
                intent.putExtra("pushMessageType", mainSystemMessageBean.getPushSystemMessageType());
                intent.putExtra("empNum", mainSystemMessageBean.getEmpNum());
                break;
            default:
                break;
        }

        return intent;
    }

    /**
     * Parses the push content JSON to route the tap. A parse failure or a null bean leaves the
     * default intent.
     */
    private static PendingIntent getPendingIntent(PushBean pushBean) {
        Intent intent = getDefaultIntent();

        try {
            PushContentBean pushContentBean = GsonUtils.json2Bean(pushBean.content, PushContentBean.class);
            if (pushContentBean != null) {
                intent = notifyToDetails(pushContentBean, pushBean.openType, intent);
            }
        } catch (Exception e) {
            PushLogUtils.e(e);
        }

        return PendingIntent.getActivity(AppContext.getAppContext(), UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Routes a parsed push by openType. Types 0 and 4 point the intent at the third-party task
     * action for the listed message types, and 3001 also attaches the whole bean as JSON. Type 3
     * opens the RN task list or the delivery screen. Types 1, 2 and 5 and any other value change
     * nothing. A null pushMessageType throws in the string switch and is caught by the caller.
     */
    private static Intent notifyToDetails(PushContentBean pushContentBean, int openType, Intent intent) {
        switch (openType) {
            case 0://资讯消息

                PushLogUtils.d("ps小哥服务平台资讯消息");

                if (pushContentBean != null) {
                    switch (pushContentBean.pushMessageType) {
                        case "3000":
                            intent.setAction("com.elmelix.next.ThirdTaskActivity");
                            break;
                        case "3001":
                            intent.setAction("com.elmelix.next.ThirdTaskActivity");
                            intent.putExtra("content", GsonUtils.bean2Json(pushContentBean));
                            break;
                        default:
                            break;
                    }
                }

                break;
            case 1://自定义json，不处理
                break;
            case 2://RN任务消息
                if (pushContentBean != null) {

                    switch (pushContentBean.pushMessageType) {
                        case "009":
                        case "010":
                            break;

                    }
                }
                break;
            case 3:
                if (pushContentBean != null) {
                    switch (pushContentBean.pushMessageType) {
                        case "0":
                        case "100":
                        case "903":
                            // Message types 0, 100 and 903 all open the TaskList route and pass
                            // the raw type and content along for the target screen.
                            Bundle bundle_rn_03 = new Bundle();
                            bundle_rn_03.putString("routeName", "TaskList");
                            intent.setAction("com.elmelix.rnActivity.ACTION_START");
                            intent.addCategory("com.elmelix.rnActivity.ACTION_START");
                            intent.putExtras(bundle_rn_03);
                            intent.putExtra("pushMessageType", pushContentBean.pushMessageType);
                            intent.putExtra("pushContent", pushContentBean.pushContent);
                            break;

                        case "601":

                            Bundle bundle_nd_601 = new Bundle();
                            // The route is chosen from taskType inside the content. For example,
                            // {"taskType":1} gives DeliveryDetail and {"taskType":2} gives
                            // TaskList.
                            String routeName = getRouteName("601", pushContentBean.pushContent);
                            bundle_nd_601.putString("routeName", routeName);
                            intent.setAction("com.elmelix.deliveryActivity.ACTION_START");
                            intent.addCategory("com.elmelix.deliveryActivity.ACTION_START");
                            intent.putExtras(bundle_nd_601);
                            intent.putExtra("pushMessageType", pushContentBean.pushMessageType);
                            intent.putExtra("pushContent", pushContentBean.pushContent);
                            break;

                        default:
                            break;
                    }
                }
                break;
            case 4://接入的应用
                PushLogUtils.d("ps小哥服务平台接入的应用");
                if (pushContentBean != null) {
                    switch (pushContentBean.pushMessageType) {
                        case "3000":
                        case "3002":
                            intent.setAction("com.elmelix.next.ThirdTaskActivity");
                            break;
                        default:
                            break;
                    }
                }
                break;
            case 5:
                if (pushContentBean != null) {
                    switch (pushContentBean.pushMessageType) {
                        case "3000":
                            break;
                    }
                }
                break;
        }

        return intent;
    }

    /**
     * Applies server-based routing only when a server is set and item routing is not disabled with
     * "0". PICKUP targets the RN activity and DELIVERY targets the delivery activity. Both pass
     * the route name, the extras string, the message type and the inner push content, and any
     * other server leaves the intent as it is.
     */
    private static Intent getIntentByServer(MainSystemMessageBean mainSystemMessageBean, Intent intent) {
        if (TextUtils.isEmpty(mainSystemMessageBean.getServer())) {
            return intent;
        }
        if ("0".equals(mainSystemMessageBean.getItemRouteEnable())) {
            return intent;
        }

        //需要路由的key value
        Bundle bundle = new Bundle();
        switch (mainSystemMessageBean.getServer()) {
            case "PICKUP":
                bundle.putString("routeName", getRouteName(mainSystemMessageBean));
                bundle.putString("extras", mainSystemMessageBean.getExtras());
                intent.setAction("com.elmelix.rnActivity.ACTION_START");
                intent.addCategory("com.elmelix.rnActivity.ACTION_START");
                intent.putExtras(bundle);
                intent.putExtra("pushMessageType", mainSystemMessageBean.getMessageType());
                // getMessageContent can throw on a missing or unparsable stored push. Because that
                // happens after putExtras, the action, category and route are already set when the
                // caller catches the exception.
                intent.putExtra("pushContent", getMessageContent(mainSystemMessageBean));
                break;
            case "DELIVERY":
                bundle.putString("routeName", getRouteName(mainSystemMessageBean));
                bundle.putString("extras", mainSystemMessageBean.getExtras());
                intent.setAction("com.elmelix.deliveryActivity.ACTION_START");
                intent.addCategory("com.elmelix.deliveryActivity.ACTION_START");
                intent.putExtras(bundle);
                intent.putExtra("pushMessageType", mainSystemMessageBean.getMessageType());
                intent.putExtra("pushContent", getMessageContent(mainSystemMessageBean));
                break;
            default:
                break;
        }

        return intent;
    }

    /**
     * Unwraps two JSON layers: the stored PushBean JSON, then its content field as a
     * PushContentBean. A null at either step throws rather than returning null.
     */
    private static String getMessageContent(MainSystemMessageBean mainSystemMessageBean) {
        PushBean pushBean = GsonUtils.json2Bean(mainSystemMessageBean.getPushBean(), PushBean.class);
        PushContentBean pushContentBean = GsonUtils.json2Bean(pushBean.content, PushContentBean.class);
        return pushContentBean.pushContent;
    }

    /**
     * The default route comes from the server, TaskList for PICKUP and DeliveryDetail for
     * DELIVERY, and a non-empty itemRouteName overrides it. For example, server DELIVERY with
     * itemRouteName OrderMap yields OrderMap, and an unknown server with no item route yields an
     * empty string.
     */
    private static String getRouteName(MainSystemMessageBean mainSystemMessageBean) {
        String routeName = "";

        if ("PICKUP".equals(mainSystemMessageBean.getServer())) {
            routeName = "TaskList";
        }
        if ("DELIVERY".equals(mainSystemMessageBean.getServer())) {
            routeName = "DeliveryDetail";
        }

        //优先使用传过来的routeName
        if (!TextUtils.isEmpty(mainSystemMessageBean.getItemRouteName())) {
            routeName = mainSystemMessageBean.getItemRouteName();
        }

        return routeName;
    }

    /**
     * Only type "601" is handled. A missing or non-numeric taskType reads as 0 and yields
     * TaskList. Content that isn't valid JSON, and every other type, yields an empty string.
     */
    private static String getRouteName(String type, String pushContent) {
        if ("601".equals(type)) {
            try {
                JSONObject jsonObject = new JSONObject(pushContent);
                int taskType = jsonObject.optInt("taskType", 0);
                if (taskType == 1) {
                    return "DeliveryDetail";
                } else {
                    return "TaskList";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Chooses the channel, sound and vibration for a message type, with a female or male recording
     * picked by the voice preference. It returns null only for types 107 to 111 when that alert is
     * off. Every other path, including unknown types, returns a bean, and unmatched types keep the
     * bean's unset fields. pushMessageType must be non-null.
     */
    private static ChannelBean getChannelBean(String pushMessageType) {
        boolean isFemale = isFemaleVoice();
        final String PACKAGE_NAME = AppContext.getAppContext().getPackageName();

        ChannelBean channelBean = new ChannelBean();

        PushLogUtils.d("------      push >>>  于%s解析到%s推送", System.currentTimeMillis(), pushMessageType);

        String trimmedType = pushMessageType.trim();   //去除type前后空格，规避部分空格消息

        if (!pushMessageType.equals(trimmedType)) {
            PushLogUtils.d("NotificationUtils---getChannelBean()---pushMessageType包含有空格---pushMessageType = %s", pushMessageType);
        }

        switch (trimmedType) {
            case "100": // 新增任务
            case "101": // 异动任务
            case "102":
            case "103":
            case "106":
                PushLogUtils.d("Push Sound ring_6");
                channelBean.setChannelId(Channel.ORDER_TASK.channelId);
                channelBean.setChannelName(Channel.ORDER_TASK.channelName);
                channelBean.setVibrate(true);
                channelBean.setSoundUri(Uri.parse("android.resource://" + PACKAGE_NAME + File.separator + R.raw.ring_6));
                return channelBean;
            case "601":
                PushLogUtils.d("Push Sound oder_change");
                channelBean.setChannelId(Channel.ORDER_CHANGE_TASK.channelId);
                channelBean.setChannelName(Channel.ORDER_CHANGE_TASK.channelName);
                channelBean.setVibrate(true);
                channelBean.setSoundUri(Uri.parse("android.resource://" + PACKAGE_NAME + File.separator + (isFemale ? R.raw.female_oder_change : R.raw.male_oder_change)));
                return channelBean;
            // No channel id or name is set here, so on Android O and above this type is posted
            // with whatever channel id a new ChannelBean holds.
            case "105": //客户资料
                channelBean.setVibrate(true);
                channelBean.setSoundUri(Uri.parse("android.resource://" + PACKAGE_NAME + File.separator + (isFemale ? R.raw.female_customer_filled : R.raw.male_customer_filled)));
                return channelBean;
            case "pickupOrderAlarm":  // 揽件提前提醒订单
                PushLogUtils.d("Push Sound oder_change");
                // With the order-alarm switch off, the bean has no sound, no vibration and no
                // channel id, so the alarm is still posted, only silently.
                if (UserInfoManager.getInstance().getOrderAlarmVisible()) {
                    PushLogUtils.d("pickupOrderAlarm ring");
                    channelBean.setChannelId(Channel.PICKER_TASK_ALARM.channelId);
                    channelBean.setChannelName(Channel.PICKER_TASK_ALARM.channelName);
                    channelBean.setVibrate(true);
                    channelBean.setSoundUri(Uri.parse("android.resource://" + PACKAGE_NAME + File.separator + (isFemale ? R.raw.female_collect_task_unhandled : R.raw.male_collect_task_unhandled)));
                } else {
                    PushLogUtils.d("pickupOrderAlarm close ring");
                    channelBean.setSoundUri(null);
                    channelBean.setVibrate(false);
                }
                return channelBean;
            case "deliveryOrderAlarm":  // 派件提前提醒订单
                PushLogUtils.d("Push Sound oder_change");
                if (UserInfoManager.getInstance().getOrderAlarmVisible()) {
                    PushLogUtils.d("deliveryOrderAlarm ring");
                    channelBean.setChannelId(Channel.DELIVERY_TASK_ALARM.channelId);
                    channelBean.setChannelName(Channel.DELIVERY_TASK_ALARM.channelName);
                    channelBean.setVibrate(true);
                    channelBean.setSoundUri(Uri.parse("android.resource://" + PACKAGE_NAME + File.separator + (isFemale ? R.raw.female_assignment_task_unhandled : R.raw.male_assignment_task_unhandled)));
                } else {
                    PushLogUtils.d("deliveryOrderAlarm close ring");
                    channelBean.setSoundUri(null);
                    channelBean.setVibrate(false);
                }
                return channelBean;
            // 未电联订单
            case "107":
            case "108":
            case "109":
            case "110":
            case "111":
                String ops = getNoCallOps();
                PushLogUtils.d("Push Sound not call order ops:" + ops);
                //没有强制通知的配置，或者本地未设置该提示
                if (!"1".equals(ops) || !UserInfoManager.getInstance().getNoCallVisible()) {
                    PushLogUtils.d("not call order,user set close");
                    return null;
                } else {
                    PushLogUtils.d("not call order,user set open");
                    // When enabled, these types post without sound or vibration.
                    channelBean.setSoundUri(null);
                    channelBean.setVibrate(false);
                }
                return channelBean;
            default:
                PushLogUtils.d("Push Sound DEFAULT_SOUND---pushMessageType = %s", trimmedType);
                break;
        }

        return channelBean;
    }

    /**
     * Reads the remote config entry for not-called order alerts. A missing entry gives an empty
     * string, which getChannelBean treats as disabled because only "1" enables them.
     */
    private static String getNoCallOps() {
        DispositionMsgDto dispositionMsgDto = OPSConfigUtils.queryOpsValueForAppAndKeySync("showNoncallOrderNoti");
        if (dispositionMsgDto == null) {
            return "";
        }
        return dispositionMsgDto.dispositionContent;
    }

    /**
     * Only a stored value of 2 selects the female recordings; any other value, including what is
     * returned when nothing is stored, selects the male ones.
     */
    private static boolean isFemaleVoice() {
        //判断消息播报设置
        int voiceType = SharePreferencesUtil.getInt(AppContext.getAppContext(), "VOICE_SELECTED");
        return voiceType == 2;
    }


    /**
     * Below Android O, sound and vibration are written onto the built Notification's own fields.
     * From O on, compatibleSound plays the sound and vibrates directly, and the posted
     * notification relies on its channel. In both branches the text is passed through
     * Html.fromHtml, so markup in it is rendered rather than shown literally.
     */
    private static Notification getNotification(ChannelBean channelBean, String title, String text, int notifyId, PendingIntent pendingIntent) {
        Notification notification;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

            Notification.Builder notificationBuilder = new Notification.Builder(AppContext.getAppContext());

            // Grouping under the key "group" is only applied from KITKAT_WATCH on; older versions
            // get the same content without a group.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(AppContext.getAppContext().getResources(), R.mipmap.icon_spring_festival_logo))
                        .setSmallIcon(R.mipmap.icon_notification)
                        .setContentTitle(title)
                        .setContentText(Html.fromHtml(text))
                        .setContentIntent(pendingIntent)
                        .setGroupSummary(false)
                        .setGroup("group");
            } else {
                notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(AppContext.getAppContext().getResources(), R.mipmap.icon_spring_festival_logo))
                        .setSmallIcon(R.mipmap.icon_notification)
                        .setContentTitle(title)
                        .setContentText(Html.fromHtml(text))
                        .setContentIntent(pendingIntent);
            }

            // The builder's sound is cleared explicitly; the real sound is applied after build
            // through notification.sound or the defaults flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.setSound(null, new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
            } else {
                notificationBuilder.setSound(null, AudioManager.STREAM_MUSIC);
            }

            Uri uri = channelBean.getSoundUri();

            if (channelBean.isVibrate()) {
                // The pattern alternates off and on durations in milliseconds, starting with a 100
                // ms wait. On-times are 200, 400, 400 and 200 ms, and the whole run lasts 2800 ms.
                notificationBuilder.setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            } else {
                notificationBuilder.setVibrate(null);
            }
            notification = notificationBuilder.build();
            // Uri.EMPTY selects the system default sound and any other URI plays that resource;
            // both also add the default vibration. A null URI replaces all defaults with lights
            // only.
            if (uri != null) {
                if (uri.equals(Uri.EMPTY)) {
                    notification.defaults = Notification.DEFAULT_SOUND;
                } else {
                    notification.sound = uri;
                }
                notification.defaults |= Notification.DEFAULT_VIBRATE;
            } else {
                notification.defaults = Notification.DEFAULT_LIGHTS;
            }
        } else {

            // The sound is played here, before the channel is checked or the notification built,
            // so it plays even if posting later fails.
            compatibleSound(channelBean);

            // The channel has to exist before a notification can be posted to it from Android O
            // on.
            NotificationChannelManager.checkAndCreateNotificationChannel(channelBean.getChannelId());

            NotificationCompat.Builder notificationUtil = new NotificationCompat.Builder(AppContext.getAppContext(), channelBean.getChannelId())
                    .setLargeIcon(BitmapFactory.decodeResource(AppContext.getAppContext().getResources(), R.mipmap.icon_spring_festival_logo))
                    .setSmallIcon(R.mipmap.icon_notification)
                    .setContentTitle(title)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentText(Html.fromHtml(text))
                    .setContentIntent(pendingIntent)
                    .setGroupSummary(false)
                    .setGroup("group");

            notification = notificationUtil.build();
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }

        // Auto-cancel removes the notification from the tray once it is tapped.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        return notification;
    }

    /**
     * Plays the channel's sound once through RingtoneManager and vibrates once with the same
     * pattern used below Android O. A null URI or Uri.EMPTY plays nothing here, and a URI the
     * ringtone service can't resolve is only logged.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private static void compatibleSound(ChannelBean channelBean) {
        Uri uri = channelBean.getSoundUri();
        if (uri != null && !uri.equals(Uri.EMPTY)) {
            PushLogUtils.d("run ring vibrator");
            Ringtone ringtone = RingtoneManager.getRingtone(AppContext.getAppContext(), channelBean.getSoundUri());
            if (ringtone != null) {
                ringtone.play();
            } else {
                PushLogUtils.d("ringtone is null");
            }
        }

        if (channelBean.isVibrate()) {
            Vibrator vibrator = (Vibrator) AppContext.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
            // A repeat index of -1 plays the pattern a single time instead of looping.
            vibrator.vibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400}, -1);
        }
    }
}
