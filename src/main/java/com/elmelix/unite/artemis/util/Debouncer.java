/*
 * Coalesces repeated requests that share a key into one delayed callback. call inserts a
 * DelayedTask into delayedMap and schedules it on that key's own single-thread executor from
 * schedMap, but only if no task for an equal Param is already pending. Calls that arrive while one
 * is pending are dropped, so the first call's interval and extraParam win. When the task fires it
 * passes the Param to the callback through an Rx pipeline and then clears the pending entry, so
 * the next call schedules again. terminate shuts executors down and forgets pending entries.
 */
package com.elmelix.unite.artemis.util;

import com.elmelix.unite.business.utils.RxUtils;

import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

public class Debouncer {
    /**
     * Pending task per key; an entry exists from scheduling until the task's run has finished its
     * finally block.
     */
    private final ConcurrentHashMap<Param, DelayedTask> delayedMap;
    /**
     * One executor per key, created on first use and kept after its task runs so later calls reuse
     * it; entries are removed only by terminate.
     */
    private final ConcurrentHashMap<Param, ScheduledExecutorService> schedMap;
    private final Callback<Param> callback;
    /**
     * Upper bound for callRandom: nextInt(299) gives 0 to 298, plus 1 gives 1 to 299 seconds, that
     * is 1000 to 299000 ms.
     */
    private static final int BOUND = 299;
    private Random random;

    public interface Callback<T> {
        void call(T params);
    }

    /**
     * Identifies a debounced caller by key; extraParam only travels to the callback and is not
     * part of equality.
     */
    public static class Param<T, E> {
        public T key;
        public E extraParam;

        public Param(T key, E extraParam) {
            this.key = key;
            this.extraParam = extraParam;
        }

        public Param(T key) {
            this.key = key;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            Param param = (Param) o;
            // Only key is compared, so Param("a", 1) equals Param("a", 2) and both share one
            // pending task and one executor.
            return Objects.equals(key, param.key);
        }

        @Override
        public int hashCode() {
            // Hash comes from key alone, which keeps it consistent with equals.
            return Objects.hash(key);
        }

        @Override
        public String toString() {
            return "Param{" +
                    "key=" + key +
                    ", extraParam=" + extraParam +
                    '}';
        }
    }

    public Debouncer(Callback<Param> callback) {
        this.delayedMap = new ConcurrentHashMap<>();
        this.schedMap = new ConcurrentHashMap<>();
        this.random = new Random();
        this.callback = callback;
    }

    /**
     * 随机间隔时间调用
     *
     * @param param 参数
     */
    public void callRandom(Param param) {
        //5分钟
        int interval = random.nextInt(BOUND) + 1;
        call(param, interval * 1000);
    }

    /**
     * 防抖调用
     *
     * @param param    任务参数
     * @param interval 间隔时间，0：立即执行
     */
    public void call(Param param, final long interval) {

        final DelayedTask task = new DelayedTask(interval, param);
        ArtemisLogUtils.e("Debouncer call param: %s, interval: %sms", param, task.interval);
        // putIfAbsent is atomic, so of concurrent calls for one key only the one that inserts
        // schedules; an interval of 0 runs the task as soon as the executor thread picks it up.
        if (delayedMap.putIfAbsent(param, task) == null) {
            ArtemisLogUtils.e("Debouncer schedule param: %s, interval: %sms", param, task.interval);
            getScheduled(param).schedule(task, task.interval, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Returns the key's executor, creating and storing a one-thread scheduler the first time a key
     * is seen.
     */
    private ScheduledExecutorService getScheduled(Param param) {

        ScheduledExecutorService scheduled = schedMap.get(param);
        if (scheduled == null) {
            scheduled = Executors.newScheduledThreadPool(1);
            schedMap.put(param, scheduled);
        }

        return scheduled;
    }

    /**
     * 结束指定的调用者id
     *
     * @param param 唯一标识
     */
    public void terminate(Param param) {

        // shutdownNow cancels a task still waiting on its delay and attempts to interrupt one that
        // is running; both map entries are then dropped, so a later call for the key starts with a
        // new executor.
        getScheduled(param).shutdownNow();
        delayedMap.remove(param);
        schedMap.remove(param);
    }

    /**
     * 结束所有定时器
     */
    public void terminate() {

        // Stops every known executor and clears the pending entry for its key.
        for (Map.Entry<Param, ScheduledExecutorService> entry : schedMap.entrySet()) {
            entry.getValue().shutdownNow();
            delayedMap.remove(entry.getKey());
            ArtemisLogUtils.e("Debouncer terminate param: %s", entry.getKey());
        }
        schedMap.clear();
    }

    /**
     * 每个调用扩展对象
     */
    private class DelayedTask implements Runnable {

        private final long createTime;
        private final long interval;
        private final Param param;
        /**
         * Lock belongs to this task instance, so it serializes only runs of this one task.
         */
        private final Object lock = new Object();

        public DelayedTask(long interval, Param param) {
            this.param = param;
            this.interval = interval;
            // Creation time is used only to log how long the task waited before running.
            this.createTime = System.currentTimeMillis();
        }

        @Override
        public void run() {
            synchronized (lock) {
                try {
                    ArtemisLogUtils.e("Debouncer run param: %s, interval: %s, Time: %sms， Thread：%s"
                            , param, interval, (System.currentTimeMillis() - createTime), Thread.currentThread().getId());
                    subscriber(param);
                } finally {
                    // Removal in finally lets a later call schedule again even if subscribing
                    // throws; it happens once the subscription is set up, which need not be after
                    // the callback has returned, since the thread it runs on depends on
                    // RxUtils.applySchedulers.
                    delayedMap.remove(param);
                }
            }
        }

        private void subscriber(Param param) {

            // Emits the single Param and completes; an exception thrown by the callback is routed
            // to the empty onError and not reported.
            Observable.just(param)
                    .compose(RxUtils.applySchedulers())
                    .subscribe(new Subscriber<Param>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Param o) {
                            callback.call(o);
                        }
                    });
        }
    }
}
