/*
 * Creates non-daemon threads named prefix-1, prefix-2 and so on, and each one lowers itself to
 * Android background priority when it starts.
 */
package com.sf.appupdater.common;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class AppUpdaterThreadFactory implements ThreadFactory {

    /**
     * Atomic so that threads created at the same time still get distinct numbers; numbering starts
     * at 1.
     */
    private AtomicInteger count = new AtomicInteger(1);

    private String prefix;

    public AppUpdaterThreadFactory(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new AppUpdaterThread(r, prefix + "-" + count.getAndIncrement());
        t.setDaemon(false);
        return t;
    }

    private static class AppUpdaterThread extends Thread {

        public AppUpdaterThread(Runnable target, String name) {
            super(target, name);
        }

        @Override
        public void run() {
            // Set inside run because setThreadPriority applies to the calling thread, so it has to
            // run on the new thread itself.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            super.run();
        }
    }
}
