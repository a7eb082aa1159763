/*
 * Hands a download to the system DownloadManager, which writes to the given file with no
 * notification shown, and follows its progress through a ContentObserver on the downloads
 * provider. On each change notification the observer queries the row for this download's id and
 * turns its status into listener calls. It sends onStart once on the first running report,
 * onProgress while running once the total is known, then onComplete or onFailure. The observer
 * unregisters itself on success or failure.
 */
package com.sf.appupdater.common;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import com.sf.appupdater.enums.ExceptionEnum;
import com.sf.appupdater.exception.NoDiskSpaceException;
import com.sf.appupdater.exception.UpdateException;
import com.sf.appupdater.utils.Logger;

import java.io.File;

/**
 * 使用系统DownloadManager来下载
 */
public class DefaultDownloader implements Downloader {

    /**
     * Observed with descendants included, so a change to any download row under it fires onChange,
     * even for other downloads; the id filter in the query picks out this one.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");
    private Context context;

    public DefaultDownloader(Context context) {
        this.context = context;
    }

    @Override
    public void download(String url, File file, OnDownloadListener onDownloadListener) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationUri(Uri.fromFile(file));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        // enqueue returns the id that the observer filters on; nothing is reported until the first
        // change notification after registration.
        long downloadId = downloadManager.enqueue(request);
        context.getContentResolver().registerContentObserver(
                CONTENT_URI, true,
                new DownloadObserver(context, downloadManager, downloadId, onDownloadListener));
    }

    /**
     * 下载监听器
     */
    private static class DownloadObserver extends ContentObserver {

        private Context context;
        private DownloadManager downloadManager;
        private OnDownloadListener onDownloadListener;
        /**
         * Limits onStart to one call; it is set only when a listener exists.
         */
        private boolean isStarted;
        private DownloadManager.Query query;

        public DownloadObserver(Context context, DownloadManager downloadManager, long downloadId, OnDownloadListener onDownloadListener) {
            // No Handler is passed, so onChange is called directly and not posted to any Looper's
            // queue.
            super(null);
            this.context = context;
            this.downloadManager = downloadManager;
            this.onDownloadListener = onDownloadListener;
            query = new DownloadManager.Query();
            query.setFilterById(downloadId);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            // Each notification reads the current state again; a cursor with no row, for example
            // after the download was removed, reports nothing.
            Cursor cursor = downloadManager.query(query);
            if (null != cursor) {
                try {
                    if (cursor.moveToFirst()) {
                        int realIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                        int totalIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                        int statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        long current = cursor.getLong(realIndex);
                        long total = cursor.getLong(totalIndex);
                        int status = cursor.getInt(statusIndex);
                        switch (status) {
                            case DownloadManager.STATUS_RUNNING:
                                if (!isStarted) {
                                    if (onDownloadListener != null) {
                                        onDownloadListener.onStart();
                                        isStarted = true;
                                    }
                                }
                                // The total size column holds -1 until the size is known, so
                                // progress is held back until then; for example current=4096 with
                                // total=-1 sends nothing.
                                if (total != -1) {
                                    if (onDownloadListener != null) {
                                        onDownloadListener.onProgress(current, total);
                                    }
                                }
                                break;
                            case DownloadManager.STATUS_SUCCESSFUL:
                                if (onDownloadListener != null) {
                                    int fileUriIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                                    // COLUMN_LOCAL_URI holds a file URI string; getPath turns it
                                    // into the filesystem path passed to onComplete.
                                    String path = Uri.parse(cursor.getString(fileUriIndex)).getPath();
                                    onDownloadListener.onComplete(new File(path));
                                }
                                // Unregistering here and on failure stops further queries once the
                                // download has finished; pending, paused and running states keep
                                // the observer registered.
                                context.getContentResolver().unregisterContentObserver(this);
                                break;
                            case DownloadManager.STATUS_FAILED:
                                int failureIndex = cursor.getColumnIndex(DownloadManager.COLUMN_REASON);
                                int failureCode = cursor.getInt(failureIndex);
                                UpdateException updateException;
                                // Only insufficient space gets its own exception type; every other
                                // reason is reported as DOWNLOAD_UNKNOWN.
                                if (failureCode == DownloadManager.ERROR_INSUFFICIENT_SPACE) {
                                    updateException = new NoDiskSpaceException();
                                } else {
                                    updateException = new UpdateException(ExceptionEnum.DOWNLOAD_UNKNOWN);
                                }
                                if (onDownloadListener != null) {
                                    onDownloadListener.onFailure(updateException);
                                }
                                context.getContentResolver().unregisterContentObserver(this);
                                break;
                        }
                        // Logged for every status that reaches this point, including the ones the
                        // switch ignores.
                        Logger.d("Tag.AppUpdater", "current=" + current);
                        Logger.d("Tag.AppUpdater", "total=" + total);
                        Logger.d("Tag.AppUpdater", "status=" + status);
                    }
                } finally {
                    if (null != cursor) {
                        cursor.close();
                    }
                }
            }
        }
    }
}
