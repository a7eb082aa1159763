/*
 * Downloads a URL into a file with OkHttp on an executor, resuming from the file's existing length
 * with Range requests and retrying with growing delays. Calls to download for the same URL are
 * merged: actionMap keyed by URL holds every caller's record, and only the first call submits a
 * DownloadTask. The task reports start, progress, completion and failure by posting messages to a
 * main-looper Handler, which looks up the URL's records and calls each listener. Completion or
 * failure removes the entry, so a later call starts a fresh task. Additions and removals lock on
 * actionMap.
 */
package com.sf.appupdater.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.sf.appupdater.enums.ExceptionEnum;
import com.sf.appupdater.exception.NoDiskSpaceException;
import com.sf.appupdater.exception.UpdateException;
import com.sf.appupdater.utils.DeviceUtils;
import com.sf.appupdater.utils.FileUtils;
import com.sf.appupdater.utils.Logger;
import com.sf.appupdater.utils.UrlUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

/**
 * OkHttp下载器
 */
public class OkHttpDownloader implements Downloader {

    private OkHttpClient client;

    /**
     * Message codes for the four events; each message carries the URL in obj, which the Handler
     * uses to find the callers to notify.
     */
    private static final int MSG_WHAT_START = 1001;
    private static final int MSG_WHAT_PROGRESS = 1002;
    private static final int MSG_WHAT_COMPLETE = 1003;
    private static final int MSG_WHAT_FAILURE = 1004;

    /**
     * Failure types sent in arg1: ERROR_NO_DISK_SPACE becomes NoDiskSpaceException, and any other
     * value becomes a DOWNLOAD_UNKNOWN UpdateException.
     */
    private static final int ERROR_UNKNOWN = 1;
    private static final int ERROR_NO_DISK_SPACE = 2;

    /**
     * An entry exists from the first download() call for a URL until the Handler handles that
     * URL's completion or failure.
     */
    private final HashMap<String, ArrayList<Action>> actionMap = new HashMap<>();
    private Handler handler;
    private ExecutorService executorService;
    /**
     * The constructor overwrites these initializers with the Builder's values.
     */
    private int maxRetryCount = 2;
    private long initDelay = 10 * 1000;
    private long increaseDelay = 10 * 1000;

    /**
     * Uses the Builder defaults: up to 2 retries, a first delay of 10 s that grows by 10 s on each
     * later retry, and the default thread pool.
     */
    public OkHttpDownloader() {
        this(new Builder());
    }

    public OkHttpDownloader(Builder builder) {
        maxRetryCount = builder.maxRetryCount;
        initDelay = builder.initDelay;
        increaseDelay = builder.increaseDelay;
        executorService = builder.executorService != null ? builder.executorService : getDefaultExecutorService();
        initOkHttp();
        initHandler();
    }

