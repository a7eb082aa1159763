package com.sf.utils.log;

import java.util.ArrayList;
import java.util.List;

/**
 * Debug logcat output of the SDK, plus an event trail for timing one request.
 */
public final class Log {
    public static boolean DEBUG = true;

    private Log() {
    }

    public static void debug_d(String tag, String msg) {
        if (DEBUG) {
            android.util.Log.d(tag, String.valueOf(msg));
        }
    }

    public static void debug_i(String tag, String msg) {
        if (DEBUG) {
            android.util.Log.i(tag, String.valueOf(msg));
        }
    }

    public static void debug_e(String tag, String msg) {
        if (DEBUG) {
            android.util.Log.e(tag, String.valueOf(msg));
        }
    }

    public static void debug_e(String msg) {
        debug_e("Log", msg);
    }

    /**
     * Marks (name, thread, time) added while a request runs; finish logs them with the time between
     * marks and closes the trail.
     */
    public static class UtilEventLog {
        private final List<String> names = new ArrayList<>();
        private final List<Long> threads = new ArrayList<>();
        private final List<Long> times = new ArrayList<>();
        private boolean finished;

        public synchronized void add(String name, long threadId) {
            if (finished) {
                return;
            }
            names.add(name);
            threads.add(threadId);
            times.add(System.currentTimeMillis());
        }

        public synchronized void finish(String header) {
            finished = true;
            if (times.isEmpty()) {
                return;
            }
            long first = times.get(0);
            debug_d("UtilEventLog", "(" + (times.get(times.size() - 1) - first) + " ms) " + header);
            long prev = first;
            for (int i = 0; i < names.size(); i++) {
                debug_d("UtilEventLog", "(+" + (times.get(i) - prev) + ") [" + threads.get(i) + "] " + names.get(i));
                prev = times.get(i);
            }
        }

        public synchronized boolean isFinished() {
            return finished;
        }
    }
}
