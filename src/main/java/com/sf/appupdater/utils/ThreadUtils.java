/*
 * Thread checks and sleeping.
 */
package com.sf.appupdater.utils;

import android.os.Looper;

public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static boolean isInMainThread() {
        // False on threads without a Looper, because myLooper is then null.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see the interruption; the sleep
            // ends early.
            Thread.currentThread().interrupt();
        }
    }
}
