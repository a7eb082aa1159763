/*
 * Runs upload tasks for the statistics service on a single background thread. start() runs an
 * UploadTask first after 10 seconds and then 90 seconds after each run finishes. setInterval swaps
 * in a fresh executor that uses the new gap. executeNow queues one-off work on the current
 * executor's thread, so it runs between uploads.
 */
package com.sf.appupdater.stat;

import com.sf.appupdater.common.AppUpdaterThreadFactory;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Scheduler {

    // 首次上传延迟，秒
    private static final long INITIAL_DELAY = 10;

    // 默认上报周期，秒
    private static final long DEFAULT_PERIOD = 90;

    private StatService statService;
    private ScheduledExecutorService scheduledExecutorService;

    Scheduler(StatService statService) {
        this.statService = statService;
        this.scheduledExecutorService = defaultExecutorService();
    }

    void start() {
        UploadTask uploadTask = new UploadTask(this.statService);
        // Calling start() more than once adds another periodic task to the same executor.
        scheduledExecutorService.scheduleWithFixedDelay(uploadTask, INITIAL_DELAY, DEFAULT_PERIOD, TimeUnit.SECONDS);
    }

    void executeNow(Runnable runnable) {
        scheduledExecutorService.execute(runnable);
    }

    void shutdown() {
        scheduledExecutorService.shutdown();
    }

    /**
     * The interval is in seconds, and the first run again waits the 10-second initial delay.
     * Shutting down the old executor cancels its pending periodic run, but a run already in
     * progress finishes.
     */
    synchronized void setInterval(long interval) {
        if (!scheduledExecutorService.isShutdown()) {
            scheduledExecutorService.shutdown();
        }

        this.scheduledExecutorService = defaultExecutorService();
        UploadTask uploadTask = new UploadTask(statService);
        scheduledExecutorService.scheduleWithFixedDelay(uploadTask, INITIAL_DELAY, interval, TimeUnit.SECONDS);
    }

    private ScheduledExecutorService defaultExecutorService() {
        return Executors.newSingleThreadScheduledExecutor(new AppUpdaterThreadFactory("StatService-Scheduler"));
    }
}
