/*
 * Keeps every unfinished download in one list guarded by the downloader's lock. schedule starts
 * waiting entries on the queue's threads up to the limit, and pause, resume and discard change
 * status under that lock and reschedule. A worker gets a run number and rechecks it under the lock
 * before opening, writing or renaming, so a paused or discarded transfer writes nothing more.
 * Callbacks go through the queue's handler, and every run ends by calling schedule to fill its
 * slot.
 */
package com.sf.download.toolbox;

import com.sf.download.net.NdError;
import com.sf.download.net.NdListener;
import com.sf.download.net.NdRequestQueue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;

/**
 * Downloads files to a path, at most parallelTaskCount at once; the rest wait in order. Bytes go to
 * path + ".tmp" first, and a paused download resumes from there with a Range request; the file is
 * renamed to path when complete.
 */
public class NdFileDownloader {
    /**
     * Applied to connect and to each read, in milliseconds, so a transfer fails after 20 seconds
     * without data.
     */
    private static final int TIME_OUT = 20 * 1000;
    private final NdRequestQueue mQueue;
    private final int mParallelTaskCount;
    /**
     * Waiting, downloading and paused controllers in add order; finished and discarded ones are
     * removed.
     */
    private final LinkedList<DownloadController> mTasks = new LinkedList<>();

    public NdFileDownloader(NdRequestQueue queue, int parallelTaskCount) {
        mQueue = queue;
        mParallelTaskCount = parallelTaskCount;
    }

    public DownloadController add(String storeFilePath, String url, NdListener<Void> listener) {
        DownloadController controller = new DownloadController(storeFilePath, url, listener);
        synchronized (this) {
            mTasks.add(controller);
        }
        schedule();
        return controller;
    }

    private synchronized void schedule() {
        // Counts live slots first; e.g. with limit 2, statuses [DOWNLOADING, WAITING, PAUSE,
        // WAITING] start only the second entry. A limit of 0 or less starts nothing.
        int running = 0;
        for (DownloadController c : mTasks) {
            if (c.mStatus == DownloadController.STATUS_DOWNLOADING) {
                running++;
            }
        }
        for (DownloadController c : mTasks) {
            if (running >= mParallelTaskCount) {
                break;
            }
            if (c.mStatus == DownloadController.STATUS_WAITING) {
                c.mStatus = DownloadController.STATUS_DOWNLOADING;
                running++;
                final DownloadController task = c;
                // Bumping mRun gives this worker a new number, so an older worker of the same
                // controller, e.g. one paused and resumed while blocked in a read, fails current
                // and stops.
                final int run = ++c.mRun;
                mQueue.execute(new Runnable() {
                    @Override
                    public void run() {
                        task.download(run);
                    }
                });
            }
        }
    }

    private synchronized void remove(DownloadController controller) {
        mTasks.remove(controller);
    }

    public class DownloadController {
        /**
         * Status goes from WAITING to DOWNLOADING to SUCCESS, with PAUSE and DISCARD reached by
         * pause, discard or a failed run; only WAITING entries are started.
         */
        public static final int STATUS_WAITING = 0;
        public static final int STATUS_DOWNLOADING = 1;
        public static final int STATUS_PAUSE = 2;
        public static final int STATUS_SUCCESS = 3;
        public static final int STATUS_DISCARD = 4;

        private final String mStoreFilePath;
        private final String mUrl;
        private final NdListener<Void> mListener;
        private volatile int mStatus = STATUS_WAITING;
        /** Counts the transfers started; a transfer that is no longer the current one writes nothing more. */
        private int mRun;

        DownloadController(String storeFilePath, String url, NdListener<Void> listener) {
            mStoreFilePath = storeFilePath;
            mUrl = url;
            mListener = listener;
        }

        public int getStatus() {
            return mStatus;
        }

        public boolean pause() {
            synchronized (NdFileDownloader.this) {
                if (mStatus != STATUS_WAITING && mStatus != STATUS_DOWNLOADING) {
                    return false;
                }
                mStatus = STATUS_PAUSE;
            }
            // A running worker sees PAUSE at its next chunk and returns, keeping the .tmp file;
            // rescheduling lets a waiting download take the slot.
            schedule();
            return true;
        }

        public boolean resume() {
            synchronized (NdFileDownloader.this) {
                if (mStatus != STATUS_PAUSE) {
                    return false;
                }
                // Becomes WAITING, not DOWNLOADING, so it queues behind the limit like a new
                // download and continues from the .tmp length.
                mStatus = STATUS_WAITING;
            }
            schedule();
            return true;
        }

