/*
 * Factory for NdRequestQueue; every call makes a new queue with its own thread pool, so callers
 * must reuse one queue to share threads.
 */
package com.sf.download.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Builds download queues. Downloads are not cached, so cacheDir may be null.
 */
public final class NdNetroid {
    private NdNetroid() {
    }

    public static NdRequestQueue newRequestQueue(Context context, File cacheDir) {
        return newRequestQueue(context, new Handler(Looper.getMainLooper()), cacheDir);
    }

    /**
     * @param statusHandler where listener callbacks run
     */
    public static NdRequestQueue newRequestQueue(Context context, Handler statusHandler, File cacheDir) {
        // A null handler falls back to the main looper, so callbacks then run on the UI thread.
        return new NdRequestQueue(statusHandler == null ? new Handler(Looper.getMainLooper()) : statusHandler);
    }
}
