/*
 * Fire-and-forget helper: the Callable's value is thrown away, and the caller gets no handle to
 * wait on or cancel the task.
 */
package com.elmelix.poll.pickup.utils;

import java.util.concurrent.Callable;

/**
 * Runs a task off the calling thread, on ThreadPoolUtils' shared pool; a failure is logged.
 */
public class ThreadUtils {

    public static <T> void execFunAsync(final Callable<T> callable) {
        ThreadPoolUtils.exeFunMutiThreadPool(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only side effects matter; the returned value is dropped.
                    callable.call();
                } catch (Exception e) {
                    // The exception ends in the log and is not rethrown, so the caller is never
                    // told of it.
                    OffLineLogUtils.e(e, "execFunAsync failed");
                }
            }
        });
    }
}