        /**
         * Stops and forgets the download, deleting its partial file; the listener gets onCancel.
         */
        public boolean discard() {
            synchronized (NdFileDownloader.this) {
                if (mStatus == STATUS_SUCCESS || mStatus == STATUS_DISCARD) {
                    return false;
                }
                mStatus = STATUS_DISCARD;
                // Deleted under the lock that writers also hold for each chunk, so no chunk lands
                // in the file during the delete.
                new File(mStoreFilePath + ".tmp").delete();
            }
            remove(this);
            schedule();
            mQueue.deliver(new Runnable() {
                @Override
                public void run() {
                    mListener.onCancel();
                }
            });
            return true;
        }

        /** Whether transfer run is still the one to write (callers hold the downloader's lock). */
        private boolean current(int run) {
            return mStatus == STATUS_DOWNLOADING && run == mRun;
        }

        void download(int run) {
            File tmp = new File(mStoreFilePath + ".tmp");
            HttpURLConnection connection = null;
            InputStream in = null;
            FileOutputStream out = null;
            try {
                // Bytes already on disk decide the resume point, e.g. 1000 bytes send Range:
                // bytes=1000-.
                long have = tmp.exists() ? tmp.length() : 0;
                connection = (HttpURLConnection) new URL(mUrl).openConnection();
                connection.setConnectTimeout(TIME_OUT);
                connection.setReadTimeout(TIME_OUT);
                if (have > 0) {
                    connection.setRequestProperty("Range", "bytes=" + have + "-");
                }
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    throw new NdError("http " + code, code, null);
                }
                // A 206 means the server honoured the Range, so writes append; a 200 resends the
                // whole file, so counting restarts at 0 and the .tmp is truncated.
                boolean append = code == HttpURLConnection.HTTP_PARTIAL;
                if (!append) {
                    have = 0;
                }
                // This response's length plus what is kept, e.g. 1000 kept and 4000 sent gives
                // 5000; -1 when the server sends no length.
                final long total = connection.getContentLength() < 0 ? -1 : have + connection.getContentLength();
                in = connection.getInputStream();
                synchronized (NdFileDownloader.this) {
                    // Checked before opening the file, so a run paused or discarded during connect
                    // neither creates nor truncates the .tmp.
                    if (!current(run)) {
                        return;
                    }
                    out = new FileOutputStream(tmp, append);
                }
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    synchronized (NdFileDownloader.this) {
                        if (!current(run)) {
                            return;
                        }
                        // Writing under the lock orders each chunk against pause and discard;
                        // progress is posted per chunk of at most 8192 bytes.
                        out.write(buffer, 0, len);
                    }
                    have += len;
                    final long done = have;
                    mQueue.deliver(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onProgressChange(total, done);
                        }
                    });
                }
                out.close();
                out = null;
                synchronized (NdFileDownloader.this) {
                    if (!current(run)) {
                        return;
                    }
                    // A failed rename throws inside the lock; the catch still finds this run
                    // current, so it ends as DISCARD with onError.
                    if (!tmp.renameTo(new File(mStoreFilePath))) {
                        throw new NdError("rename to " + mStoreFilePath + " failed");
                    }
                    mStatus = STATUS_SUCCESS;
                }
                remove(this);
                mQueue.deliver(new Runnable() {
                    @Override
                    public void run() {
                        mListener.onSuccess(null);
                    }
                });
            } catch (Exception e) {
                synchronized (NdFileDownloader.this) {
                    // A stale run reports nothing; the current run or discard owns the outcome.
                    if (!current(run)) {
                        return;
                    }
                    // A failed run becomes DISCARD but its .tmp stays, so a later add for the same
                    // path resumes from it.
                    mStatus = STATUS_DISCARD;
                }
                remove(this);
                final NdError error = e instanceof NdError ? (NdError) e : new NdError(String.valueOf(e.getMessage()), 0, e);
                mQueue.deliver(new Runnable() {
                    @Override
                    public void run() {
                        mListener.onError(error);
                    }
                });
            } finally {
                closeQuietly(in);
                closeQuietly(out);
                if (connection != null) {
                    connection.disconnect();
                }
                // Runs after every exit, including the early returns, so a freed slot is always
                // refilled.
                schedule();
            }
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
