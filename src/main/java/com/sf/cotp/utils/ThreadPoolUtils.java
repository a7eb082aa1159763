/*
 * Runs submitted tasks on one shared background thread, with a queue that holds up to ten waiting
 * tasks. All callers share this single static pool, so tasks run one at a time in the order
 * submitted.
 */
package com.sf.cotp.utils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolUtils {

    //核心池的大小（即线程池中的线程数目大于这个参数时，提交的任务会被放进任务缓存队列）
    private static int CORE_POOL_SIZE = 1;
    //线程池最大能容忍的线程数
    private static int MAX_POOL_SIZE = 1;
    //线程存活保持时间
    private static int KEEP_ALIVE_TIME = 10000;
    //任务缓存队列及排队策略
    private static BlockingQueue workQueue = new ArrayBlockingQueue(10);
    //线程工厂
    private static ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger integer = new AtomicInteger();

        public Thread newThread(Runnable r) {
            // Thread names carry a counter that starts at 0.
            return new Thread(r, "check-server-ThreadPool thread:" + integer.getAndIncrement());
        }
    };
    //线程池对象
    private static ThreadPoolExecutor threadPool = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME,
            TimeUnit.SECONDS, workQueue, threadFactory);

    private ThreadPoolUtils() {
    }


    /**
     * If the thread is busy and ten tasks are already waiting, a new task is rejected by the
     * executor's default policy with a RejectedExecutionException.
     */
    public static void execute(Runnable runnable) {
        threadPool.execute(runnable);
    }

    public static void execute(FutureTask futureTask) {
        threadPool.execute(futureTask);
    }

    /**
     * Passing true interrupts the task's thread if the task is already running.
     */
    public static void cancel(FutureTask futureTask) {
        futureTask.cancel(true);
    }


}
