/*
 * File filter for a FileLog directory. A file's start time is parsed from its name with the same
 * pattern FileLog uses for names, and its end is its last-modified time. A file is accepted when
 * it overlaps the requested range and is not past the age limit.
 */
package com.sf.andlib.log.upload;

import java.io.File;
import java.io.FileFilter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Accepts the log files (named by their start time) begun by the end of end's day and still
 * written after start, and not older than existDays.
 */
public class LogFileFilter implements FileFilter {
    private final long start;
    private final long end;
    private final int existDays;
    private final SimpleDateFormat format = new SimpleDateFormat(AnayTask.DEFAULT_PATTERN, Locale.US);

    public LogFileFilter(long start, long end, int existDays) {
        this.start = start;
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(end);
        day.set(Calendar.HOUR_OF_DAY, 23);
        day.set(Calendar.MINUTE, 59);
        day.set(Calendar.SECOND, 59);
        day.set(Calendar.MILLISECOND, 999);
        // end is widened to the last millisecond of its day in the device's time zone, so a file
        // begun late that day still counts; e.g. end at 10:00 becomes 23:59:59.999.
        this.end = day.getTimeInMillis();
        this.existDays = existDays;
    }

    @Override
    public boolean accept(File file) {
        if (!file.isFile()) {
            return false;
        }
        long begun;
        try {
            begun = format.parse(file.getName()).getTime();
        } catch (ParseException e) {
            // Names whose start does not parse, such as other files in the folder, are rejected.
            return false;
        }
        // Same age rule as FileLog's cleanup, judged by last-modified time.
        long oldest = System.currentTimeMillis() - existDays * 24L * 60 * 60 * 1000;
        return begun <= end && file.lastModified() >= start && file.lastModified() >= oldest;
    }
}
