/*
 * Closes a stream without throwing: null does nothing and IOException is swallowed, while runtime
 * exceptions still propagate.
 */
package com.elmelix.unite.business.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * 流关闭
 */
public class IOUtil {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
