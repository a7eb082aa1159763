/*
 * Runs tasks on the main thread through HandlerUtil.runUITask or on a shared background pool.
 */
package com.elmelix.unite.artemis.util;

import com.elmelix.unite.business.utils.HandlerUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 主线程/后台线程执行
 */
public class ThreadUtils {
    /**
     * A cached pool creates threads as needed and reuses idle ones, so async tasks never queue
     * behind each other.
     */
    private static final ExecutorService ASYNC = Executors.newCachedThreadPool();

    public static void execFunMain(Runnable runnable) {
        HandlerUtil.runUITask(runnable);
    }

    public static void execFunAsync(Runnable runnable) {
        ASYNC.execute(runnable);
    }
}
