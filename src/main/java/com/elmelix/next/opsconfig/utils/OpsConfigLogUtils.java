/*
 * Static logging helper for the OpsConfig tag. Each level method looks up the FileLog from
 * FileLogFactory and passes the format string through CbuLogUtil.getVersionNameAndFormat before
 * logging it with the given arguments.
 */
package com.elmelix.next.opsconfig.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

/**
 * Log工具类
 * <p/>
 */
public class OpsConfigLogUtils {
    private static final String TAG = "OpsConfig";

    private OpsConfigLogUtils() {
    }

    public static FileLog getFileLog() {
        return FileLogFactory.get(TAG);
    }

    public static void v(String format, Object... args) {
        getFileLog().v(CbuLogUtil.getVersionNameAndFormat(format), args);
    }

    public static void d(String format, Object... args) {
        getFileLog().d(CbuLogUtil.getVersionNameAndFormat(format), args);
    }

    public static void w(String format, Object... args) {
        getFileLog().w(CbuLogUtil.getVersionNameAndFormat(format), args);
    }

    public static void e(String format, Object... args) {
        getFileLog().e(CbuLogUtil.getVersionNameAndFormat(format), args);
    }

    public static void e(Throwable throwable, String format, Object... args) {
        getFileLog().e(throwable, CbuLogUtil.getVersionNameAndFormat(format), args);
    }

    /**
     * The throwable's own message serves as the format string and no arguments are given, so
     * unlike the other methods this one does not pass the text through CbuLogUtil first.
     */
    public static void e(Throwable throwable) {
        getFileLog().e(throwable, throwable.getMessage());

    }
}
