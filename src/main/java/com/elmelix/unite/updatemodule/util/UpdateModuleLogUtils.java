/*
 * Sends update-module log lines to the file log named "updateModule", passing each format through
 * CbuLogUtil.getVersionNameAndFormat before FileLog formats it with the arguments.
 */
package com.elmelix.unite.updatemodule.util;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;
import com.elmelix.unite.business.utils.CbuLogUtil;

/**
 * 日志输出封装, 模块化不同的tag, 便于日志搜索
 */
public class UpdateModuleLogUtils {
    private static final String TAG = "updateModule";

    private UpdateModuleLogUtils() {
    }

    /**
     * Looks the log up by tag on every call instead of caching it.
     */
    public static FileLog getFileLog() {
        return FileLogFactory.get(TAG);
    }

    /**
     * @see FileLog#d(String, Object...)
     */
    public static void d(String format, Object... args) {
        getFileLog().d(CbuLogUtil.getVersionNameAndFormat(format), args);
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

    /**
     * Uses the throwable's own message as the format string, with no arguments.
     */
    public static void e(Throwable t) {
        getFileLog().e(t, t.getMessage());
    }
}
