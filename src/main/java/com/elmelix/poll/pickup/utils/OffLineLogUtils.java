package com.elmelix.poll.pickup.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;

/**
 * Static front for the file log tagged "pffline". Every call fetches the log from FileLogFactory
 * again.
 */
public class OffLineLogUtils {

    /**
     * Changing this changes the name passed to FileLogFactory.
     */
    private static final String TAG = "pffline";


    /**
     * Private, so the class is used only through its static methods.
     */
    private OffLineLogUtils() {

    }

    public static FileLog getFileLog() {
        return FileLogFactory.get(TAG);
    }

    /**
     * Sends a verbose log message.
     *
     * @param message message string, support format method eg.param1:%s param2:%s ...
     * @param args    arguments to format method of message
     */
    public static void v(String message, Object... args) {
        getFileLog().v(message, args);
    }

    /**
     * Sends a debug log message.
     *
     * @param message message string, support format method eg.param1:%s param2:%s ...
     * @param args    arguments to format method of message
     */
    public static void d(String message, Object... args) {
        getFileLog().d(message, args);
    }

    /**
     * Sends a warning log message.
     *
     * @param message message string, support format method eg.param1:%s param2:%s ...
     * @param args    arguments to format method of message
     */
    public static void w(String message, Object... args) {
        getFileLog().w(message, args);
    }

    /**
     * Sends a error log message.
     *
     * @param message message string, support format method eg.param1:%s param2:%s ...
     * @param args    arguments to format method of message
     */
    public static void e(String message, Object... args) {
        getFileLog().e(message, args);
    }

    /**
     * Sends a error log message and includes a stack trace.
     *
     * @param e       exception for stack trace
     * @param message message string, support format method eg.param1:%s param2:%s ...
     * @param args    arguments to format method of message
     */
    public static void e(Throwable e, String message, Object... args) {
        getFileLog().e(e, message, args);
    }

    /**
     * Sends a error log message and includes a stack trace.
     *
     * @param e exception for stack trace
     */
    public static void e(Throwable e) {
        // Logs the stack trace with a null message and no format arguments.
        e(e, null);
    }

}
