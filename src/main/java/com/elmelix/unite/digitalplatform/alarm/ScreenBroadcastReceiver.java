/*
 * Logs screen-off, screen-on and user-present broadcasts. When the user unlocks the device and
 * someone is logged in, it asks the alarm process manager to check the alarm process and restart
 * it. Screen-off and screen-on produce only a log line.
 */
package com.elmelix.unite.digitalplatform.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.rim.module.alarm.AlarmProcessManager;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

public class ScreenBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        DigitalplatformLogUtils.e("广播Action = "+action);
        if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            //锁屏
            DigitalplatformLogUtils.e("锁屏");
        } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
            //解锁
            DigitalplatformLogUtils.e("解锁");
        } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
            //开屏
            DigitalplatformLogUtils.e("开屏");
            // Skipping this for logged-out users avoids restarting the alarm process when there is
            // no session.
            if(UserInfoManager.getInstance().isLogin()) {
                AlarmProcessManager.checkAndRestartAlarmProcess();
            }

        }
    }
}
