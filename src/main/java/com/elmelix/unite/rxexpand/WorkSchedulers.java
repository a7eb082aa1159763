/*
 * Hands out RxJava Schedulers backed by two shared PriorityScheduler instances, one over the job
 * executor and one over the UI-thread executor. Every overload ends in groupWithPriority(priority,
 * name), and fills in priority 5 and a null name when they are left out.
 */
package com.elmelix.unite.rxexpand;

import android.support.annotation.NonNull;

import com.elmelix.unite.rxexpand.executor.ExecutorProvider;
import com.elmelix.unite.rxexpand.executor.JobExecutorProvider;
import com.elmelix.unite.rxexpand.executor.UIThreadExecutorProvider;

import rx.Scheduler;

public final class WorkSchedulers {

    private static final PriorityScheduler JOB_SCHEDULER = new PriorityScheduler(JobExecutorProvider
            .getInstance());

    private static PriorityScheduler MAIN_SCHEDULER = new PriorityScheduler
            (UIThreadExecutorProvider.getInstance());

    public static Scheduler pool() {
        return pool(5, null);
    }

    public static Scheduler pool(int i) {
        return pool(i, null);
    }

    public static Scheduler pool(String str) {
        return pool(5, str);
    }

    public static Scheduler pool(int i, String str) {
        return JOB_SCHEDULER.groupWithPriority(i, str);
    }

    public static Scheduler main() {
        return main(5, null);
    }

    public static Scheduler main(int i) {
        return main(i, null);
    }

    public static Scheduler main(String str) {
        return main(5, str);
    }

    public static Scheduler main(int i, String str) {
        return MAIN_SCHEDULER.groupWithPriority(i, str);
    }

    /**
     * Unlike pool and main, this builds a new PriorityScheduler on every call, so schedulers from
     * separate calls share no scheduler object, only whatever the given provider shares.
     */
    public static Scheduler from(@NonNull ExecutorProvider executorProvider) {
        return new PriorityScheduler(executorProvider).groupWithPriority(
                5, null);
    }
}
