/*
 * Base class for periodic jobs driven by Android's AlarmManager. Each subclass sets id, alarmId
 * and interval in its constructor and supplies execute(). executeFun runs the job and then arms a
 * single alarm interval minutes ahead, so repetition comes from each run re-arming the next one.
 * startAlarm saves the start time under the class's simple name, and isClockIn reads that time
 * back to decide whether the alarm has fallen behind.
 */
package com.elmelix.unite.digitalplatform.rim.module.alarm.process;

import android.app.AlarmManager;
import android.content.Intent;

import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.unite.digitalplatform.rim.module.alarm.AlarmManagerUtil;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 当前类针对定时器的执行工作，主要由以下几点
 * - 执行任务
 * - 管理启动，注销状态
 * <p>
 * - id 定时器ID
 * - interval 定时器到点间隔
 * - working 当前任务启动状态
 */
public abstract class AlarmProcess {


    /**
     * alarmId : 当前任务的Id
     * 在AlarmManger中请求对应的任务识别
     */
    public Intent getIntent() {
        // The broadcast carries alarmId as an extra so the receiver can tell which process fired,
        // and setPackage keeps it inside this app.
        Intent intent = new Intent("com.elmelix.unite.action.alarm.pull");
        intent.setPackage(AppContext.getAppContext().getPackageName());
        intent.putExtra("alarmId", alarmId);
        return intent;
    }


    /**
     * 定时器执行的方法
     */
    public abstract void execute();


    /**
     * id：
     * 每个任务的唯一识别
     */
    protected int id = 25;

    protected int interval = 5;
    protected boolean working = false;
    protected String alarmId = "";



    /**
     * Saves the value under the simple class name plus "interval", such as
     * "DaemonProcessinterval", so a later instance can read it back.
     */
    public void setInterval(int time) {
        interval = time;
        SharePreferencesUtil.putString(AppContext.getAppContext(), AlarmProcess.this.getClass().getSimpleName() + "interval", String.valueOf(interval));
    }


    /**
     * 调用定时器执行方法
     */
    public void executeFun(boolean isStart) {
        // The job runs even when isStart is false; only re-arming depends on isStart and a
        // positive interval.
        execute();
        if (interval > 0 && isStart) {
            startAlarm();
        }
    }


    /**
     * 恢复定时器的启动状态
     *
     */
    public void startAlarm() {
        // Converts minutes to milliseconds; an interval of 5 gives 300000.
        long milli = this.interval * 60 * 1000;
        if (interval > 0) {
            // Arms one wakeup at now plus milli, identified by id; the following run is armed
            // again from executeFun.
            AlarmManagerUtil.startAlarm(System.currentTimeMillis() + milli, getIntent(), id, AlarmManager.RTC_WAKEUP);
            working = true;
            // This timestamp is the reference point isClockIn measures elapsed time from.
            SharePreferencesUtil.putString(AppContext.getAppContext(), AlarmProcess.this.getClass().getSimpleName() , String.valueOf(System.currentTimeMillis()));
        }
    }


    /**
     * 中断定时器的启动状态
     *
     */
    public void cancelAlarm() {
        // Only an instance that armed the alarm itself cancels it; a new instance starts with
        // working false and does nothing here.
        if (working) {
            AlarmManagerUtil.cancelAlarm(id, getIntent());
            working = false;
        }
    }


    /**
     * True means no restart is needed: the alarm is disabled, not working on this instance, or
     * started less than interval plus one second ago.
     */
    public boolean isClockIn() {
        if (interval <= 0 || !working) {
            DigitalplatformLogUtils.d("alarm is cancel or interval is 0 %s %s", String.valueOf(interval), String.valueOf(working));
            return true;
        }
        long lastDate = 0;
        try {
            String lastDateStr = SharePreferencesUtil.getString(AppContext.getAppContext(), AlarmProcess.this.getClass().getSimpleName());
            DigitalplatformLogUtils.d("alarm %s, time %s", AlarmProcess.this.getClass().getSimpleName(), lastDateStr);
            // A missing or non-numeric value leaves lastDate at 0, so ms becomes the full epoch
            // time and the result is false with no event.
            lastDate = Long.valueOf(lastDateStr);
        } catch (Exception e) {
            DigitalplatformLogUtils.e(e);
        }
        final long now = System.currentTimeMillis();
        long ms = (now - lastDate);
        DigitalplatformLogUtils.d("alarmId %s,  %s min start, interval time %s second", alarmId, String.valueOf(interval), String.valueOf(ms / 1000));
        // With interval 5 the limit is 301000 ms; 200000 elapsed returns true.
        if (ms < (interval * 60 * 1000 + 1000)) {
            return true;
        } else if (ms < 60 * 60 * 1000) {
            Map<String, String> properties = new HashMap<>();
            properties.put("alarmid", alarmId);
            properties.put("lasttime", String.valueOf(ms));
            properties.put("nowtime", String.valueOf(System.currentTimeMillis()));
            properties.put("eventname", "轮询机制超时埋点");
            properties.put("eventtype", "8001");
            SfGatherHelper.trackEvent("8001", "轮询机制超时埋点", SfGatherBiz.class.getSimpleName(), properties);

        }
        DigitalplatformLogUtils.d("need restart %s", AlarmProcess.this.getClass().getSimpleName());
        return false;
    }


}
