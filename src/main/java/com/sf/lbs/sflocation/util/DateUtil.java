/*
 * Formats dates for the crash log. A new SimpleDateFormat is made per call because that class is
 * not thread-safe, and Locale.US keeps the digits ASCII.
 */
package com.sf.lbs.sflocation.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts of the crash log: its lines' stamps and its daily file names.
 */
public final class DateUtil {
    private DateUtil() {
    }

    public static String dateToCrashLogContent(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }

    public static String dateToCrashLogFileNameStr(Date date) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
    }
}
