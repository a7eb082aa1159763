/*
 * Provides date arithmetic and a daily repeating callback: setTimeSchedule finds the next
 * occurrence of a wall-clock time and hands it to a new java.util.Timer, which calls the listener
 * every 24 hours.
 */
package com.sf.fengya.logutil;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class TimerManager {
    /**
     * 86,400,000 ms; the int product fits below Integer.MAX_VALUE before it is widened to long.
     */
    private static final long PERIOD_DAY = 24 * 60 * 60 * 1000;

    interface OnTimeListener {
        void onTime();
    }
    private TimerManager() {

    }

    /**
     * 按天为单位从指定时间加上N天
     *
     * Add Date (day)
     */
    public static Date addDay(Date date, int day) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DATE, day);
        return c.getTime();
    }

    /**
     * 设置固定时间启动任务,每天执行一次
     *
     * Set Start Time (hour, minute, second)
     */
    public static void setTimeSchedule(final int hourOfDay, final int minute,
                                    final int second, final OnTimeListener listener) {

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        Date date = calendar.getTime();
        // Fields not set keep today's date and the current milliseconds; if the time has already
        // passed, start tomorrow, e.g. at 15:00 a 09:30:00 request first fires the next morning.
        if (date.before(new Date())) {
            date = addDay(date, 1);
        }
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                listener.onTime();
            }
        }, date, PERIOD_DAY);
    }

}
