/*
 * Formats times as text using shared SimpleDateFormat patterns, taking the current time from
 * System.currentTimeMillis; getCurrentTime(format) passes the result of the no-arg getCurrentTime
 * into getTime.
 */
package com.elmelix.printer.template;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PrintTemplateUtil {
    /**
     * Each pattern takes the JVM default locale and time zone when the class loads; DATE_FORMAT_8
     * and DATE_FORMAT_9 put the day before the month.
     */
    public static final SimpleDateFormat DATE_FORMAT_1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// YYYY-MM-DD HH:mm:ss格式时间
    public static final SimpleDateFormat DATE_FORMAT_2 = new SimpleDateFormat("yyyy-MM-dd");                 // YYYY-MM-DD格式时间
    public static final SimpleDateFormat DATE_FORMAT_3 = new SimpleDateFormat("yyyy/MM/dd");                 // YYYY/MM/DD格式时间
    public static final SimpleDateFormat DATE_FORMAT_7 = new SimpleDateFormat("HH:mm");                      // HH:mm 格式时间
    public static final SimpleDateFormat DATE_FORMAT_8 = new SimpleDateFormat("dd/MM HH:mm");                // DD/MM HH:mm格式时间
    public static final SimpleDateFormat DATE_FORMAT_9 = new SimpleDateFormat("dd/MM");                      // DD/MM 格式时间

    private PrintTemplateUtil(){
    }

    /**
     * 获取指定格式当前时间
     *
     * @param dateFormat 格式
     */
    public static String getCurrentTime(SimpleDateFormat dateFormat){
        return getTime(getCurrentTime(), dateFormat);
    }

    /**
     * time is in milliseconds since the Unix epoch, the same unit that getCurrentTime() returns.
     */
    public static String getTime(long time,SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date(time));
    }
    /**
     * 获取当前时间（毫秒值）
     *
     * @return long
     */
    public static long getCurrentTime(){
        return System.currentTimeMillis();
    }
}