    private void initOkHttp() {
        // One client serves every task and the length lookup, with 20-second connect, read and
        // write timeouts.
        client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    private void initHandler() {
        // Bound to the main Looper, so every listener callback runs on the main thread, whichever
        // pool thread posted the message; overriding dispatchMessage sends messages straight to
        // this switch.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                String url = (String) msg.obj;
                if (url == null) {
                    return;
                }
                ArrayList<Action> actions = actionMap.get(url);
                // A message whose URL no longer has an entry is dropped without notifying anyone.
                if (actions == null) {
                    return;
                }
                switch (msg.what) {
                    case MSG_WHAT_START:
                        handleDownloadStart(actions);
                        break;
                    case MSG_WHAT_PROGRESS:
                        int total = msg.arg1;
                        int current = msg.arg2;
                        handleDownloadProgress(actions, total, current);
                        break;
                    case MSG_WHAT_COMPLETE:
                        // The entry is removed before listeners are notified. Removal lets the
                        // next download() of this URL start a new task.
                        synchronized (actionMap) {
                            actionMap.remove(url);
                        }
                        handleDownloadComplete(actions);
                        break;
                    case MSG_WHAT_FAILURE:
                        int errorType = msg.arg1;
                        synchronized (actionMap) {
                            actionMap.remove(url);
                        }
                        handleDownloadFailure(actions, errorType);
                        break;
                }
            }
        };
    }

    /**
     * Builds a new exception for each listener, chosen by the error type; records with a null
     * listener are skipped.
     */
    private void handleDownloadFailure(ArrayList<Action> actions, int statusCode) {
        for (Action action : actions) {
            if (action.onDownloadListener != null) {
                UpdateException updateException;
                if (statusCode == ERROR_NO_DISK_SPACE) {
                    updateException = new NoDiskSpaceException();
                } else {
                    updateException = new UpdateException(ExceptionEnum.DOWNLOAD_UNKNOWN);
                }
                action.onDownloadListener.onFailure(updateException);
            }
        }
    }

    private void handleDownloadComplete(ArrayList<Action> actions) {
        for (Action action : actions) {
            if (action.onDownloadListener != null) {
                action.onDownloadListener.onComplete(actions.get(0).file);
            }
        }
    }

    private void handleDownloadProgress(ArrayList<Action> actions, int total, int current) {
        for (Action action : actions) {
            if (action.onDownloadListener != null) {
                // The Handler passes (total, current) but the listener takes (current, total), so
                // the order is swapped here.
                action.onDownloadListener.onProgress(current, total);
            }
        }
    }

    private void handleDownloadStart(ArrayList<Action> actions) {
        for (Action action : actions) {
            if (action.onDownloadListener != null) {
                action.onDownloadListener.onStart();
            }
        }
    }

    /**
     * One record per caller. The task writes only the first caller's file, and every caller
     * sharing the URL receives that file in onComplete.
     */
    private static class Action {

        String url;
        File file;
        OnDownloadListener onDownloadListener;

        Action(String url, File file, OnDownloadListener onDownloadListener) {
            this.url = url;
            this.file = file;
            this.onDownloadListener = onDownloadListener;
        }
    }

    @Override
    public void download(String url, File file, OnDownloadListener onDownloadListener) {
        // These checks run before any locking, in this order: empty URL, then a URL that UrlUtils
        // does not accept as a web URL, then a null file; each one throws
        // IllegalArgumentException.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url不能为空");
        }
        if (TextUtils.isEmpty(url) || !UrlUtils.isWebUrl(url)) {
            throw new IllegalArgumentException("url不合法");
        }
        if (file == null) {
            throw new IllegalArgumentException("file不能为null");
        }
        // Lookup and insert happen under one lock, so two concurrent calls for the same URL cannot
        // both start a task; the second call only adds its record. A caller that joins later
        // receives only the events dispatched after it was added.
        synchronized (actionMap) {
            ArrayList<Action> actions = actionMap.get(url);
            if (actions != null) {
                actions.add(new Action(url, file, onDownloadListener));
            } else {
                actions = new ArrayList<>();
                actionMap.put(url, actions);
                // The task is submitted inside the lock, so the entry exists before the task can
                // post any message for this URL.
                actions.add(new Action(url, file, onDownloadListener));
                //开始下载
                executorService.execute(new DownloadTask(url, file));
            }
        }
    }

    private ExecutorService getDefaultExecutorService() {
        return Executors.newCachedThreadPool(new AppUpdaterThreadFactory("OkHttpDownloader-thread-pool"));
    }

    /**
     * Asks for the bytes from startIndex to the end; a server that honours Range answers 206
     * Partial Content, and otherwise it may send the whole file.
     */
    private Call newCall(String url, long startIndex) {
        Request request = new Request.Builder()
                .url(url)
                .header("RANGE", "bytes=" + startIndex + "-")
                .build();
        return client.newCall(request);
    }

    /**
     * An interrupt only ends the wait early; it is printed and the caller carries on as if the
     * delay had passed.
     */
    private static void sleep(long delay) {
        try {
            Thread.sleep(delay);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the space reported by DeviceUtils is strictly greater than needSpace, so an
     * exact fit counts as too little.
     */
    public static boolean checkDiskSpace(long needSpace) {
        return DeviceUtils.getSdcardAvailableSpace() > needSpace;
    }

    /**
     * Carries the retry settings and the pool into the constructor; the setters reject negative
     * values and return the Builder for chaining.
     */
    public static class Builder {

        /**
         * 下载失败后的最大重试次数
         */
        int maxRetryCount = 2;
        /**
         * 重试的初始延迟时间(单位：毫秒)
         */
        long initDelay = 10 * 1000;
        /**
         * 递增的延迟时间(单位：毫秒)
         */
        long increaseDelay = 10 * 1000;
        /**
         * 下载使用的线程池
         */
        ExecutorService executorService;

        /**
         * 设置下载失败后的最大重试次数
         *
         * @param maxRetryCount 不小于0
         */
        public Builder setMaxRetryCount(int maxRetryCount) {
            if (maxRetryCount < 0) {
                throw new IllegalArgumentException("maxRetryCount必须大于大于0");
            }
            this.maxRetryCount = maxRetryCount;
            return this;
        }

        /**
         * 设置重试的初始延迟时间
         *
         * @param initDelay 不小于0
         */
        public Builder setInitDelay(long initDelay) {
            if (initDelay < 0) {
                throw new IllegalArgumentException("initDelay必须大于大于0");
            }
            this.initDelay = initDelay;
            return this;
        }

        /**
         * 设置递增的延迟时间
         *
         * @param increaseDelay 不小于0
         */
        public Builder setIncreaseDelay(long increaseDelay) {
            if (increaseDelay < 0) {
                throw new IllegalArgumentException("increaseDelay必须大于大于0");
            }
            this.increaseDelay = increaseDelay;
            return this;
        }

        /**
         * 设置下载使用的线程池
         */
        public Builder setExecutorService(ExecutorService executorService) {
            this.executorService = executorService;
            return this;
        }

        public OkHttpDownloader build() {
            return new OkHttpDownloader(this);
        }
    }

    /**
     * Runs one download on a pool thread. It fetches the total length, then resumes from the
     * file's current length until the file is complete or the retries run out, and posts start,
     * progress and the outcome to the Handler.
     */
    private class DownloadTask implements Runnable {

        /**
         * Counts consecutive failed attempts; it is shared by the length lookup and the download
         * phase and reset when either one makes headway.
         */
        private int retryCount;

        private String url;

        private File file;

        DownloadTask(String url, File file) {
            this.url = url;
            this.file = file;
        }

        @Override
        public void run() {
            publishStart(url);
            maxRetryCount = Math.max(0, maxRetryCount);
            long contentLength = 0;
            while (true) {
                // Read again on each pass, so every retry resumes from wherever the previous
                // attempt stopped writing.
                long downloadedLength = getDownloadedLength();
                // 文件总长度只在尚未成功获取时才去请求
                if (contentLength <= 0) {
                    contentLength = getContentLength(url);
                    if (contentLength <= 0) {
                        if (retryCount < maxRetryCount) {
                            // The delay grows linearly: with the defaults the first retry waits
                            // 10000 ms and the second 20000 ms; the count goes up only in the log
                            // call after the wait.
                            long delayMillis = initDelay + retryCount * increaseDelay;
                            sleep(delayMillis);
                            Logger.d("Tag.AppUpdater", "getContentLength retryCount=" + (++retryCount) + ", delay=" + delayMillis);
                            continue;
                        } else {
                            publishFailure(url, ERROR_UNKNOWN);
                            break;
                        }
                    }
                    // Reset once the length is known, so the download phase gets its own full set
                    // of retries.
                    retryCount = 0;
                }
                // A file already at full length, for example one left by an earlier run, is
                // reported complete without a request.
                if (downloadedLength == contentLength) {
                    publishComplete(url);
                    break;
                }
                // For example, 10000 total with 3000 already on disk needs 7000 more; too little
                // space ends the task with ERROR_NO_DISK_SPACE and no retry.
                long needSpace = contentLength - downloadedLength;
                boolean enough = checkDiskSpace(needSpace);
                if (enough) {
                    Call call = newCall(url, downloadedLength);
                    Response response = null;
                    RandomAccessFile raf = null;
                    try {
                        response = call.execute();
                        if (response != null && response.isSuccessful()) {
                            // A 206 reply continues after the existing bytes; any other success
                            // status is treated as the whole file starting from byte 0.
                            long offset = response.code() == HttpURLConnection.HTTP_PARTIAL ? downloadedLength : 0;
                            raf = new RandomAccessFile(file, "rw");
                            // Truncating to offset drops anything past the resume point, and on a
                            // full reply it clears the file before rewriting it.
                            raf.setLength(offset);
                            raf.seek(offset);
                            boolean complete = download(offset, (int) contentLength, response, raf);
                            // A false result, a non-success status or an exception falls through
                            // to the retry step below.
                            if (complete) {
                                publishComplete(url);
                                break;
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (response != null) {
                            response.close();
                        }
                        FileUtils.closeStream(raf);
                    }
                } else {
                    publishFailure(url, ERROR_NO_DISK_SPACE);
                    break;
                }
                // Reached only after an attempt that did not finish; when no retries remain, the
                // task ends with ERROR_UNKNOWN.
                if (retryCount < maxRetryCount) {
                    long delayMillis = initDelay + retryCount * increaseDelay;
                    sleep(delayMillis);
                    Logger.d("Tag.AppUpdater", "download retryCount=" + (++retryCount) + ", delay=" + delayMillis);
                } else {
                    publishFailure(url, ERROR_UNKNOWN);
                    break;
                }
            }
        }

        private long getDownloadedLength() {
            // A null or missing file counts as 0 bytes, so the first request starts at byte 0.
            return file != null && file.exists() ? file.length() : 0;
        }

        /**
         * Copies the body into raf in 4 KB reads from currentLength onward and returns true when
         * the stream ends; it returns false only when there is no body.
         */
        private boolean download(long currentLength, int contentLength, Response response, RandomAccessFile raf) throws IOException {
            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                return false;
            }
            int count;
            byte[] bytes = new byte[1024 * 4];
            BufferedSource bufferedSource = responseBody.source();
            long lastProgressPublishTime = System.currentTimeMillis();
            while ((count = bufferedSource.read(bytes)) != -1) {
                // Any data received resets the retry count, so maxRetryCount limits consecutive
                // attempts that make no progress.
                retryCount = 0;
                raf.write(bytes, 0, count);
                currentLength += count;
                long now = System.currentTimeMillis();
                // Progress goes out at most once every 1.5 s, so the last chunks may bring no
                // progress event before completion.
                if (now - lastProgressPublishTime > 1500) {
                    lastProgressPublishTime = now;
                    publishProgress(url, contentLength, (int) currentLength);
                }
            }
            return true;
        }
    }

    private void publishFailure(String url, int statusCode) {
        // Called from pool threads; sendMessage queues the messages on the main Looper in the
        // order they were posted.
        Message msg = handler.obtainMessage();
        msg.what = MSG_WHAT_FAILURE;
        msg.obj = url;
        msg.arg1 = statusCode;
        handler.sendMessage(msg);
    }

    private void publishComplete(String url) {
        Message msg = handler.obtainMessage();
        msg.what = MSG_WHAT_COMPLETE;
        msg.obj = url;
        handler.sendMessage(msg);
    }

    private void publishProgress(String url, int total, int current) {
        Message msg = handler.obtainMessage();
        msg.what = MSG_WHAT_PROGRESS;
        msg.arg1 = total;
        msg.arg2 = current;
        msg.obj = url;
        handler.sendMessage(msg);
    }

    private void publishStart(String url) {
        Message msg = handler.obtainMessage();
        msg.what = MSG_WHAT_START;
        msg.obj = url;
        handler.sendMessage(msg);
    }

    /**
     * 获取下载文件总长度
     *
     * @return 文件总长度，返回0表示失败
     */
    private long getContentLength(String url) {
        // A plain GET without a Range header; only the declared length is used, and the body is
        // closed in finally without being read.
        Request request = new Request.Builder().url(url).build();
        Response response = null;
        try {
            response = client.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                ResponseBody body = response.body();
                if (body == null) {
                    return 0;
                }
                // OkHttp reports -1 when the length is unknown, and the caller treats that like a
                // failure because it checks for values of 0 or less.
                return body.contentLength();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (response != null) {
                response.close();
            }
        }
        return 0;
    }
}
