/*
 * Declares a scheduler that queues, cancels and marks finished ComparableRunner tasks, with
 * enqueueing delayed by a TimeUnit amount.
 */
package com.elmelix.unite.rxexpand;

import java.util.concurrent.TimeUnit;

public interface IScheduler {
    void enqueue(ComparableRunner runner, long delay, TimeUnit unit);

    void cancel(ComparableRunner runner);

    void finished(ComparableRunner runner);
}
