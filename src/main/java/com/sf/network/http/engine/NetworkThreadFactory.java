/*
 * Creates the daemon worker threads for an engine pool, numbered from 1 for each factory instance.
 */
package com.sf.network.http.engine;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the engine's pool threads "name #n" and runs them at background priority.
 */
public class NetworkThreadFactory implements ThreadFactory {
    private final String mName;
    private final AtomicInteger mCount = new AtomicInteger(1);

    public NetworkThreadFactory(String name) {
        mName = name;
    }

    @Override
    public Thread newThread(final Runnable r) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Called inside the new thread because setThreadPriority without a thread id
                // changes the priority of the calling thread.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                r.run();
            }
        }, mName + " #" + mCount.getAndIncrement());
        // Daemon threads do not keep the JVM from exiting.
        thread.setDaemon(true);
        return thread;
    }
}
