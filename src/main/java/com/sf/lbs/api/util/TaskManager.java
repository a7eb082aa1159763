/*
 * Runs background tasks on one shared, lazily created pool. When 10 tasks are running and 1000
 * more are queued, a further task is rejected, the exception is logged and the task never runs, so
 * its listener is never called.
 */
package com.sf.lbs.api.util;

import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskManager {
    ThreadPoolExecutor mThreadPool = null;
    private static TaskManager mManager = null;
    private final static int MAX_THREAD_COUNT = 10;

    private TaskManager() {
        // The core and maximum sizes are equal, so the pool stays at 10 threads, and the
        // keep-alive of 0 has no effect.
        mThreadPool = new ThreadPoolExecutor(MAX_THREAD_COUNT,
                MAX_THREAD_COUNT, 0, TimeUnit.MINUTES,
                new ArrayBlockingQueue<Runnable>(1000),
                new ThreadPoolExecutor.AbortPolicy());
    }

    private static synchronized TaskManager getInstance() {
        if (mManager == null)
            mManager = new TaskManager();
        return mManager;
    }

    public static synchronized void runTask(Runnable runnable) {
        try {
            getInstance().mThreadPool.execute(runnable);
        } catch (Exception ex) {
            Log.d("TaskManager", ex.toString());
            ex.printStackTrace();
        }
    }
}
