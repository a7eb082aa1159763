/*
 * Converts between epoch milliseconds, Date and formatted strings with SimpleDateFormat, using the
 * device's default time zone and locale, and computes day boundaries with Calendar. A new
 * SimpleDateFormat is built on each call, so no formatter state is shared between threads. The
 * day-boundary methods feed isToday and getTimeStr, which use a short clock pattern for today's
 * times and the full pattern otherwise. isInTime and isInGapTime compare a time against a window
 * or a maximum gap.
 */
package com.elmelix.unite.digitalplatform.utils;

import com.elmelix.unite.business.utils.TakeTaskLogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    public static final String PATTERN_NORMAL = "yyyy-MM-dd HH:mm:ss";

    public static final String PATTERN_HHMM = "HH:mm";

    //几点作为今天和第二天的分割点
    private static final int HOUR_OF_FOUR = 4;

    /**
     * Throwing here also blocks creation through reflection.
     */
    private TimeUtils() {
        throw new IllegalAccessError("Utility class");
    }

    public static String longToString(long millSec, String pattern) throws ParseException {
        Date date = longToDate(millSec, pattern);
        return dateToString(date, pattern);
    }

    /**
     * Formats and then parses back, which drops whatever the pattern omits. With "HH:mm", the
     * result keeps only hour and minute, and the date fields are left at their epoch defaults.
     */
    public static Date longToDate(long millSec, String pattern) throws ParseException {
        String dateStr = dateToString(new Date(millSec), pattern);
        Date date = stringToDate(dateStr, pattern);
        return date;
    }

    public static String dateToString(Date data, String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(data);
    }

    public static Date stringToDate(String strTime, String pattern) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.parse(strTime);
    }

    public static long stringToLong(String strTime, String pattern) throws ParseException {
        Date date = stringToDate(strTime, pattern);
        if (date == null){
            return 0;
        } else {
            return dateToLong(date);
        }
    }

    public static long dateToLong(Date date) {
        return date.getTime();
    }

    /**
     * 获取今天结束的时间戳
     * */
    public static long getTodayEnd() {
        Calendar tomorrow = Calendar.getInstance();
        int day = tomorrow.get(Calendar.DAY_OF_MONTH);
        // Calendar is lenient, so day + 1 on the last day of a month rolls into the next month.
        // Midnight of that day minus 1 ms gives 23:59:59.999 today.
        tomorrow.set(Calendar.DAY_OF_MONTH, day + 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 0);
        tomorrow.set(Calendar.MINUTE, 0);
        tomorrow.set(Calendar.SECOND, 0);
        tomorrow.set(Calendar.MILLISECOND, 0);
        return tomorrow.getTimeInMillis() - 1;
    }

    /**
     * 获取今天起始的时间戳
     * 0点到凌晨四点属于上一天，因此此处以凌晨四点为分割点
     * */
    public static long getTodayStart() {

        Calendar today = Calendar.getInstance();
        int looKhour = today.get(Calendar.HOUR_OF_DAY);
        // At 02:30 the start is midnight of the previous day; from 04:00 on it is today's
        // midnight. day - 1 on the first of a month rolls back into the previous month.
        if (looKhour < HOUR_OF_FOUR) {
            int day = today.get(Calendar.DAY_OF_MONTH);
            today.set(Calendar.DAY_OF_MONTH, day - 1);
        } else {
            int day = today.get(Calendar.DAY_OF_MONTH);
            today.set(Calendar.DAY_OF_MONTH, day);
        }
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTimeInMillis();
    }

    /**
     * 该方法返回今天0点00分00秒的时间戳
     * */
    public static long getExactTodayStartTime() {

        Calendar today = Calendar.getInstance();
        int day = today.get(Calendar.DAY_OF_MONTH);
        today.set(Calendar.DAY_OF_MONTH, day);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTimeInMillis();
    }

    /***
     * 判断所给时间是否是今天，以今天0点的时间戳为准
     * 若是返回true，说明是今天的，若返回false，说明不是今天的
     */
    public static boolean isToday(long time) {
        // Any time at or after today's midnight counts as today, including times later than today.
        if (time < getExactTodayStartTime()) {
            return false;
        }
        return true;
    }

    /**
     * 根据时间戳返回一个显示时间
     * */
    public static String getTimeStr(long time) {
        String str;
        if (isToday(time)) {
            str = PATTERN_HHMM;
        } else {
            str = PATTERN_NORMAL;
        }
        // A formatting failure yields an empty string instead of an exception.
        try {
            return longToString(time, str);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * 判断所给时间是否在时间段内(开始时间-结束时间)
     *
     * @param nowTime
     * @param beginTime
     * @param endTime
     * @return
     */

    public static boolean isInTime(long nowTime, String beginTime,
                                   String endTime) {
        // Both bounds are 14-digit yyyyMMddHHmmss strings read in the default time zone. Both ends
        // are inclusive, and a bound that cannot be parsed makes the result false.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            if (nowTime < sdf.parse(beginTime).getTime()) {
                return false;
            }

            if (nowTime > sdf.parse(endTime).getTime()) {
                return false;
            }
        } catch (ParseException e) {
            TakeTaskLogUtils.e(e);
            return false;
        }

        return true;
    }

    /**
     * 判断两个时间的时间差是否不超过给定间隔
     * */

    public static boolean isInGapTime(long newTime,long oldTime,long gapTime) {
        // Only the upper limit is checked. A newTime earlier than oldTime gives a negative
        // difference, which still passes: for example, 1000 - 5000 = -4000 <= 10 returns true.
        if ((newTime - oldTime) <= gapTime) {
            return true;
        }
        return false;
    }
}
