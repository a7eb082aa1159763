/*
 * Date helpers added to the update module's DateUtils, which supplies formatTime, the yyyy_MM_dd
 * pattern and isToday(Date). They compare dates either as "yyyy-MM-dd" text or as whole days
 * between parsed midnights.
 */
package com.elmelix.unite.artemis.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：与升级模块的DateUtils相同，另有按日期文字的比较
 */
public class DateUtils extends com.elmelix.unite.updatemodule.util.DateUtils {
    private static final long DAY = 24L * 60 * 60 * 1000;

    protected DateUtils() {
    }

    /** Whether a "yyyy-MM-dd" date is today. */
    public static boolean isToday(String day) {
        // A plain text comparison, so null or a differently formatted text is never today.
        return day != null && day.equals(formatTime(System.currentTimeMillis(), yyyy_MM_dd));
    }

    public static boolean isToday(long millis) {
        return isToday(new Date(millis));
    }

    /** The date n days from today, as "yyyy-MM-dd". */
    public static String getDateAfterN(int n) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, and a negative n gives past dates.
        calendar.add(Calendar.DAY_OF_MONTH, n);
        return formatTime(calendar.getTimeInMillis(), yyyy_MM_dd);
    }

    /** The days from the first "yyyy-MM-dd" date to the second; 0 when one doesn't parse. */
    public static long getDateCompare(String first, String second) {
        SimpleDateFormat format = new SimpleDateFormat(yyyy_MM_dd, Locale.CHINA);
        try {
            // Both dates parse to midnight, and the millisecond difference is divided by one day,
            // truncating toward zero. A first date three days before the second gives 3; swapping
            // them gives -3.
            return (format.parse(second).getTime() - format.parse(first).getTime()) / DAY;
        } catch (ParseException e) {
            return 0;
        }
    }
}
