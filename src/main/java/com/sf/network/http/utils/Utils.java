/*
 * Holds a lazily created main-thread Handler shared across the process, plus a close helper that
 * ignores null and swallows every Exception.
 */
package com.sf.network.http.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;

public final class Utils {
    private static Handler sUiHandler;

    private Utils() {
    }

    /**
     * Synchronized so that concurrent first calls create only one Handler.
     */
    public static synchronized Handler getUiHandler() {
        if (sUiHandler == null) {
            sUiHandler = new Handler(Looper.getMainLooper());
        }
        return sUiHandler;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
