/*
 * Formats and parses dates with SimpleDateFormat under the China locale, building a new formatter
 * on every call, and counts the days left until a deadline. Parse failures give null or 0 instead
 * of exceptions.
 */
package com.elmelix.unite.comui.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    /**
     * One day in milliseconds: 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getDateTime() {
        return getCustomTime(DATE_TIME);
    }

    /** Parses "yyyy-MM-dd HH:mm:ss"; null when the text doesn't parse. */
    public static Date getDateTime(String dateTime) {
        try {
            // Any exception, a null text included, ends in null.
            return new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(dateTime);
        } catch (Exception e) {
            return null;
        }
    }

    /** Now as "HH:mm:ss". */
    public static String getTime() {
        return getCustomTime("HH:mm:ss");
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static String getCustomTime(String format) {
        return getCustomTime(new Date(), format);
    }

    public static String getCustomTime(Date date, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    public static String getDateAndTime(long millis) {
        return getDateAndTime(millis, DATE_TIME);
    }

    public static String getDateAndTime(long millis, String format) {
        return getCustomTime(new Date(millis), format);
    }

    /** The time in millis of a text in the given format; 0 when it doesn't parse. */
    public static long getLongTime(String format, String time) {
        try {
            // Runtime errors, such as a null text or an invalid pattern, are caught as well and
            // also give 0.
            return new SimpleDateFormat(format, Locale.CHINA).parse(time).getTime();
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }

    /**
     * The days left from currentTime until endTime ("yyyy-MM-dd HH:mm:ss"), counting a started day
     * as a whole one, shown as "N天"; "0天" once endTime has passed or can't be read.
     */
    public static String getStandardDateShow(String endTime, long currentTime) {
        Date end = getDateTime(endTime);
        long left = end == null ? 0 : end.getTime() - currentTime;
        // Rounds up by adding DAY - 1 before dividing: one hour left gives 1天, exactly 24 hours
        // gives 1天, and 24 hours plus 1 ms gives 2天.
        return (left <= 0 ? 0 : (left + DAY - 1) / DAY) + "天";
    }
}
