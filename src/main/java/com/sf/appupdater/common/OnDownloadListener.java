/*
 * Download lifecycle callbacks: start, byte progress as current of total, completion with the
 * file, and failure.
 */
package com.sf.appupdater.common;

import com.sf.appupdater.exception.UpdateException;

import java.io.File;

/**
 * 下载监听器
 */
public interface OnDownloadListener {

    void onStart();

    void onProgress(long current, long total);

    void onComplete(File file);

    void onFailure(UpdateException e);
}
