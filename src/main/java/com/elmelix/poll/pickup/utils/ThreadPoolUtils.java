/*
 * Holds two lazily built thread pools: one with up to eight workers for parallel jobs, and one
 * with a single worker for jobs that must not overlap. Both getters use double-checked locking on
 * mLock with volatile fields. The stop methods take the same lock, shut the pool down at once and
 * null the field, so the next submit builds a new pool. When a pool's 100-slot queue is full and
 * it cannot add threads, CallerRunsPolicy runs the job on the submitting thread.
 */
package com.elmelix.poll.pickup.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolUtils {
    private static volatile ExecutorService mMutiExecutor;
    private static volatile ExecutorService mSingleExecutor;
    private static final Object mLock = new Object();

    //获取自定义的ExecutorService
    private static ExecutorService getMutiExecutorInstance() {

        if (mMutiExecutor == null) {
            synchronized (mLock) {
                if (mMutiExecutor == null) {
                    // Four core threads; threads five to eight are added only after the queue of
                    // 100 is full, and any extra thread idle for 60 seconds is ended.
                    mMutiExecutor = new ThreadPoolExecutor(4, 8,
                            60L, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<>(100),
                            new MyPoolFactory(),
                            new ThreadPoolExecutor.CallerRunsPolicy());
                }
            }
        }

        return mMutiExecutor;
    }

    private static ExecutorService getSingleExecutorInstance() {

        if (mSingleExecutor == null) {
            synchronized (mLock) {
                if (mSingleExecutor == null) {
                    // With one worker, queued jobs run one after another; only a job run by the
                    // caller on overflow can run beside them.
                    mSingleExecutor = new ThreadPoolExecutor(1, 1,
                            60L, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<>(100),
                            new MyPoolFactory(),
                            new ThreadPoolExecutor.CallerRunsPolicy());
                }
            }
        }

        return mSingleExecutor;
    }

    /**
     * 执行多线程操作
     *
     * @param run 需要执行的Runnable
     */
    public static void exeFunMutiThreadPool(Runnable run) {
        getMutiExecutorInstance().execute(run);
    }

    /**
     * 执行单线程操作
     *
     * @param run 需要执行的Runnable
     */
    public static void exeFunSingleThreadPool(Runnable run) {
        getSingleExecutorInstance().execute(run);
    }

    /**
     * 停止线程池中的所有线程任务
     */
    public static void stopAllRunableSingleExecutor() {
        synchronized (mLock) {
            try {
                if (mSingleExecutor != null && !mSingleExecutor.isShutdown()) {
                    OffLineLogUtils.e("shutdownnoSingleExecutor");
                    // shutdownNow interrupts running jobs and drops queued ones; jobs submitted
                    // afterwards go to a freshly built pool.
                    mSingleExecutor.shutdownNow();
                }
            } catch (Exception e) {
                OffLineLogUtils.e(e);
            } finally {
                mSingleExecutor = null;
            }
        }
    }

    public static void stopAllRunableMutiExecutor() {
        synchronized (mLock) {
            try {
                if (mMutiExecutor != null && !mMutiExecutor.isShutdown()) {
                    OffLineLogUtils.e("shutdownnoMutiExecutor");
                    mMutiExecutor.shutdownNow();
                }
            } catch (Exception e) {
                OffLineLogUtils.e(e);
            } finally {
                mMutiExecutor = null;
            }
        }
    }

    private static class MyPoolFactory implements ThreadFactory {

        /**
         * Each pool gets its own factory, so thread names restart at OffLineSdkWorker-1 for every
         * pool built.
         */
        private int index=0;
        @Override
        public Thread newThread(Runnable r) {
            ++index;
            return new Thread(r, "OffLineSdkWorker-" +index);
        }
    }
}
