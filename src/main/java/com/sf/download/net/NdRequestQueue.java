/*
 * Runs work on a pool of threads and posts callbacks to one handler.
 */
package com.sf.download.net;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Worker threads for downloads and the handler their callbacks are delivered on.
 */
public class NdRequestQueue {
    /**
     * A cached pool sets no thread limit, so any bound comes from callers.
     */
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private final Handler mDelivery;

    public NdRequestQueue(Handler delivery) {
        mDelivery = delivery;
    }

    public void execute(Runnable work) {
        mExecutor.execute(work);
    }

    public void deliver(Runnable callback) {
        mDelivery.post(callback);
    }

    public void stop() {
        // Interrupts running work; execute after this throws RejectedExecutionException.
        mExecutor.shutdownNow();
    }
}
