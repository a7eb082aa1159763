/*
 * Static helpers that write to the file log named by TAG, which is fetched again from
 * FileLogFactory on every call. Each method that takes a format string first runs it through
 * CbuLogUtil.getVersionNameAndFormat, then hands it and the arguments to the FileLog method of the
 * same level.
 */
package com.elmelix.unite.digitalplatform.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

public class DigitalplatformLogUtils {
    private static final String TAG = "Digitalplatform";

    private DigitalplatformLogUtils() {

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
     * The throwable's own message is used as the text, so this overload adds no version prefix.
     */
    public static void e(Throwable throwable) {
        getFileLog().e(throwable, throwable.getMessage());
    }

}
