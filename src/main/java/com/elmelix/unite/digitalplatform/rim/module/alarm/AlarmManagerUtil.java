/*
 * Schedules and cancels broadcast alarms through AlarmManager and picks random trigger times
 * inside daily time windows. Every alarm wraps a broadcast Intent in a PendingIntent keyed by a
 * request code and created with FLAG_CANCEL_CURRENT, so scheduling again with the same code and
 * intent replaces the earlier PendingIntent. startFYOSSUploadAlarm reads two upload windows from
 * an OPS configuration entry. It draws a random time in each window with getDateTimeMillis2 and
 * registers one daily repeating alarm per window. getDateTimeMillis is a separate picker that
 * checks its bounds and moves a past result to the next day.
 */
package com.elmelix.unite.digitalplatform.rim.module.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comcourier.util.N;
import com.elmelix.unite.digitalplatform.rim.utils.OPSConfigUtils;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.util.Calendar;
import java.util.Random;

/**
 * <p>Description: 闹钟广播通用类 </p>
 */

public class AlarmManagerUtil {
    public static void startAlarm(long timeInMillis, int requestCode, String iAcion, int alarmType) {
        Intent intent = getIntent(iAcion);

        // FLAG_CANCEL_CURRENT cancels any existing PendingIntent with the same request code and a
        // matching intent before it creates this one, so a repeat call reschedules instead of
        // adding a second alarm.
        PendingIntent sender = PendingIntent.getBroadcast(AppContext.getAppContext(), requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        // Values 0..3 are the four AlarmManager clock types; anything else becomes RTC_WAKEUP, so
        // timeInMillis is then read as wall-clock epoch milliseconds.
        if (alarmType < 0 || alarmType > 3) {
            alarmType = AlarmManager.RTC_WAKEUP;
        }
        AlarmManager alarm = (AlarmManager) AppContext.getAppContext()
                .getSystemService(Context.ALARM_SERVICE);
        // setExactAndAllowWhileIdle, used from M, lets the alarm fire in Doze. setExact, used from
        // KITKAT, avoids the batching that set gets on those versions. Plain set is used only
        // below KITKAT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarm.setExactAndAllowWhileIdle(alarmType, timeInMillis, sender);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarm.setExact(alarmType, timeInMillis, sender);
            } else {
                alarm.set(alarmType, timeInMillis, sender);
            }
        }
    }

    /***
     * 实时时钟 每天一次，不精准
     *
     * @param timeInMillis
     * @param requestCode
     * @param iAcion
     */
    public static void startAlarmByRTC(long timeInMillis, int requestCode, String iAcion) {
        Intent intent = getIntent(iAcion);

        PendingIntent sender = PendingIntent.getBroadcast(AppContext.getAppContext(), requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager alarm = (AlarmManager) AppContext.getAppContext()
                .getSystemService(Context.ALARM_SERVICE);
        // Scheduled as RTC_WAKEUP and repeated every INTERVAL_DAY with setInexactRepeating, so the
        // system may shift each delivery; the first trigger is near timeInMillis.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, timeInMillis, AlarmManager.INTERVAL_DAY, sender);
        } else {
            // Both version branches make the same call, and below KITKAT nothing is scheduled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, timeInMillis, AlarmManager.INTERVAL_DAY, sender);
            }
        }
    }

    public static void startAlarm(long timeInMillis, Intent intent, int requestCode, int alarmType) {

        PendingIntent sender = PendingIntent.getBroadcast(AppContext.getAppContext(), requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        // Here an out-of-range type falls back to ELAPSED_REALTIME_WAKEUP, so timeInMillis is then
        // milliseconds since boot, not wall-clock time as in the action-based overload.
        if (alarmType < 0 || alarmType > 3) {
            alarmType = AlarmManager.ELAPSED_REALTIME_WAKEUP;
        }
        AlarmManager alarm = (AlarmManager) AppContext.getAppContext()
                .getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarm.setExactAndAllowWhileIdle(alarmType, timeInMillis, sender);
        } else {
            // Below KITKAT this overload schedules nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarm.setExact(alarmType, timeInMillis, sender);
            }
        }
    }


    /**
     * AlarmManager.cancel removes alarms whose PendingIntent matches the one built here, so
     * requestCode and intent must equal those given to startAlarm.
     */
    public static void cancelAlarm(int requestCode, Intent intent) {

        PendingIntent sender = PendingIntent.getBroadcast(AppContext.getAppContext(), requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarm = (AlarmManager) AppContext.getAppContext().getSystemService(Context.ALARM_SERVICE);
        alarm.cancel(sender);

    }


    /**
     * Action-based counterpart: pass the same request code and action used with startAlarm or
     * startAlarmByRTC, for example AlarmOssUploadReceiver's 100 or 200 with its upload action.
     */
    public static void cancelAlarm(int requestCode, String iAction) {
        Intent intent = getIntent(iAction);
        PendingIntent sender = PendingIntent.getBroadcast(AppContext.getAppContext(), requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarm = (AlarmManager) AppContext.getAppContext().getSystemService(Context.ALARM_SERVICE);
        alarm.cancel(sender);

    }

    private static Intent getIntent(String iAcion) {
        Intent intent = new Intent(iAcion);
        // Tying the Intent to this app's package keeps the broadcast from reaching other apps'
        // receivers that listen for the same action.
        intent.setPackage(AppContext.getAppContext().getPackageName());
        return intent;
    }

    /***
     *
     * 如果OPS 上传时间为空，上传时间都默认一个范围
     * *
     * 启动 丰源OSS 数据上传
     */
    public static void startFYOSSUploadAlarm() {
        //从OPS中 获取，是否有配置上传时间
        DispositionMsgDto dispositionMsgDto = OPSConfigUtils.queryOpsValueForAppAndKeySync("timeIntervalUploadFYOSS");
        // With no OPS entry at all, no upload alarm is registered.
        if (N.isEmpty(dispositionMsgDto)) {
            return;
        }

        // Empty content falls back to two default windows: 12:00–14:00 under request code 200 and
        // 21:00–23:00 under request code 100. Unlike the configured branch, the drawn time is
        // scheduled without being compared to the current time.
        if(N.isEmpty(dispositionMsgDto.dispositionContent)){
            DigitalplatformLogUtils.d("没有上传时间OPS配置 %s",dispositionMsgDto.dispositionContent);
            //没有上传时间OPS配置 默认上传时间
            //默认 12 - 14
            startAlarmByRTC(getDateTimeMillis2(12, 0, 14, 0), AlarmOssUploadReceiver.ID_NEXT_EVENT_LOCATION_UPLOAD_12_14, AlarmOssUploadReceiver.ACTION_ALARM_FY_OSS_UPLOAD);
            //默认 21- 23
            startAlarmByRTC(getDateTimeMillis2(21, 0, 23, 0), AlarmOssUploadReceiver.ID_NEXT_EVENT_LOCATION_UPLOAD_21_24, AlarmOssUploadReceiver.ACTION_ALARM_FY_OSS_UPLOAD);
        }else{
            DigitalplatformLogUtils.d("有上传时间OPS配置 %s",dispositionMsgDto.dispositionContent);
            //上传
            try {
                // Content is expected as two ranges such as "12:00-14:30,21:00-23:00"; getTimeZone
                // returns the hours in slots 0..3 and the minutes in slots 4..7.
                int[] timeZone = getTimeZone(dispositionMsgDto.dispositionContent);
                //Time 1
                long timeInMillis1 = getDateTimeMillis2(timeZone[0], timeZone[4], timeZone[1], timeZone[5]);
                // getDateTimeMillis2 never rolls over to the next day, so a window that is already
                // over today is skipped instead of firing at once.
                if (System.currentTimeMillis() < timeInMillis1) {
                    startAlarmByRTC(timeInMillis1, AlarmOssUploadReceiver.ID_NEXT_EVENT_LOCATION_UPLOAD_12_14, AlarmOssUploadReceiver.ACTION_ALARM_FY_OSS_UPLOAD);
                }else{
                    DigitalplatformLogUtils.d("第一个时间小与当前时间，时间已经过了，此闹钟丢弃");
                }
                //Time 2
                long timeInMillis2 = getDateTimeMillis2(timeZone[2], timeZone[6], timeZone[3], timeZone[7]);
                if (System.currentTimeMillis() < timeInMillis2) {
                    startAlarmByRTC(timeInMillis2, AlarmOssUploadReceiver.ID_NEXT_EVENT_LOCATION_UPLOAD_21_24, AlarmOssUploadReceiver.ACTION_ALARM_FY_OSS_UPLOAD);
                }else{
                    DigitalplatformLogUtils.d("第二个时间小与当前时间，时间已经过了，此闹钟丢弃");
                }
            }catch (Exception e){
                DigitalplatformLogUtils.d("丰源OSS数据上传时间OPS配置格式有问题，解析失败 %s",dispositionMsgDto.dispositionContent);
            }
        }


    }



    /**
     * Parses "h1:m1-h2:m2,h3:m3-h4:m4" into [h1,h2,h3,h4,m1,m2,m3,m4]; for
     * "12:00-14:30,21:00-23:00" that is [12,14,21,23,0,30,0,0]. Text after the second range is
     * ignored, and fewer parts throw ArrayIndexOutOfBoundsException.
     */
    private static int[] getTimeZone(String time){
        int[] result = new int[8];
        String[] split = time.split(",");
        String time1 = split[0];
        String time2 = split[1];
        String[] split1 = time1.split("-");
        String hourStart1 = split1[0].split(":")[0];
        String hourEnd1 = split1[1].split(":")[0];
        String[] split2 = time2.split("-");
        String hourStart2 = split2[0].split(":")[0];
        String hourEnd2 = split2[1].split(":")[0];
        result[0] = Integer.valueOf(hourStart1);
        result[1] = Integer.valueOf(hourEnd1);
        result[2] = Integer.valueOf(hourStart2);
        result[3] = Integer.valueOf(hourEnd2);

        // Each minute is the part after the first colon of its endpoint; anything after a second
        // colon, such as seconds, is dropped.
        String minStart1 = split1[0].split(":")[1];
        String minEnd1 = split1[1].split(":")[1];
        String minStart2 = split2[0].split(":")[1];
        String minEnd2 = split2[1].split(":")[1];
        result[4] = Integer.valueOf(minStart1);
        result[5] = Integer.valueOf(minEnd1);
        result[6] = Integer.valueOf(minStart2);
        result[7] = Integer.valueOf(minEnd2);
        return result;
    }


    /***
     * 不精准计时
     *
     * @param startHour
     * @param startMin
     * @param endHour
     * @param endMin
     * @return 开始与结束之间的随机时间戳
     */
    public static long getDateTimeMillis2(int startHour, int startMin, int endHour, int endMin) {
        // Draws a random millisecond between today's start at second 0 and today's end at second
        // 10, both on the current date. For 12:00–14:00 the window is 7,210,000 ms, so the result
        // falls from 12:00:00.000 to 14:00:09.999.
        DigitalplatformLogUtils.d("获取随机定时时间的参数 startHour : %d , endHour :%d ,startMin : %d ,endMin:%d", startHour, endHour, startMin, endMin);
        Calendar currentTime = Calendar.getInstance();
        currentTime.setTimeInMillis(System.currentTimeMillis());
        Calendar startTime = (Calendar) currentTime.clone();
        startTime.setTimeInMillis(System.currentTimeMillis());
        // Hours and minutes are set through Calendar fields, so out-of-range values are normalised
        // by the lenient default Calendar and not rejected.
        startTime.set(Calendar.HOUR_OF_DAY, startHour);
        startTime.set(Calendar.MINUTE, startMin );
        startTime.set(Calendar.SECOND, 0);
        startTime.set(Calendar.MILLISECOND, 0);
        long startTimeInMillis = startTime.getTimeInMillis();
        Calendar endTime = (Calendar) currentTime.clone();
        endTime.setTimeInMillis(System.currentTimeMillis());
        endTime.set(Calendar.HOUR_OF_DAY, endHour);
        endTime.set(Calendar.MINUTE, endMin);
        // The extra 10 seconds gives a window with an equal start and end a positive width of
        // 10,000 ms.
        endTime.set(Calendar.SECOND, 10);
        endTime.set(Calendar.MILLISECOND, 0);
        long endTimeInMillis = endTime.getTimeInMillis();


        Random random = new Random();

        // Random.nextInt requires a positive bound, so an end earlier than the start makes the
        // bound negative and throws IllegalArgumentException.
        int num = random.nextInt((int) (endTimeInMillis - startTimeInMillis));

        //随机时间计算时间
        long timeInMillis = startTimeInMillis + num;

        // result only serves to log the chosen time as a date.
        Calendar result = (Calendar) currentTime.clone();
        result.setTimeInMillis(timeInMillis);
        DigitalplatformLogUtils.d("开始时间戳 %s，结束时间戳 %s，随机种子 %s ，计算时间时间戳 %s", String.valueOf(startTimeInMillis), String.valueOf(endTimeInMillis), String.valueOf(num), String.valueOf(timeInMillis));
        DigitalplatformLogUtils.d("计算时间戳 %s： 计算时间 %s", timeInMillis, result.getTime());
        return timeInMillis;
    }


    /**
     * 精准闹钟
     *
     * @param startHour 起始时间，取值范围0 - 23
     * @param endHour   结束时间，取值范围0 - 23
     * @return 提取随机精准时间戳
     */
    public static long getDateTimeMillis(int startHour, int startMin, int endHour, int endMin) {
        // 起始时间，取值范围0 - 23
        if (startHour > 23) {
            // Hours above 23 are clamped to 23 and negative hours throw; endHour and both minute
            // values follow the same clamp-then-reject pattern.
            startHour = 23;
        }
        if (startHour < 0) {
            throw new IllegalArgumentException("小时 开始时间区间不正确");
        }

        // 结束时间，取值范围0 - 23
        if (endHour > 23) {
            endHour = 23;
        }
        if (endHour < 0) {
            throw new IllegalArgumentException("小时 结束时间区间不正确");
        }
        if (startHour > endHour) {
            throw new IllegalArgumentException("小时 开始时间不能大于结束时间");
        }

        if (startMin > 59) {
            startMin = 59;
        }
        // 起始时间，取值范围0 - 59
        if (startMin < 0 || startMin > 59) {
            throw new IllegalArgumentException("分钟 开始时间区间不正确");
        }

        // 结束时间，取值范围0-59
        if (endMin > 59) {
            endMin = 59;
        }
        if (endMin < 0) {
            throw new IllegalArgumentException("分钟 结束时间区间不正确");
        }
        // Hour and minute bounds are compared separately, so 12:50–14:10 throws here because 50 >
        // 10.
        if (startMin > endMin) {
            throw new IllegalArgumentException("分钟 开始时间不能大于结束时间");
        }

        Random random = new Random();
        // 计算时间 区间，定时
        int hourInterval = endHour - startHour;
        // The hour and the minute are each taken from their own half-open range, [startHour,
        // endHour) and [startMin, endMin), using the same random number modulo each interval.
        int minInterval = endMin - startMin;
        DigitalplatformLogUtils.d("获取随机定时时间的参数 startHour : %d , endHour :%d ,startMin : %d ,endMin:%d", startHour, endHour, startMin, endMin);
        // Equal minutes would give a zero divisor in the modulo below, so 59 is used instead; for
        // example, 10:00–12:00 picks minutes 0..58.
        if (minInterval <= 0) {
            DigitalplatformLogUtils.d("分钟区间相减 <= 0 ：%d ", minInterval);
            // 分钟区间为空时按 59 分钟取随机数
            minInterval = 59;
        }
        // Equal hours leave hourInterval at zero, the modulo on the hour is skipped, and rand_hour
        // stays startHour.
        if (hourInterval <= 0) {
            DigitalplatformLogUtils.d("时钟区间相减 <= 0 ：%d ", hourInterval);
        }
        random.setSeed(System.nanoTime());
        //随机正负 int
        int nextInt = random.nextInt();
        if (nextInt < 0) {
            //转化 负数 为 正数
            nextInt = -nextInt;
        }
        //计算时间区间中的分钟
        int rand_min = startMin + nextInt % minInterval;
        //计算时间区间中的小时
        int rand_hour = startHour;

        // 小时可能会等于0
        if (hourInterval > 0) {
            // Example: 12:10–14:40 gives hourInterval 2 and minInterval 30. A nextInt of 77 gives
            // minute 10 + 77 % 30 = 27 and hour 12 + 77 % 2 = 13, so the time is 13:27. When
            // endHour is greater than startHour, endHour itself is never chosen.
            rand_hour = rand_hour + nextInt % hourInterval;
        }

        DigitalplatformLogUtils.d("计算区间随机定时时间 ： %d:%d", rand_hour, rand_min);
        Calendar timeLong = Calendar.getInstance();
        timeLong.setTimeInMillis(System.currentTimeMillis());
        Calendar startTime = (Calendar) timeLong.clone();
        startTime.setTimeInMillis(System.currentTimeMillis());
        startTime.set(Calendar.HOUR_OF_DAY, rand_hour);
        startTime.set(Calendar.MINUTE, rand_min);
        startTime.set(Calendar.SECOND, 0);
        startTime.set(Calendar.MILLISECOND, 0);

        // A time already past today moves to the same time tomorrow, so the returned value is
        // never earlier than the moment timeLong was taken.
        if (startTime.before(timeLong)) {
            startTime.add(Calendar.DAY_OF_MONTH, 1);
        }

        DigitalplatformLogUtils.d("区间随机定时时间 ： %s", startTime.getTime());
        DigitalplatformLogUtils.d("当前时间戳 %s： 计算时间 %s", System.currentTimeMillis(), startTime.getTimeInMillis());
        return startTime.getTimeInMillis();
    }


}
