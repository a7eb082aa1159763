/*
 * Static logging front for the "BoxMeasure" file log, which MeasureUtils writes to. Unlike
 * BusinessLogUtils, it passes each format through unchanged, without the device and version
 * prefix.
 */
package com.elmelix.unite.business.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;

public class MeasureLogUtils {

    private static final String TAG = "BoxMeasure";

    private MeasureLogUtils() {
        super();
    }

    public static FileLog getFileLog() {
        return FileLogFactory.get(TAG);
    }

    public static void v(String format, Object... args) {
        getFileLog().v(format, args);
    }

    public static void d(String format, Object... args) {
        getFileLog().d(format, args);
    }

    public static void w(String format, Object... args) {
        getFileLog().w(format, args);
    }

    public static void e(String format, Object... args) {
        getFileLog().e(format, args);
    }

    public static void e(Throwable tr, String format, Object... args) {
        getFileLog().e(tr, format, args);
    }

    /**
     * Uses the throwable's message as the text, so tr must not be null.
     */
    public static void e(Throwable tr) {
        getFileLog().e(tr, tr.getMessage());
    }

}
