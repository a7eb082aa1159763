/*
 * Routes log calls to the file log named by TAG. Only d adds the CbuLogUtil version prefix. The
 * error overloads pass their format and arguments straight to FileLog, and the single-Throwable
 * form logs the throwable's own message.
 */
package com.elmelix.unite.digitalplatform.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

public class FileLogUtils {
    private static final String TAG = "Next";

    private FileLogUtils() {

    }

    public static FileLog getFileLog() {
        return FileLogFactory.get(TAG);
    }

    public static void d(String format, Object... args) {
        getFileLog().d(CbuLogUtil.getVersionNameAndFormat(format), args);
    }

    public static void e(Throwable throwable) {
        getFileLog().e(throwable, throwable.getMessage());
    }

    public static void e(String format, Object... args) {
        getFileLog().e(format, args);
    }

    public static void e(Throwable throwable, String format, Object... args) {
        getFileLog().e(throwable, format, args);
    }

}
