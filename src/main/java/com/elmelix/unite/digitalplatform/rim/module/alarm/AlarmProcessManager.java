package com.elmelix.unite.digitalplatform.rim.module.alarm;

import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.rim.module.alarm.process.AlarmProcess;
import com.elmelix.unite.digitalplatform.rim.module.alarm.process.AlarmProcessFactory;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>Description: 闹钟操作管理 </p>
 */

public class AlarmProcessManager {
    //已有定时器的处理线程
    private static Map<String, AlarmProcess> alarmProcessMap = new ConcurrentHashMap<String, AlarmProcess>() {};

    /**
     * 闹钟接收事件处理方法：具体的任务请放在子线程内处理
     *
     * @param Id 事件参数
     * @return 是否设置成功
     */
    public static boolean setAlarmProcess(String Id, int alarmType) {
        // The map holds one process per Id. An existing process is cancelled, given the new
        // interval and restarted. An Id the factory does not know yields null; nothing is stored
        // and false is returned.
        if (alarmProcessMap.containsKey(Id) && alarmProcessMap.get(Id) != null) {
            //修改任务
            alarmProcessMap.get(Id).cancelAlarm();
            alarmProcessMap.get(Id).setInterval(alarmType);
            alarmProcessMap.get(Id).startAlarm();
        } else {
            AlarmProcess customAlarmProcess = AlarmProcessFactory.createAlarmProcess(Id);
            if (customAlarmProcess == null) return false;
            customAlarmProcess.setInterval(alarmType);
            customAlarmProcess.startAlarm();
            //添加到任务列表
            alarmProcessMap.put(Id, customAlarmProcess);
        }
        return true;

    }

    /**
     * 取消闹钟接收事件处理方法
     *
     * @param Id 事件参数
     */
    public static void cancelAlarmProcess(String Id) {
        // ConcurrentHashMap rejects null keys, so a null Id throws NullPointerException here.
        if (alarmProcessMap.containsKey(Id)) {
            //移除任务
            alarmProcessMap.get(Id).cancelAlarm();
            alarmProcessMap.remove(Id);
        }
    }

    /**
     * 取消闹钟接收事件处理方法:关闭所有定时器
     */
    public static void cancelAlarmProcess() {
        // This only cancels the alarms; the entries stay in the map, so process and
        // checkAndRestartAlarmProcess still find them.
        if (!alarmProcessMap.isEmpty()) {
            for (Map.Entry<String, AlarmProcess> entry : alarmProcessMap.entrySet()) {
                AlarmProcess customAlarmProcess = entry.getValue();
                if (customAlarmProcess == null) continue;
                customAlarmProcess.cancelAlarm();
            }
        }
    }


    /**
     * 闹钟接收事件处理方法：具体的任务请放在子线程内处理,里面规定闹钟操作逻辑
     *
     * @param Id 事件参数
     */
    public static void process(String Id) {
        DigitalplatformLogUtils.d("process alarm %s", Id);

        // Ids never registered through setAlarmProcess or processForDeamon are ignored.
        if (alarmProcessMap.containsKey(Id) && alarmProcessMap.get(Id) != null) {
            DigitalplatformLogUtils.d("run alarm %s", Id);
            alarmProcessMap.get(Id).executeFun(true);
        }
    }


    /**
     * 闹钟接收事件处理方法：具体的任务请放在子线程内处理,里面规定闹钟操作逻辑
     *
     * @param Id 事件参数
     */
    public static void processForDeamon(String Id) {
        // Unlike process, an unknown Id is created here, run and stored. setInterval is never
        // called on it.
        if (alarmProcessMap.containsKey(Id) && alarmProcessMap.get(Id) != null) {
            if (!alarmProcessMap.get(Id).isClockIn()) {
                //未打卡的定时器、取消并重新启动
                DigitalplatformLogUtils.d("processForDeamon restart alarm %s", Id);
                alarmProcessMap.get(Id).cancelAlarm();
                alarmProcessMap.get(Id).executeFun(true);
            }
        } else {
            //Map 中没有启动定时器,
            DigitalplatformLogUtils.d("processForDeamon create alarm %s", Id);
            AlarmProcess customAlarmProcess = AlarmProcessFactory.createAlarmProcess(Id);
            if (customAlarmProcess == null) return;
            customAlarmProcess.executeFun(true);
            //添加到任务列表
            alarmProcessMap.put(Id, customAlarmProcess);
        }

    }

    /***
     *
     * 自检已经注册的闹钟是否打卡成功，未打卡的重新启动
     *
     */
    public static void checkAndRestartAlarmProcess() {
        if (!alarmProcessMap.isEmpty()) {
            for (Map.Entry<String, AlarmProcess> entry : alarmProcessMap.entrySet()) {
                AlarmProcess customAlarmProcess = entry.getValue();
                DigitalplatformLogUtils.d("alarm %s", entry.getKey());
                if (customAlarmProcess == null){
                    continue;
                }
                // A process that is not clocked in is cancelled and run with true. A clocked-in
                // one is run with false.
                if (!customAlarmProcess.isClockIn()) {
                    //未打卡的定时器、具备启动条件
                    DigitalplatformLogUtils.d("restart alarm %s", entry.getKey());
                    customAlarmProcess.cancelAlarm();
                    customAlarmProcess.executeFun(true);
                } else {
                    DigitalplatformLogUtils.d("run alarm once for check %s", entry.getKey());
                    //注册下一次定时
                    customAlarmProcess.executeFun(false);
                }
            }
        } else {
            //定时器为空
            DigitalplatformLogUtils.d("alarm is null,login %s", String.valueOf(UserInfoManager.getInstance().isCourierLogin()));
        }
    }


}
