/*
 * Singleton store of recent frames for recognition: addJob copies the frame, files it under the
 * next id and returns that id.
 */
package com.sf.ocr.expscan;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The recognition jobs of accepted frames: each frame (NV21, its size, the work mode) is kept under a new task id,
 * the newest 10, for the reader of the bill's recognition (OcrResult).
 */
public final class WorkThread {
    private static final int MAX_JOBS = 10;
    private static final WorkThread INSTANCE = new WorkThread();

    private long lastId;
    /**
     * Insertion order plus removeEldestEntry drops the oldest job once an eleventh is added: with
     * ids 1 to 11 added, 2 to 11 remain.
     */
    private final Map<Long, Job> jobs = new LinkedHashMap<Long, Job>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Long, Job> eldest) {
            return size() > MAX_JOBS;
        }
    };

    private WorkThread() {
    }

    public static WorkThread getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that ids stay unique and the map stays consistent across threads; the clone
     * keeps the stored frame unchanged if the caller reuses its buffer.
     */
    public synchronized long addJob(byte[] data, int width, int height, int mode) {
        jobs.put(++lastId, new Job(data.clone(), width, height, mode));
        return lastId;
    }

    private static final class Job {
        final byte[] data;
        final int width;
        final int height;
        final int mode;

        Job(byte[] data, int width, int height, int mode) {
            this.data = data;
            this.width = width;
            this.height = height;
            this.mode = mode;
        }
    }
}
