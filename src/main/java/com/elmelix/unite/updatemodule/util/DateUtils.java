/*
 * Static helpers that parse, format and shift dates and times, plus builders for duration text.
 * Each call builds its own SimpleDateFormat, so no formatter state is shared. getTodayStart,
 * getNextDayFourClockInMillis and getCurZeroBeforeDataTimeMillise treat a day as starting at
 * 04:00, while getTodayEnd and getDayEnd use plain midnights. Most parsers swallow failures and
 * return "", 0L, null, false or a partial list, so callers must check those values. Field
 * arithmetic relies on Calendar's lenient mode, which carries an out-of-range day into the
 * neighbouring month.
 */
package com.elmelix.unite.updatemodule.util;

import android.support.annotation.NonNull;

import com.elmelix.unite.business.utils.TakeTaskLogUtils;
import com.elmelix.unite.comui.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class DateUtils {

    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_TIME_1 = "yyyyMMdHHmmss";

    /**
     * Hour before which the current time still counts as the previous day, for getTodayStart and
     * getNextDayFourClockInMillis.
     */
    private static final int HOUR_OF_FOUR = 4;
    public static final String DATE_1 = "yyyyMMdd";
    public static final String yyyy_MM_dd = "yyyy-MM-dd";
    public static final String HHColonmm = "HH:mm";
    /**
     * Protected rather than private, so the class can still be subclassed; every member is static.
     */
    protected DateUtils() {

    }

    /**
     * Converts yyyy-MM-dd to yyyyMMdd, returning "" when the input does not parse.
     */
    public static String changeDateFormat1(String ymd) {
        String str = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(yyyy_MM_dd);
            Date date = sdf.parse(ymd);

            SimpleDateFormat sdf2 = new SimpleDateFormat(DATE_1);
            str = sdf2.format(date);
        } catch (ParseException e) {
        }

        return str;
    }

    /**
     * Midnight of the yyyyMMdd day in the default time zone, or 0L when the string does not parse.
     */
    public static long getDayStart(String date) {
        Date curDate = getDateByFormat(date, DATE_1);
        if (curDate != null) {
            return curDate.getTime();
        } else {
            return 0L;
        }
    }

    public static long getDayEnd(String date) {
        Calendar calendar = Calendar.getInstance();
        Date curDate = getDateByFormat(date, DATE_1);
        if (curDate == null) {
            return 0L;
        }
        calendar.setTime(getDateByFormat(date, DATE_1));
        // Lenient Calendar carries a day past the month's end into the next month's 1st;
        // subtracting one millisecond then gives 23:59:59.999 of the requested day.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() - 1;
    }

    public static long getTodayStart() {
        Calendar calendar = Calendar.getInstance();
        int curHour = calendar.get(Calendar.HOUR_OF_DAY);
        // 凌晨四点前仍按前一天计算
        if (curHour < HOUR_OF_FOUR) {
            // Also correct on the 1st, since day 0 rolls back to the last day of the previous
            // month. Example: at 02:30 on the 10th this yields midnight of the 9th, while at 04:00
            // it yields midnight of the 10th.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
        } else {
            // Writes back the same day of month, leaving the date unchanged.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        }

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    /**
     * 获取下一个凌晨四点前一毫秒的时间戳
     */
    public static long getNextDayFourClockInMillis() {
        Calendar calendar = Calendar.getInstance();
        int curHour = calendar.get(Calendar.HOUR_OF_DAY);
        // Before 04:00 the next boundary is today's; otherwise it is tomorrow's. At 03:10 the
        // result is 03:59:59.999 today, and at 09:00 it is 03:59:59.999 tomorrow.
        if (curHour < HOUR_OF_FOUR) {
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
        }
        calendar.set(Calendar.HOUR_OF_DAY, HOUR_OF_FOUR);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() - 1;
    }
    /**
     * Last millisecond of the calendar day; unlike getTodayStart it takes no account of the 04:00
     * rule.
     */
    public static long getTodayEnd() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() - 1;
    }

    public static long getCurZeroBeforeDataTimeMillise(int beforeDayNum) {
        // Starts from getTodayStart, so the 04:00 rule applies before going back beforeDayNum
        // days. At 02:00 with beforeDayNum 1, the result is midnight two calendar days earlier.
        long beforeDayMillis = DateUtils.getTodayStart();
        Calendar beforeDay = Calendar.getInstance();
        beforeDay.setTimeInMillis(beforeDayMillis);
        beforeDay.set(Calendar.DAY_OF_MONTH, beforeDay.get(Calendar.DAY_OF_MONTH) - beforeDayNum);
        beforeDayMillis = beforeDay.getTimeInMillis();
        return beforeDayMillis;
    }

        public static String formatTimeyyyyMMdd (long date){
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            // Zero and negative inputs give "" rather than an epoch-based date.
            if (date <= 0) {
                return "";
            }

            String strTime = "";
            try {
                strTime = format.format(new Date(date));
            } catch (Exception e) {
                return "";
            }

            return strTime;

        }

    public static String formatTime(long date) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME);
        if (date <= 0) {
            return "";
        }

        String strTime = "";
        try {
            strTime = format.format(new Date(date));
        } catch (Exception e) {
            return "";
        }

        return strTime;
    }

    /**
     * A pattern SimpleDateFormat rejects throws inside the try and also yields "".
     */
    public static String formatTime(long date, String type) {
        if (date <= 0) {
            return "";
        }

        String strTime = "";
        try {
            strTime = new SimpleDateFormat(type).format(new Date(date));
        } catch (Exception e) {
            return "";
        }

        return strTime;
    }

    public static String getDateTime() {
        return getCustomTime(DATE_TIME);
    }

    public static String getDate() {
        return getCustomTime(yyyy_MM_dd);
    }

    public static String getTime() {
        return getCustomTime("HH:mm:ss");
    }

    public static String getMMddHHmmTime() {
        return getCustomTime("MM-dd HH:mm");
    }

    /**
     * No non-positive guard here, unlike formatTime, so 0 formats as the epoch in the default
     * zone.
     */
    public static String getTimeOfDateAndTime(long millis) {
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(millis));
    }

    public static String getDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    public static String getCustomTime(String format) {
        // The GMT+8 Calendar only supplies the current instant; the formatter prints it in the
        // device's default time zone.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));
        SimpleDateFormat df = new SimpleDateFormat(format);
        return df.format(c.getTime());
    }

    /**
     * 传入内容将时间转转为毫秒
     *
     * @param date_str
     *            时间
     * @param format
     *            时间格式
     * @return
     */
    public static long date2TimeStamp(String date_str, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.parse(date_str).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on any failure, including a null or unmatched string or an invalid pattern,
        // after the stack trace is printed.
        return 0L;
    }

    public static String getCustomTime(Date date, String format) {
        SimpleDateFormat df = new SimpleDateFormat(format);
        return df.format(date);
    }

    public static Date getDateByFormat(String dateStr, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        try {
            // Returns null only for ParseException; text after a successful match is ignored by
            // parse.
            return simpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 获取开始与结束时间之间按小时递增的时间列表
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public static List<String> getAreaHour(String startTime, String endTime) {
        List<String> timeList = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            Date startDate = sdf.parse(startTime);
            Date endDate = sdf.parse(endTime);
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            Calendar cal = Calendar.getInstance();
            long start = startDate.getTime();
            // Counts the whole hours between the two times, truncated. For "08:00" to "10:30" the
            // difference is 9000 s, giving 2 and the list 08:00, 09:00, 10:00. An endTime earlier
            // than startTime gives a negative count and an empty list.
            int spaceTime = (int) (((endDate.getTime() - startDate.getTime()) / 1000) / (3600));
            for (int i = 0; i <= spaceTime; i++) {
                cal.setTimeInMillis(start);
                cal.add(Calendar.HOUR_OF_DAY, i);
                timeList.add(format.format(cal.getTime()));
            }
            return timeList;
        } catch (ParseException e) {
            return timeList;
        }
    }


    /**
     * 判断当前的时间是在哪个班次上
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public static boolean isCurWorkShift(String startTime, String endTime, String date, String curtime) {
        //解析日期（年月日）

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // One Calendar is reused, first to read the year, month and day from date, then to build
        // each shift boundary.
        Calendar now = Calendar.getInstance();


        long curTimeMill = 0;
        long beginTimeMill = 0;
        long endTimeMill = 0;

        try {
            Date nowDate = sdf.parse(date);
            now.setTime(nowDate);
            int year = now.get(Calendar.YEAR); //获取年份
            int month = now.get(Calendar.MONTH);     //获取月份
            int day = now.get(Calendar.DAY_OF_MONTH);    //获取日

            //第一步：解析班次开始结束时间
            SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
            // Parsing HH:mm leaves the epoch date; set(year, month, day) swaps in the shift date
            // and keeps the parsed hour and minute.
            now.setTime(sdf1.parse(startTime));
            now.set(year, month, day);
            beginTimeMill = now.getTimeInMillis();

            now.setTime(sdf1.parse(endTime));
            now.set(year, month, day);
            endTimeMill = now.getTimeInMillis();

            //第二步：直接解析当前日期
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // Parsed to the minute, like the shift times; a "yyyy-MM-dd HH:mm:ss" value also reads,
            // its seconds left out.
            Date date2 = sdf2.parse(curtime);
            curTimeMill = date2.getTime();

        } catch (ParseException e) {
            return false;
        }
        //判断当前日期
        if (curTimeMill >= beginTimeMill && curTimeMill <= endTimeMill) {
            // Both ends are inclusive. If endTime is earlier than startTime, both still sit on the
            // same date, so begin exceeds end and no curtime matches.
            return true;
        } else {
            return false;
        }

    }

    /**
     * 将yyyy-MM-dd格式的日期列表解析为Calendar列表
     *
     * @return 解析出的Calendar列表，遇到解析失败则停止
     */
    @NonNull
    public static List<Calendar> parseDate(List<String> currentMonthStartDay) {
        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date startDate = null;
        List<Calendar> tmp = new ArrayList<>();
        try {
            for (String s : currentMonthStartDay) {
                startDate = simpleFormat.parse(s);
                // A new Calendar for each entry, so the list holds independent objects set to each
                // parsed midnight.
                Calendar calendarOfStartTime = Calendar.getInstance();
                calendarOfStartTime.setTime(startDate);
                tmp.add(calendarOfStartTime);
            }
        } catch (ParseException e) {
        }
        return tmp;
    }


    /**
     * 处理yyyy-MM-dd HH:mm:ss格式的时间，返回YYYY-MM-DD
     *
     * @param ymdhms yyyy-MM-dd HH:mm:ss格式的时间
     * @return 转换成yyyy-MM-dd格式的时间，结果为空串""表示出错
     */
    public static String changeDateFormat6(String ymdhms) {
        String str = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_YMDHMS_E);
            Date date = sdf.parse(ymdhms);

            SimpleDateFormat sdf2 = new SimpleDateFormat(DATE_TIME_YMD_E);
            str = sdf2.format(date);
        } catch (ParseException e) {
        }

        return str;
    }

    /**
     * Compile-time constants, so declaring them after changeDateFormat6 uses them has no effect on
     * their values.
     */
    public static final String DATE_TIME_YMDHMS_E = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_TIME_YMD_E = "yyyy-MM-dd";
    /**
     * Returns the day after a yyyy-MM-dd date as yyyyMMdd by adding 86,400,000 ms to the parsed
     * midnight; "" on parse failure.
     */
    public static String changeDateFormat5(String ymdhms) {
        String str = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_YMD_E);
            Date date = sdf.parse(ymdhms);

            SimpleDateFormat sdf2 = new SimpleDateFormat(DATE_1);
            str = sdf2.format(date.getTime() + 1 * 24 * 60 * 60 * 1000);
        } catch (ParseException e) {
        }

        return str;
    }

    /**
     * Converts yyyyMMdd to yyyy/MM/dd, or "" on failure.
     */
    public static String changeDateFormat2(String ymdhms) {
        String str = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_1);
            Date date = sdf.parse(ymdhms);

            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd");
            str = sdf2.format(date);
        } catch (ParseException e) {
        }

        return str;
    }

    /**
     * Converts yyyy-MM-dd to the pattern using the year, month and day characters as separators,
     * or "" on failure.
     */
    public static String changeDateFormat3(String ymdhms) {
        String str = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_YMD_E);
            Date date = sdf.parse(ymdhms);

            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
            str = sdf2.format(date);
        } catch (ParseException e) {
        }

        return str;
    }

    public static String getCountDownTime(long date) {
        // The duration is formatted as an instant, so only the part under one hour shows. In a
        // zone with a whole-hour offset, 3,725,000 ms gives 02:05.
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        return format.format(new Date(date));
    }

    /**
     * Formats as yyyy/MM/dd and, unlike formatTime, also formats zero and negative values.
     */
    public static String parseLongTimeToDate(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        String str = "";
        try {
            str = sdf.format(new Date(date));
        } catch (Exception e) {

        }
        return str;
    }

    public static String getHandTime(long date) {
        return new SimpleDateFormat(HHColonmm).format(new Date(date));
    }

    /**
     * Returns the strings "1" through daynum; zero or negative gives an empty list.
     */
    public static List<String> getDaylistByYeayAndMonth(int daynum) {
        List<String> days = new ArrayList<>();
        for (int i = 1; i <= daynum; i++) {
            days.add(Integer.toString(i));
        }
        return days;
    }

    /**
     * 获取时间格式
     *
     * @param advanceTime
     * @param afterDayString
     * @param afterHourString
     * @param afterMinuteString
     * @return
     */
    public static String getFormatTime(long advanceTime, String beforeDayString, String afterDayString, String afterHourString, String afterMinuteString) {
        StringBuilder builder = new StringBuilder();
        // Splits advanceTime into whole days, then leftover hours, then leftover minutes, and
        // drops the seconds. For 90,061,000 ms that is 1, 1 and 1, giving beforeDayString + "1" +
        // afterDayString + "1" + afterHourString + "1" + afterMinuteString.
        long day = advanceTime / (24 * 60 * 60 * 1000);
        long hour = (advanceTime / (60 * 60 * 1000) % 24);
        long minute = (advanceTime / (60 * 1000) % 60);

        builder.append(beforeDayString);
        boolean isHasText = false;
        if (day > 0) {
            builder.append(Long.toString(day));
            builder.append(afterDayString);
            isHasText = true;
        }

        if (hour > 0) {
            builder.append(Long.toString(hour));
            builder.append(afterHourString);
            isHasText = true;
        }

        if (minute > 0) {
            builder.append(Long.toString(minute));
            builder.append(afterMinuteString);
            isHasText = true;
        }

        // Every part is non-positive for durations under one minute, negative ones included, so
        // the text then reads one minute.
        if (!isHasText) {
            builder.append("1" + afterMinuteString);
        }

        return builder.toString();
    }

    /**
     * 获取时间格式
     *
     * @param advanceTime
     * @param afterDayString
     * @param afterHourString
     * @param afterMinuteString
     * @return
     */
    public static String getLimitFormatTime(long advanceTime, String beforeDayString, String afterDayString, String afterHourString, String afterMinuteString) {
        // Shows only the largest unit: days if any, else hours, else minutes from 30 up, else
        // m:ss. For example, 7,200,000 ms gives "2" + afterHourString and 125,000 ms gives "2:05".
        StringBuilder builder = new StringBuilder();
        long day = advanceTime / (24 * 60 * 60 * 1000);
        long hour = (advanceTime / (60 * 60 * 1000) % 24);
        long minute = (advanceTime / (60 * 1000) % 60);

        builder.append(beforeDayString);

        if (day > 0) {
            return builder.append(Long.toString(day)).append(afterDayString).toString();
        }

        if (hour > 0) {
            return builder.append(Long.toString(hour)).append(afterHourString).toString();
        }

        if (minute >= 30) {
            return builder.append(Long.toString(minute)).append(afterMinuteString).toString();
        }

        if (minute >= 0 && minute < 30) {
            long seconds = (advanceTime / 1000 % 60);
            // Seconds under 10 get a leading zero so two second digits always show.
            if (seconds >= 10) {
                builder.append(Long.toString(minute));
                builder.append(":");
                builder.append(seconds);
            } else {
                builder.append(Long.toString(minute));
                builder.append(":0");
                builder.append(seconds);
            }
            return builder.toString();
        }

        // Reached only when minute is negative, that is advanceTime of minus one minute or less.
        return builder.append("0").append(afterMinuteString).toString();
    }

    /**
     * 获取倒计时的显示文本
     *
     * @param advanceTime
     * @param beforeHourString
     * @param afterMinuteString
     * @return
     */
    public static String getTimeOfCountdown(long advanceTime, String beforeHourString, String afterMinuteString) {
        StringBuilder builder = new StringBuilder();
        int minute = (int) advanceTime / (1 * 60 * 1000);
        // Under 30 minutes, shows beforeHourString then m:ss, so 65,000 ms gives beforeHourString
        // + "1:05". Less than one second, 30 minutes or more, or negative whole minutes show
        // afterMinuteString alone.
        if (minute >= 0 && minute < 30) {
            long seconds = (advanceTime / 1000 % 60);
            if (minute == 0 && seconds == 0) {
                return builder.append(afterMinuteString).toString();
            }

            if (seconds >= 10) {
                builder.append(beforeHourString);
                builder.append(Long.toString(minute));
                builder.append(":");
                builder.append(seconds);
            } else {
                builder.append(beforeHourString);
                builder.append(Long.toString(minute));
                builder.append(":0");
                builder.append(seconds);
            }
            return builder.toString();
        }

        return builder.append(afterMinuteString).toString();
    }

    /**
     * 将毫秒时长换算为分钟
     *
     * @param advanceTime
     * @return
     */
    public static int getTimeForMinute(long advanceTime) {
        int minute = (int) advanceTime / (1 * 60 * 1000);
        return minute;
    }

    public static int getDaysOfMonth(int month) {
        Calendar ca = Calendar.getInstance();//获取当前日期
        // A positive month counts months back from now; zero or negative means the current month.
        // The result is that month's length.
        if (month > 0) {
            ca.add(Calendar.MONTH, -month);
        }
        return ca.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取间隔天数之前的日历
     *
     * @param interval
     * @return
     */
    public static Calendar getDateforInterval(int interval) {
        Calendar ca = Calendar.getInstance();
        // Goes back interval days and keeps the current time of day; a negative interval moves
        // forward.
        ca.add(Calendar.DAY_OF_YEAR, -interval);
        return ca;

    }

    public static Calendar getIntervalTwoMonthCalendar() {
        // Sixty days rather than two calendar months. Hour, minute and second are zeroed, but
        // milliseconds keep their current value.
        Calendar calendar = DateUtils.getDateforInterval(30 * 2);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    public static boolean isInselectRange(Calendar beforeMonthCalendar, Calendar curTime, Calendar tormMonthCalendar) {
        // Both comparisons are strict, so a curTime equal to either bound counts as outside.
        if (curTime.after(beforeMonthCalendar) && curTime.before(tormMonthCalendar)) {
            return true;
        }
        return false;
    }

    public static boolean isSelectDay(Calendar calendar, boolean isCurrentDay, int month, int day) {
        if (isCurrentDay) {
            return true;
        } else {
            // Calendar.MONTH is zero-based, so one is added before comparing with the 1-based
            // month argument.
            int calmonth = calendar.get(Calendar.MONTH) + 1;
            int calday = calendar.get(Calendar.DAY_OF_MONTH);
            if ((calmonth) == month && calday == day) {
                return true;
            }
        }
        return false;
    }

    public static String getSpecifiedDayAfter(String specifiedDay) {
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            // "yy" reads a year of more than two digits literally, so yyyy-MM-dd input parses as
            // written; a two-digit year is mapped into the default century window.
            date = new SimpleDateFormat("yy-MM-dd").parse(specifiedDay);
        } catch (ParseException e) {
        }
        c.setTime(date);
        int day = c.get(Calendar.DATE);
        // Lenient Calendar rolls day 32 into the next month's 1st; the result is printed as
        // yyyy-MM-dd.
        c.set(Calendar.DATE, day + 1);

        String dayAfter = new SimpleDateFormat(yyyy_MM_dd)
                .format(c.getTime());
        return dayAfter;
    }

    public static String getSpecifiedDayBefore(String specifiedDay) {
        Calendar c = Calendar.getInstance();
        Date date = null;
        try {
            date = new SimpleDateFormat("yy-MM-dd").parse(specifiedDay);
        } catch (ParseException e) {
        }
        c.setTime(date);
        int day = c.get(Calendar.DATE);
        // Day 0 rolls back to the previous month's last day.
        c.set(Calendar.DATE, day - 1);

        String dayBefore = new SimpleDateFormat(yyyy_MM_dd)
                .format(c.getTime());
        return dayBefore;
    }

    public static String getSpecifiedDayBefore(Date specifiedDay) {
        Calendar c = Calendar.getInstance();
        c.setTime(specifiedDay);
        int day = c.get(Calendar.DATE);
        c.set(Calendar.DATE, day - 1);

        // The same shift as the String overload, but printed as yyyyMMdd instead of yyyy-MM-dd.
        String dayBefore = new SimpleDateFormat(DATE_1)
                .format(c.getTime());
        return dayBefore;
    }

    public static Calendar getTodayCalendar() {
        Calendar today = Calendar.getInstance();
        // Today's date is copied into a second Calendar, then hour, minute and second are zeroed;
        // milliseconds are not cleared.
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.set(Calendar.YEAR, today.get(Calendar.YEAR));
        todayCalendar.set(Calendar.MONTH, today.get(Calendar.MONTH));
        todayCalendar.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));
        todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
        todayCalendar.set(Calendar.MINUTE, 0);
        todayCalendar.set(Calendar.SECOND, 0);
        return todayCalendar;
    }

    public static Calendar getdayCalendar(int year,int month,int day) {
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.set(Calendar.YEAR, year);
        // month is 1-based here and converted to Calendar's zero-based MONTH.
        todayCalendar.set(Calendar.MONTH, month-1);
        todayCalendar.set(Calendar.DAY_OF_MONTH, day);
        todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
        todayCalendar.set(Calendar.MINUTE, 0);
        todayCalendar.set(Calendar.SECOND, 0);
        return todayCalendar;
    }

    public static String getSectionDate(String curDateStr, int amount,
                                        int section) {
        return getSectionDate(curDateStr, amount, section, yyyy_MM_dd);
    }

    public static String getSectionDate(String curDateStr, int dateAmount, int section, String formatStr) {
        Date startDate = null;
        // An empty curDateStr means now; otherwise the string must parse as yyyy-MM-dd HH:mm:ss or
        // "" is returned.
        if (!StringUtils.isEmpty(curDateStr)) {
            startDate = DateUtils.getDateByFormat(curDateStr, DATE_TIME);
            if (startDate == null) {
                return "";
            }
        } else {
            startDate = new Date();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        // Months are added before days, and adding months clamps to the last valid day. From the
        // 31st, +1 month lands on the 30th of a 30-day month, and only then are section days
        // added.
        calendar.add(Calendar.MONTH, dateAmount);
        calendar.add(Calendar.DAY_OF_YEAR, section);
        Date newDate = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat(formatStr);
        return format.format(newDate);
    }

    public static String getSectionDate(String curDateStr, int section) {
        // Shifts by section days only and formats the result as yyyy-MM-dd.
        return getSectionDate(curDateStr, 0, section);
    }

    /**
     * 判断是否是当日。
     *
     * @param date
     * @return
     */
    public static boolean isToday(Date date) {
        Date today = new Date();
        // The Date getters read year, month and day in the default time zone; a match is logged
        // before returning.
        if (date.getYear() == today.getYear()
                && date.getMonth() == today.getMonth()
                && date.getDate() == today.getDate()) {
            UpdateModuleLogUtils.d("isToday");
            return true;
        }
        return false;
    }

    /**
     * 判断是否是当日或者昨天。
     *
     * @param date
     * @return
     */
    public static boolean isTodayOrYesterDay(Date date) {

        Calendar today = Calendar.getInstance();

        Calendar myDay = Calendar.getInstance();
        myDay.setTime(date);

        if (isSameDate(today, myDay)) {
            return true;
        }
        // add carries across the start of a month or year, so the second check covers yesterday.
        today.add(Calendar.DAY_OF_MONTH, -1);
        if (isSameDate(today, myDay)) {
            return true;
        }
        return false;
    }

    private static boolean isSameDate(Calendar calDateA, Calendar calDateB) {
        // Only year, month and day are compared; time of day is ignored.
        return calDateA.get(Calendar.YEAR) == calDateB.get(Calendar.YEAR)
                && calDateA.get(Calendar.MONTH) == calDateB.get(Calendar.MONTH)
                && calDateA.get(Calendar.DAY_OF_MONTH) == calDateB
                .get(Calendar.DAY_OF_MONTH);
    }

    public static String getStringFromDate(Date date, String format) {
        SimpleDateFormat format2 = new SimpleDateFormat(format);
        return format2.format(date);
    }

    public static String getDateTimeString(Date date) {
        return getStringFromDate(date, DATE_TIME);
    }

    /**
     * 时间格式转化
     *
     * @param data 时间字符串
     * @param type 原时间格式
     * @param typeStyle 目标时间格式
     * @return 转换后的时间，转换失败时返回原字符串
     */
    public static String getTargetFormatTime(String data, String type, String typeStyle) {
        // When parsing or a pattern fails, the exception goes to TakeTaskLogUtils.e and data is
        // returned unchanged.
        if (StringUtils.isNotNull(data)) {
            try {
                SimpleDateFormat sourceFormat = new SimpleDateFormat(type);
                Date date = sourceFormat.parse(data);
                SimpleDateFormat targetFormat = new SimpleDateFormat(typeStyle);
                return targetFormat.format(date);
            } catch (Exception e) {
                TakeTaskLogUtils.e(e);
            }
        }
        return data;
    }

    public static String getDateForLongtoString(long date, String format) {
        String str = "";
        try {
            Date currentTime = new Date(date);
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            str = formatter.format(currentTime);
        } catch (Exception e) {
            // An invalid pattern lands here, leaving the result "".
            e.printStackTrace();
        }

        return str;
    }
}
