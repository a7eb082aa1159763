/*
 * Static logging facade that sends verbose, debug, warning, error and caller-tagged messages to
 * the FileLog that FileLogFactory returns for one fixed tag, so every scanner class writes to the
 * same log.
 */
package com.caldalor.scan.b;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;

/**
 * Andlib封装扫描库，日志增对调用者
 *
 */

public class DdScanLogUtils {
    private static final String TAG = "DdScan";
    private DdScanLogUtils(){

    }

    /**
     * Asks the factory for the logger on every call instead of keeping a reference, so each
     * logging method goes through this lookup.
     */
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

    public static void e(Throwable tr, String msg, Object... args) {
        getFileLog().e(tr, msg, args);
    }
    public static void logWithCaller(String msg, Object... args) {
        getFileLog().logWithCaller(null, 4, msg, args);
    }

}
