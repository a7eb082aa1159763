/*
 * Sends every message to the file log for the uniteMain tag. Each format string is first passed
 * through CbuLogUtil.getVersionNameAndFormat, and the arguments are forwarded unchanged. Verbose
 * calls produce nothing.
 */
package com.elmelix.unite.comuser.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

/**
 * 日志输出封装, 模块化不同的tag, 便于日志搜索
 */
public class UserLogUtils {
    private static final String TAG = "uniteMain";

    private UserLogUtils() {
    }

    public static FileLog getFileLog() {
        // The logger is looked up from the factory on every call; no reference is cached here.
        return FileLogFactory.get(TAG);
    }

    /**
     * @see FileLog#d(String, Object...)
     */
    public static void d(String format, Object... args) {
        getFileLog().d(CbuLogUtil.getVersionNameAndFormat(format), args);
    }

    /**
     * @see FileLog#w(String, Object...)
     */
    public static void w(String format, Object... args) {
        getFileLog().w(CbuLogUtil.getVersionNameAndFormat(format), args);
    }

    /**
     * @see FileLog#e(String, Object...)
     */
    public static void e(String format, Object... args) {
        getFileLog().e(CbuLogUtil.getVersionNameAndFormat(format), args);
    }

    public static void e(Throwable t, String format, Object... args) {
        getFileLog().e(t, CbuLogUtil.getVersionNameAndFormat(format), args);
    }

    public static void e(Throwable t) {
        // Unlike the other overloads, the throwable's message is used as is, without going through
        // the version formatting step.
        getFileLog().e(t, t.getMessage());
    }

    /**
     * verbose 日志不输出
     */
    public static void v(String format, Object... args) {
    }

}
