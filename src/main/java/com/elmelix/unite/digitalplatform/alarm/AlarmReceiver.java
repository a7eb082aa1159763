/*
 * Runs one of two daily chores each time its broadcast arrives, chosen by the current time string.
 * A time starting with "04" takes the logout branch, which logs the user out at most once per
 * calendar day by storing that day's date in shared preferences. Any other time takes the
 * micro-app branch, which starts the updater service to load third-party apps, throttled to once
 * an hour within the same day through a stored timestamp. Both guards live in preferences, so
 * repeated alarms at the same time do no repeated work.
 */
package com.elmelix.unite.digitalplatform.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elmelix.unite.comui.utils.DateUtil;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.digitalplatform.repo.Login.LoginHandle;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.updatemodule.AppUpdater;
import com.elmelix.unite.updatemodule.util.DateUtils;

import java.util.Date;

public class AlarmReceiver extends BroadcastReceiver {
    public static final String INTENT_ALARM_TIME_TASK_EXIT_APP= "AlarmReceiver.timetask.exitapp";

    private static final String APP_LAST_RESTART_DATE = "appLastestRestartDateAt4";
    private static final String APP_LAST_UPDATE_MICRO_APP = "appLastUpdateMicroApp";

    @Override
    public void onReceive(Context context, Intent intent) {
        checkForExitAppAtTime(context);
    }

    /**
     * 检测是否需要到达指定时间  退出App
     *
     * @param context
     */
    private void checkForExitAppAtTime(Context context) {

        String now = DateUtil.getTime();
        boolean isG4 = now.startsWith("04");

        if (isG4) {//4点多  才真正的校验 退出app  其他时间 走这个逻辑，都不会真正的退出去
            String nowDate = DateUtil.getCustomTime("yyyy-MM-dd");
            String appLastestRestartDate = SharePreferencesUtil.getString(context,APP_LAST_RESTART_DATE);

            // A missing stored date becomes an empty string, so the comparison below cannot hit
            // null and the first 4 o'clock run always logs out.
            appLastestRestartDate = appLastestRestartDate == null ? "" : appLastestRestartDate;
            //判断今日是否已退出app
            if (!nowDate.equals(appLastestRestartDate)){
                //重新保存退出app的时间
                try {
                    // The date is saved before logout, so if logout throws, the day still counts
                    // as done and the catch only logs; there is no retry until tomorrow.
                    SharePreferencesUtil.putString(context, APP_LAST_RESTART_DATE, nowDate);
                    DigitalplatformLogUtils.d("logout 4 clock!");
                    LoginHandle.getInstance().logout(true);
                } catch (Exception e) {
                    DigitalplatformLogUtils.e(e);
                }
            }else {
                DigitalplatformLogUtils.d("AlarmReceiver AlarmTimeTaskService already had exit app,no exit app again");
            }
        }else {
            long lastUpdateMicroTime =
                    SharePreferencesUtil.getLong(context,APP_LAST_UPDATE_MICRO_APP);

            // Reload is skipped only when a positive stored time is today and under 3600000 ms
            // old. Example: last load 10:00, now 10:30 gives false; now 11:05 gives true; a stored
            // 0 gives true; a load at 23:30 yesterday gives true at 00:10 because it is not today.
            boolean needReloadApp = lastUpdateMicroTime > 0
                    && DateUtils.isToday(new Date(lastUpdateMicroTime))
                    && System.currentTimeMillis() - lastUpdateMicroTime < 3600000L ? false : true;
            if (needReloadApp){
                // The timestamp is written before starting the service, so alarms in the next hour
                // skip even if the load is still running.
                SharePreferencesUtil.putLong(context, APP_LAST_UPDATE_MICRO_APP, System.currentTimeMillis());
                //保存检测时间
                DigitalplatformLogUtils.d("AlarmReceiver load micro app!");
                AppUpdater.startAppUpdaterService(AppUpdater.LOAD_THIRD_APP);
            }
        }
    }
}
