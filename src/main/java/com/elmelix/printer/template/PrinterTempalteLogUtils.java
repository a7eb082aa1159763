/*
 * Static facade that passes verbose, debug, warning and error calls, with their format arguments,
 * to the file logger that FileLogFactory returns for the fixed tag "printerTemplate"; the logger
 * is fetched again on each call.
 */
package com.elmelix.printer.template;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;

/**
 * fileLog打印
 * <p>
 * 类用法与Log用法一致，参照：{@link FileLog}
 */

public class PrinterTempalteLogUtils {

    private static final String TAG = "printerTemplate"; // 可根据需要设置
    private PrinterTempalteLogUtils() { //no instance
    }

    public static FileLog getFileLog() {
        return FileLogFactory.get(TAG);
    }

    public static void v(String msg, Object... args) {
        getFileLog().v(msg, args);
    }

    public static void d(String msg, Object... args) {
        getFileLog().d(msg, args);
    }

    public static void w(String msg, Object... args) {
        getFileLog().w(msg, args);
    }

    public static void e(String msg, Object... args) {
        getFileLog().e(msg, args);
    }

    public static void e(Throwable cause, String msg, Object... args) {
        getFileLog().e(cause, msg, args);
    }

    /**
     * Logs the throwable with a null message.
     */
    public static void e(Throwable cause) {
        e(cause, null);
    }
}
