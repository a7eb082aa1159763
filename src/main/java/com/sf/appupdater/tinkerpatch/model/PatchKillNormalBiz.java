/*
 * Decides when to restart the app process by combining lifecycle callbacks with a repeating alarm.
 * The callbacks from ActivityLifecycleUtil record the last resumed activity, the time of the last
 * change and whether the app is in the foreground; the alarm fires heartbeat. Each heartbeat reads
 * the current PatchConfig and restarts through ProcessUtils when a wait rule is met; otherwise it
 * arms the next one-shot alarm. The enum's single instance holds this shared state.
 * startWaitForRestartBiz must run first, since scheduling does nothing while context is null.
 */
package com.sf.appupdater.tinkerpatch.model;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import com.sf.appupdater.tinkerpatch.bean.PatchConfig;
import com.sf.appupdater.tinkerpatch.reporter.SampleTinkerReport;
import com.sf.appupdater.tinkerpatch.util.ActivityLifecycleUtil;
import com.sf.appupdater.tinkerpatch.util.ProcessUtils;
import com.sf.appupdater.tinkerpatch.util.SfHotfixApplicationContext;
import com.sf.appupdater.tinkerpatch.util.UalarmManager;
import com.sf.appupdater.tinkerpatch.util.Utils;

/**
 * app死亡交互逻辑
 */

public enum PatchKillNormalBiz implements ActivityLifecycleUtil.LifeCycleCallback {
    INSTANCE;

    private static final String INTENT_HEATBEAT_ACTION = "com.sf.appupdater.tinkerpatch.model.heartbeatIntent";

    private ActivityLifecycleUtil activityLifecycleUtil;

    private String lastClassName;
    private long lastChangeTime;
    /**
     * Static and comma-split from the config on each heartbeat. It stays null until the first
     * heartbeat runs, so the kill list matches nothing before then.
     */
    private static String[] killProcessClsses;
    private Context context;
    private PendingIntent heartbeatPendingIntent;
    /**
     * Starts true, so the app counts as foreground until onBackground is seen.
     */
    private boolean isActive = true;
    /**
     * Set while scheduleHeartbeat's catch runs heartbeat directly, so a failure inside that nested
     * scheduling does not recurse again.
     */
    private boolean heartbeatRetrying;

    /**
     * Context is refreshed on each call, but the lifecycle hook and the first alarm are set up
     * only once.
     */
    public synchronized void startWaitForRestartBiz(Application application) {
        context = application.getApplicationContext();
        if (activityLifecycleUtil == null) {
            activityLifecycleUtil = new ActivityLifecycleUtil(application, this);
            scheduleHeartbeat();
        }
    }

