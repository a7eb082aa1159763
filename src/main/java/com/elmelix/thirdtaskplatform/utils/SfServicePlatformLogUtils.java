/*
 * Static logging front end that sends each message to the FileLog that FileLogFactory returns for
 * the tag "serviceplatform". Each method that takes a format first passes it through
 * CbuLogUtil.getVersionNameAndFormat. It then forwards the result, with its parameters, to the
 * FileLog method of the same level, and the class cannot be instantiated.
 */
package com.elmelix.thirdtaskplatform.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

public class SfServicePlatformLogUtils {
    private static final String TAG = "serviceplatform";

    private SfServicePlatformLogUtils() {
    }

    public static FileLog getFileLog() {
        return FileLogFactory.get(TAG);
    }

    public static void v(String format, Object... params) {
        getFileLog().v(CbuLogUtil.getVersionNameAndFormat(format), params);
    }

    public static void d(String format, Object... params) {
        getFileLog().d(CbuLogUtil.getVersionNameAndFormat(format), params);
    }

    public static void w(String format, Object... params) {
        getFileLog().w(CbuLogUtil.getVersionNameAndFormat(format), params);
    }

    public static void e(String format, Object... params) {
        getFileLog().e(CbuLogUtil.getVersionNameAndFormat(format), params);
    }

    public static void e(Throwable e, String format, Object... params) {
        getFileLog().e(e, CbuLogUtil.getVersionNameAndFormat(format), params);
    }

    public static void logWithCaller(Throwable e, int level, String format, Object... params) {
        getFileLog().logWithCaller(e, level, CbuLogUtil.getVersionNameAndFormat(format), params);
    }

    /**
     * This overload does not go through CbuLogUtil: the throwable's own message is the log text.
     */
    public static void e(Throwable e) {
        getFileLog().e(e, e.getMessage());
    }
}
