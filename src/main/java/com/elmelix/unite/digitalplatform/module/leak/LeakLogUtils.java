/*
 * Static logging helper that writes to the file log registered under the "leakLog" tag, which it
 * looks up again on each call. Each level method first passes the format through
 * CbuLogUtil.getVersionNameAndFormat and then hands the format and arguments to the matching
 * FileLog method.
 */
package com.elmelix.unite.digitalplatform.module.leak;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

public class LeakLogUtils {

    private LeakLogUtils() {

    }

    private static final String TAG = "leakLog";

    public static FileLog getFileLog() {
        return FileLogFactory.get(TAG);
    }

    public static void v(String format, Object... args) {
        format = CbuLogUtil.getVersionNameAndFormat(format);
        getFileLog().v(format, args);
    }

    public static void d(String format, Object... args) {
        format = CbuLogUtil.getVersionNameAndFormat(format);
        getFileLog().d(format, args);
    }

    public static void w(String format, Object... args) {
        format = CbuLogUtil.getVersionNameAndFormat(format);
        getFileLog().w(format, args);
    }

    public static void e(String format, Object... args) {
        format = CbuLogUtil.getVersionNameAndFormat(format);
        getFileLog().e(format, args);
    }

    public static void e(Throwable throwable, String format, Object... args) {
        format = CbuLogUtil.getVersionNameAndFormat(format);
        getFileLog().e(throwable, format, args);
    }

    /**
     * Skips the format step and uses the throwable's own message as the log text.
     */
    public static void e(Throwable throwable) {
        getFileLog().e(throwable, throwable.getMessage());
    }

}
