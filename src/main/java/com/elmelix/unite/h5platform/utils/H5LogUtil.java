/*
 * Each call fetches the H5 file log from FileLogFactory, runs the format through
 * CbuLogUtil.getVersionNameAndFormat, then logs it with the given arguments.
 */
package com.elmelix.unite.h5platform.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

/**
 * Static wrappers over the "H5" file log, in the form of the other module log utils.
 */
public class H5LogUtil {
    private static final String TAG = "H5";

    /**
     * The private constructor means the class is used only through its static methods.
     */
    private H5LogUtil() {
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

    public static void e(String format, Object... args) {
        getFileLog().e(CbuLogUtil.getVersionNameAndFormat(format), args);
    }

    public static void e(Throwable e) {
        // The throwable's own message is used as the log text.
        getFileLog().e(e, e.getMessage());
    }
}
