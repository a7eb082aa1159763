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
     * @param id 事件参数
     * @return 是否设置成功
     */
    public static boolean setAlarmProcess(String id, int interval) {
        // The map holds one process per id. An existing process is cancelled, given the new
        // interval and restarted. An id the factory does not know yields null; nothing is stored
        // and false is returned.
        if (alarmProcessMap.containsKey(id) && alarmProcessMap.get(id) != null) {
            //修改任务
            alarmProcessMap.get(id).cancelAlarm();
            alarmProcessMap.get(id).setInterval(interval);
            alarmProcessMap.get(id).startAlarm();
        } else {
            AlarmProcess customAlarmProcess = AlarmProcessFactory.createAlarmProcess(id);
            if (customAlarmProcess == null) return false;
            customAlarmProcess.setInterval(interval);
            customAlarmProcess.startAlarm();
            //添加到任务列表
            alarmProcessMap.put(id, customAlarmProcess);
        }
        return true;

    }

    /**
     * 取消闹钟接收事件处理方法
     *
     * @param id 事件参数
     */
    public static void cancelAlarmProcess(String id) {
        // ConcurrentHashMap rejects null keys, so a null id throws NullPointerException here.
        if (alarmProcessMap.containsKey(id)) {
            //移除任务
            alarmProcessMap.get(id).cancelAlarm();
            alarmProcessMap.remove(id);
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
     * @param id 事件参数
     */
    public static void process(String id) {
        DigitalplatformLogUtils.d("process alarm %s", id);

        // Ids never registered through setAlarmProcess or processForDeamon are ignored.
        if (alarmProcessMap.containsKey(id) && alarmProcessMap.get(id) != null) {
            DigitalplatformLogUtils.d("run alarm %s", id);
            alarmProcessMap.get(id).executeFun(true);
        }
    }


    /**
     * 闹钟接收事件处理方法：具体的任务请放在子线程内处理,里面规定闹钟操作逻辑
     *
     * @param id 事件参数
     */
    public static void processForDeamon(String id) {
        // Unlike process, an unknown id is created here, run and stored. setInterval is never
        // called on it.
        if (alarmProcessMap.containsKey(id) && alarmProcessMap.get(id) != null) {
            if (!alarmProcessMap.get(id).isClockIn()) {
                //未打卡的定时器、取消并重新启动
                DigitalplatformLogUtils.d("processForDeamon restart alarm %s", id);
                alarmProcessMap.get(id).cancelAlarm();
                alarmProcessMap.get(id).executeFun(true);
            }
        } else {
            //Map 中没有启动定时器,
            DigitalplatformLogUtils.d("processForDeamon create alarm %s", id);
            AlarmProcess customAlarmProcess = AlarmProcessFactory.createAlarmProcess(id);
            if (customAlarmProcess == null) return;
            customAlarmProcess.executeFun(true);
            //添加到任务列表
            alarmProcessMap.put(id, customAlarmProcess);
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
