/*
 * Builds the label lists for a month, day, hour and minute picker, each entry formatted from a
 * string resource with its number.
 */
package com.elmelix.unite.comui.utils;

import android.content.Context;

import com.elmelix.unite.comui.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 时间选择器的月、日、时、分列表
 */
public class ExceptionDateUtil {

    /** The current month and the next one (wrapping after December), as "N月". */
    public static List<String> createMonthListFor2(Context context, int currentMonth) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Shifts to 0-11, wraps, and shifts back: for December, (12+0-1)%12+1 is 12 and
            // (12+1-1)%12+1 is 1.
            int month = (currentMonth + i - 1) % 12 + 1;
            list.add(context.getString(R.string.comui_loop_month, month));
        }
        return list;
    }

    /** The days of a month (month 1-12) of a year, as "N日". */
    public static List<String> createDayList(int year, int month, Context context) {
        Calendar calendar = Calendar.getInstance();
        // clear resets every field so no time of day from now carries over; Calendar months start
        // at 0, hence month - 1.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // The actual maximum follows the calendar, so February of a leap year gives 29 days.
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<String> list = new ArrayList<>();
        for (int day = 1; day <= days; day++) {
            list.add(context.getString(R.string.comui_loop_day, day));
        }
        return list;
    }

    public static List<String> createHourList(Context context) {
        List<String> list = new ArrayList<>();
        for (int hour = 0; hour < 24; hour++) {
            list.add(context.getString(R.string.comui_loop_hour, hour));
        }
        return list;
    }

    public static List<String> createMinuteList(Context context) {
        List<String> list = new ArrayList<>();
        for (int minute = 0; minute < 60; minute++) {
            list.add(context.getString(R.string.comui_loop_minute, minute));
        }
        return list;
    }
}
