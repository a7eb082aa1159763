/*
 * Closes streams without raising their failures, and logs exceptions whose outcome is reported
 * elsewhere.
 */
package com.sf.lbs.api.util;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream and exception helpers of the location SDK.
 */
public final class IOUtils {
    private IOUtils() {
    }

    /**
     * null is skipped and only IOException is swallowed. A RuntimeException from close still
     * reaches the caller.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** An exception the caller handles by other means (a failure callback): only logged. */
    public static void emptyException(Throwable e) {
        // Only the exception's text goes to logcat, not its stack trace.
        Log.d("IOUtils", String.valueOf(e));
    }
}
