/*
 * A static logging facade that forwards a format string and arguments to a FileLog, so callers do
 * not have to build strings. Every method fetches the logger again from FileLogFactory under one
 * fixed tag.
 */
package com.sf.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;

/**
 * 
 * 封装了日志类,使用：
 * LogUtils.d("log debug msg:%s", msg);
 * LogUtils.d("no arg");
 * 等等这样的方式使用,这样就不需要拼接字符串了
 */
public final class LogUtils {

    private static final String TAG = "SF_TEC";
    /**
     * A private constructor, so the class is used only through its static methods.
     */
    private LogUtils()
    {

    }

    public static FileLog getFileLog() {
        return FileLogFactory.get(TAG);
    }

    public static void v(String format, final Object ... args)
    {
        getFileLog().v(format, args);
    }

    public static void d(String format, final Object ... args)
    {
        getFileLog().d(format, args);
    }

    public static void w(String format, final Object ... args)
    {
        getFileLog().w(format, args);
    }

    public static void e(String format, final Object ... args)
    {
        getFileLog().e(format, args);
    }

    /**
     * A call like e("msg", ex) binds to this overload instead of the varargs one, because Java
     * prefers a non-varargs match. The throwable is passed first, with no format arguments.
     */
    public static void e(String format, final Throwable e)
    {
        getFileLog().e(e, format);
    }

    public static void e(Throwable e, String format, final Object ... args)
    {
        getFileLog().e(e, format, args);
    }

    public static void debugWithCaller(final Throwable ex, int stackTraceIndex, String format,
                                       final Object ... args)
    {
        // Passes ex and stackTraceIndex unchanged to FileLog.logWithCaller.
        getFileLog().logWithCaller(ex, stackTraceIndex, format, args);
    }
}
