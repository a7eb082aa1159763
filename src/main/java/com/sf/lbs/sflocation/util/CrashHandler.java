/*
 * Records an uncaught exception with its thread name and stack trace through UploadCrashLog. It
 * then passes the exception on to the handler that was the default when the single instance was
 * made.
 */
package com.sf.lbs.sflocation.util;

import android.app.Application;

import com.sf.lbs.api.util.CommUtil;

/**
 * Records each uncaught exception in the tracking module's crash log (UploadCrashLog), then hands it to the handler
 * that was installed before.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;

    private final Thread.UncaughtExceptionHandler previous;

    private CrashHandler(Application application) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // When the current default is already a CrashHandler, its own predecessor is taken
        // instead, so the chain never calls a CrashHandler twice.
        previous = current instanceof CrashHandler ? ((CrashHandler) current).previous : current;
    }

    /**
     * Only the first call builds the instance; later calls return it, whatever application they
     * pass.
     */
    public static synchronized CrashHandler getInstance(Application application) {
        if (instance == null) {
            instance = new CrashHandler(application);
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        UploadCrashLog.saveCrashLog(thread.getName() + " " + CommUtil.getStackTrace(ex));
        // With no earlier handler, nothing more runs after the log is saved.
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
