/*
 * Runs statistics work either on a background pool or directly on the caller's thread. Unless a
 * pool is passed in, a cached pool with "StatService-IO" threads is created lazily on first use.
 */
package com.sf.appupdater.stat;

import com.sf.appupdater.common.AppUpdaterThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Dispatcher {

    private ExecutorService executorService;

    Dispatcher() {

    }

    Dispatcher(ExecutorService executorService) {
        this.executorService = executorService;
    }

    /**
     * Synchronized so that concurrent first calls create only one default pool.
     */
    synchronized ExecutorService executorService() {
        if (this.executorService == null) {
            this.executorService = defaultExecutorService();
        }
        return executorService;
    }

    private ExecutorService defaultExecutorService() {
        return Executors.newCachedThreadPool(new AppUpdaterThreadFactory("StatService-IO"));
    }

    public void execute(Runnable runnable) {
        executorService().execute(runnable);
    }

    /**
     * Runs on the caller's thread and blocks until the runnable returns.
     */
    public void executeSynch(Runnable runnable) {
        runnable.run();
    }
}
