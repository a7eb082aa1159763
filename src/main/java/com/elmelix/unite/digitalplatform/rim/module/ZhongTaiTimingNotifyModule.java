/*
 * Lets JavaScript set and cancel timed alarms through AlarmProcessManager, keyed by a process
 * name, and post a single notification. The alarm calls only log and delegate, with no validation
 * of their arguments.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.digitalplatform.rim.module.alarm.AlarmProcessManager;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.utils.NotificationUtils;

import javax.annotation.Nonnull;

public class ZhongTaiTimingNotifyModule extends ReactContextBaseJavaModule {
    public ZhongTaiTimingNotifyModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void setTimingAlarm(int interval, final String alarmProcess) {
        DigitalplatformLogUtils.d("setTimingAlarm : %s %d", alarmProcess, interval);
        // interval and the process name are forwarded unchanged, and cancelTimingAlarm takes the
        // same alarmProcess name.
        AlarmProcessManager.setAlarmProcess(alarmProcess, interval);
    }

    @ReactMethod
    public void cancelTimingAlarm(final String alarmProcess) {
        DigitalplatformLogUtils.d("cancelTimingAlarm : %s", alarmProcess);
        AlarmProcessManager.cancelAlarmProcess(alarmProcess);
    }

    @ReactMethod
    public void launchNotify(final String title, final String message, final String pathProcess) {
        DigitalplatformLogUtils.d("launchNotify");
        // A notification is shown only when both title and message are non-empty; pathProcess is
        // not checked and is passed through as given.
        if(!StringUtil.isEmpty(title) && !StringUtil.isEmpty(message)){
            DigitalplatformLogUtils.d("setTimingAlarm : %s %s %s", title, message, pathProcess);
            NotificationUtils.showOnePiecesNotification(title,message,pathProcess);
        }
    }


    @Nonnull
    @Override
    public String getName() {
        return "ZhongTaiTimingNotifyModule";
    }

}
