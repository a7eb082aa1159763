/*
 * Job with id 25 that, on each run, sends the next_event_task_timeout_query event to the React
 * Native JavaScript side. Its interval defaults to 5 minutes but can be replaced by a value saved
 * earlier.
 */
package com.elmelix.unite.digitalplatform.rim.module.alarm.process;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

/**
 * 定时轮询判断事件点超时的进程
 */
public class OrderAlarmProcess extends AlarmProcess {
    private final static String NEXT_EVENT_TASK_TIMEOUT_QUERY = "next_event_task_timeout_query";

    public OrderAlarmProcess() {
        id = 25;
        alarmId = "OrderAlarm";
        interval = 5;
        // Reads the value saved under "OrderAlarmProcessinterval" without calling setInterval, so
        // nothing is written back. Only 1 to 59 is accepted, so a saved 30 is used and a saved 90
        // keeps 5.
        try {
            String interval_time = SharePreferencesUtil.getString(AppContext.getAppContext(), this.getClass().getSimpleName() + "interval");
            int time = Integer.valueOf(interval_time);
            if (time > 0 && time < 60) {
                interval = time;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void execute() {
        DigitalplatformLogUtils.d(NEXT_EVENT_TASK_TIMEOUT_QUERY);
        ReactContext reactContext = ((ReactApplication) AppContext.getAppContext()).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        // If the JavaScript context is not running yet, the event is skipped and nothing is
        // queued.
        if (reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(NEXT_EVENT_TASK_TIMEOUT_QUERY, null);
        }
    }

}
