/*
 * Static helper that gets a FileLog from FileLogFactory by tag and forwards a message and optional
 * format arguments at one of five levels. Each level method uses the default tag "ReactLog" when
 * the tag is null, so FileLogFactory.get never receives a null tag from here.
 */
package com.sf.react.logger.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;

public class ReactLogUtils {
    private static final String DF_TAG = "ReactLog";

    /**
     * The private constructor keeps the class static-only.
     */
    private ReactLogUtils() {
    }

    /**
     * 获取日志工具
     *
     * @param tag 日志标签
     * @return 日志工具
     */
    public static FileLog getFileLog(String tag) {
        return FileLogFactory.get(tag);
    }

    /**
     * The arguments go to FileLog unchanged; applying args to message is left to FileLog.
     */
    public static void v(String tag, String message, Object... args) {
        if (tag == null) {
            getFileLog(DF_TAG).v(message, args);
        } else {
            getFileLog(tag).v(message, args);
        }
    }

    public static void d(String tag, String message, Object... args) {
        if (tag == null) {
            getFileLog(DF_TAG).d(message, args);
        } else {
            getFileLog(tag).d(message, args);
        }
    }

    public static void i(String tag, String message, Object... args) {
        if (tag == null) {
            getFileLog(DF_TAG).i(message, args);
        } else {
            getFileLog(tag).i(message, args);
        }
    }

    public static void w(String tag, String message, Object... args) {
        if (tag == null) {
            getFileLog(DF_TAG).w(message, args);
        } else {
            getFileLog(tag).w(message, args);
        }
    }

    public static void e(String tag, String message, Object... args) {
        if (tag == null) {
            getFileLog(DF_TAG).e(message, args);
        } else {
            getFileLog(tag).e(message, args);
        }
    }
}
