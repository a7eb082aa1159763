/*
 * Formats and parses timestamps, chiefly in the yyyy-MM-dd_HH-mm-ss.SSS pattern used in file
 * names, and tests whether a time is older than a given number of days. Default-pattern formatting
 * reuses one SimpleDateFormat per thread through a ThreadLocal, because SimpleDateFormat is not
 * thread-safe. Custom patterns and parsing create a new formatter on each call. A parse failure is
 * logged and returns null, and isDaysAgo answers false for a null date.
 */
package com.sf.utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd_HH-mm-ss.SSS";
    /**
     * Each thread gets its own formatter, created by initialValue on that thread's first get().
     */
    private static final ThreadLocal<SimpleDateFormat> sDefaultDateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(DEFAULT_PATTERN);
        }
    };

    private DateUtils() {
    }

    /**
     * 获取默认格式的时间：yyyy-MM-dd_HH-mm-ss.SSS
     */
    public static String getDate() {
        return getDate(System.currentTimeMillis());
    }

    /**
     * 获取默认格式的时间：yyyy-MM-dd_HH-mm-ss.SSS
     */
    public static String getDate(long time) {
        // The time is formatted in the device time zone; for example, 0 gives
        // 1970-01-01_00-00-00.000 under UTC.
        return sDefaultDateFormat.get().format(new Date(time));
    }

    /**
     * 获取指定格式的当前的时间
     *
     * @param pattern 日期格式
     */
    public static String getDate(String pattern) {
        return getDate(pattern, System.currentTimeMillis());
    }

    /**
     * 获取指定格式的时间
     */
    public static String getDate(String pattern, long time) {
        // An invalid pattern makes the constructor throw IllegalArgumentException, which this
        // method does not catch.
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /**
     * 用于解析文件名中的时间
     *
     * @param date yyyy-MM-dd_HH-mm-ss.SSS
     */
    public static Date parseDateInFilename(String date) {
        SimpleDateFormat filenameFormat = new SimpleDateFormat(DEFAULT_PATTERN);
        try {
            // parse reads from the start and may stop early, so trailing text after the time, such
            // as a file extension, is ignored rather than rejected.
            return filenameFormat.parse(date);
        } catch (Exception e) {
            Log.e("DateUtil", "parse filename datetime error - " + date, e);
        }
        return null;
    }

    /**
     * 解析时间
     */
    public static Date parseDateInFilename(String pattern, String date) {
        SimpleDateFormat filenameFormat = new SimpleDateFormat(pattern);
        try {
            return filenameFormat.parse(date);
        } catch (Exception e) {
            Log.e("DateUtil", "parse filename datetime error - " + date, e);
        }
        return null;
    }

    /**
     * 判断是否在多少天前
     *
     * @param date 需要判断的日期
     * @param days 多少天
     */
    public static boolean isDaysAgo(Date date, int days) {
        if (null == date) {
            return false;
        }
        try {
            Calendar toDayCal = Calendar.getInstance();
            Calendar dayCal = Calendar.getInstance();
            dayCal.setTimeInMillis(date.getTime());
            // Moves now back by days; the result is true only when the date is strictly before
            // that point. For example, with days 7, a date eight days old gives true and one six
            // days old gives false.
            toDayCal.add(Calendar.DAY_OF_YEAR, -days);
            return toDayCal.after(dayCal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isDaysAgo(long date, int days) {
        // Zero counts as no time and answers false, like a null Date in the overload above; unlike
        // that overload, this one does not catch exceptions.
        if (0 == date) {
            return false;
        }
        Calendar toDayCal = Calendar.getInstance();
        Calendar dayCal = Calendar.getInstance();
        dayCal.setTimeInMillis(date);
        toDayCal.add(Calendar.DAY_OF_YEAR, -days);
        return toDayCal.after(dayCal);
    }
}
