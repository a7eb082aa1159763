/*
 * Closes a Closeable quietly by delegating to Utils.closeQuietly.
 */
package com.sf.network.http.utils;

import java.io.Closeable;

public final class IoUtils {
    private IoUtils() {
    }

    public static void close(Closeable closeable) {
        Utils.closeQuietly(closeable);
    }
}
