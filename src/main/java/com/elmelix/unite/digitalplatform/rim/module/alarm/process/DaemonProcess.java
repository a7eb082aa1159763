/*
 * Watchdog job with id 26 and a 10-minute interval that, on each run, hands the names "OrderPull"
 * and "OrderAlarm" to AlarmProcessManager.processForDeamon.
 */
package com.elmelix.unite.digitalplatform.rim.module.alarm.process;

import com.elmelix.unite.digitalplatform.rim.module.alarm.AlarmProcessManager;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

/**
 * 定时轮询的守护进程
 */
public class DaemonProcess extends AlarmProcess {
    public DaemonProcess() {
        id = 26;
        alarmId = "Daemon";
        setInterval(10);
    }

    @Override
    public void execute() {
        DigitalplatformLogUtils.d("DaemonProcess");
        AlarmProcessManager.processForDeamon("OrderPull");
        AlarmProcessManager.processForDeamon("OrderAlarm");
    }
}
