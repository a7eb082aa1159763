/*
 * Static log helpers that each fetch the "ComCourier" file log from FileLogFactory and pass the
 * message on; the private constructor keeps the class from being instantiated.
 */
package com.elmelix.unite.feedback.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

/**
 * Static wrappers over the "ComCourier" file log, in the form of the other module log utils.
 */
public class ComCourierLogUtils {
    private static final String TAG = "ComCourier";

    private ComCourierLogUtils() {
    }

    public static FileLog getFileLog() {
        return FileLogFactory.get(TAG);
    }

    public static void d(String format, Object... args) {
        // The format goes through CbuLogUtil.getVersionNameAndFormat before the file log applies
        // the arguments.
        getFileLog().d(CbuLogUtil.getVersionNameAndFormat(format), args);
    }

    public static void w(String format, Object... args) {
        getFileLog().w(CbuLogUtil.getVersionNameAndFormat(format), args);
    }

    public static void e(String format, Object... args) {
        getFileLog().e(CbuLogUtil.getVersionNameAndFormat(format), args);
    }

    public static void e(Throwable e) {
        // This overload skips that step and logs the exception with its own message; e must not be
        // null, since getMessage is called on it.
        getFileLog().e(e, e.getMessage());
    }
}
