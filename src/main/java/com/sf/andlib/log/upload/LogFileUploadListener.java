/*
 * Callbacks from LogFileUploadHelper; early rejections arrive on the caller's thread, and request
 * ends arrive on the worker thread.
 */
package com.sf.andlib.log.upload;

/**
 * Outcome of a log upload request.
 */
public interface LogFileUploadListener {
    void onLogUploadRequestEnd(String tag, boolean isFinish);

    void onLogUploadInitFail();

    void onLogUploadDuplicate(String tag);

    void onLogUploadNetworkUnable();
}