    public void scheduleHeartbeat() {
        if (context != null) {
            try {
                //动态注册一个名字为INTENT_HEATBEAT_ACTION 的广播接收者 一旦接收到 INTENT_HEATBEAT_ACTION，就执行 heartbeat()
                if (heartbeatPendingIntent == null) {
                    context.registerReceiver(new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            heartbeat();
                        }
                    }, new IntentFilter(PatchKillNormalBiz.INTENT_HEATBEAT_ACTION));
                    heartbeatPendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(PatchKillNormalBiz.INTENT_HEATBEAT_ACTION), PendingIntent.FLAG_UPDATE_CURRENT);
                }
                // The interval is re-read from config each time, so a saved change applies from
                // the next beat. Cancelling before setExact leaves just one pending alarm, and
                // since setExact fires once, heartbeat must reschedule.
                long beatInterval = SfHotfixApplicationContext.patchStatusManager.getPatchConfigEntity().getPatchKillHeartbeatInterval();
                long triggerAtTime = SystemClock.elapsedRealtime() + beatInterval;
                UalarmManager.getAlarmManager(this.context).cancel(heartbeatPendingIntent);
                UalarmManager.getAlarmManager(this.context).setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, heartbeatPendingIntent);
                SampleTinkerReport.onPatchResult("启动心跳: beatInterval:" + beatInterval / 1000 + "s");
            } catch (Exception e) {
                e.printStackTrace();
                // Without an alarm no further beat would come, so heartbeat is run at once
                // instead; the flag keeps a second failure from looping.
                if (!heartbeatRetrying) {
                    heartbeatRetrying = true;
                    try {
                        heartbeat();
                    } finally {
                        heartbeatRetrying = false;
                    }
                }
            }
        }
    }


    /**
     * 检查是否满足重启进程的条件，不满足则继续心跳
     */
    private void heartbeat() {
        PatchConfig entity = SfHotfixApplicationContext.patchStatusManager.getPatchConfigEntity();
        long otherWaitTime = entity.getPatchKillOtherWaitTime();
        long mainWaitTime = entity.getPatchKillMainWaitTime();
        String patchKillMainActivityList = entity.getPatchKillMainActivityList();
        if (patchKillMainActivityList != null) {
            killProcessClsses = patchKillMainActivityList.split(",");
        }
        SampleTinkerReport.onPatchResult("心跳...");
        // Two rules are checked in order. First, the last resumed activity is in the kill list and
        // nothing changed for mainWaitTime. Second, nothing changed for otherWaitTime and the app
        // is in the background or the screen is off. For example, with mainWaitTime 60000 and the
        // last change 70000 ms ago on a listed activity, 70000 > 60000 restarts at once.
        boolean inKillList = isInKillList(killProcessClsses);
        boolean isMainTimeOut = isTimeOut(mainWaitTime);
        boolean isBackGround = !isForeground(context);
        boolean isScreenOff = !Utils.isScreenOn(context);
        SampleTinkerReport.onPatchResult("在被杀列表中 是：" + inKillList + "; 无操作超过" + mainWaitTime / 1000 + "s 是：" + isMainTimeOut + "; isBackGround=" + isBackGround + "; isScreenOff=" + isScreenOff);
        if (inKillList) {
            if (isMainTimeOut) {
                restartProcess();
                return;
            }
        }
        boolean isTimeOut = isTimeOut(otherWaitTime);
        SampleTinkerReport.onPatchResult("无操作超过" + otherWaitTime / 1000 + "s 是：" + isTimeOut + "; isBackGround=" + isBackGround + "; isScreenOff=" + isScreenOff);
        if (isTimeOut && (isBackGround || isScreenOff)) {
            restartProcess();
            return;
        }
        scheduleHeartbeat();
    }

    private boolean isForeground(Context context) {
        return isActive;
    }

    private void restartProcess() {
        ProcessUtils.restartProcess();
    }

    /**
     * Compares wall-clock time with lastChangeTime, which is 0 until the first lifecycle event, so
     * any realistic wait counts as timed out before then.
     */
    private boolean isTimeOut(long mills) {
        return (System.currentTimeMillis() - lastChangeTime) > mills;
    }

    /**
     * Names must equal the full class name exactly. split keeps spaces, so an entry like " a.B"
     * never matches.
     */
    private boolean isInKillList(String[] activityClazzNames) {
        if (lastClassName != null && activityClazzNames != null) {
            for (String activityHint : activityClazzNames) {
                if (activityHint.equals(lastClassName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity) {
        // Opening an activity from a listed one restarts at once only if the listed one had no
        // lifecycle change within the main wait time, the heartbeat's first rule, so it is timed
        // before this change. killProcessClsses is null until the first heartbeat loads it.
        boolean isMainTimeOut = isTimeOut(SfHotfixApplicationContext.patchStatusManager.getPatchConfigEntity().getPatchKillMainWaitTime());
        lastChangeTime = System.currentTimeMillis();
        if (isInKillList(killProcessClsses) && isMainTimeOut) {
            restartProcess();
        }
    }

    @Override
    public void onBackground(Activity activity) {
        lastChangeTime = System.currentTimeMillis();
        isActive = false;
    }

    @Override
    public void onForeground(Activity activity) {
        lastChangeTime = System.currentTimeMillis();
        isActive = true;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity != null) {
            // getClass().getName() gives the fully qualified name that the kill list is matched
            // against.
            lastClassName = activity.getClass().getName();
        }
        lastChangeTime = System.currentTimeMillis();
    }
}
