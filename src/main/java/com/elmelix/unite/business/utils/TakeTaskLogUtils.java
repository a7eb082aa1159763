/*
 * Writes debug and error lines, and throwables, to the file log named "takeTask", each format
 * passing through CbuLogUtil.getVersionNameAndFormat first.
 */
package com.elmelix.unite.business.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;

/**
 * 日志
 */
public class TakeTaskLogUtils {
    private static final String TAG = "takeTask";

    private TakeTaskLogUtils() {
    }

    public static FileLog getFileLog() {
        return FileLogFactory.get(TAG);
    }

    public static void d(String format, Object... args) {
        getFileLog().d(CbuLogUtil.getVersionNameAndFormat(format), args);
    }

    public static void e(String format, Object... args) {
        getFileLog().e(CbuLogUtil.getVersionNameAndFormat(format), args);
    }

    public static void e(Throwable throwable) {
        // String.valueOf turns a null message into "null", so a throwable without a message still
        // logs.
        getFileLog().e(throwable, String.valueOf(throwable.getMessage()));
    }
}
