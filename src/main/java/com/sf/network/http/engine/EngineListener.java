/*
 * Callbacks through which an engine reports each stage of one task run; they run on the thread
 * that executes the task. OkHttpEngine raises onTaskStart before onTaskSetup and onError or
 * onCancel on failure. It reports STATE_DISCONNECT only when a connection was opened, and always
 * calls onTaskFinished last.
 */
package com.sf.network.http.engine;

/**
 * Engine events for one task, in the order an engine raises them.
 */
public interface EngineListener {
    void onTaskSetup(AbstractHttpTaskEngine engine, AbstractHttpTask task);

    void onTaskStart(AbstractHttpTaskEngine engine, AbstractHttpTask task);

    void onConnectionStateChanged(AbstractHttpTaskEngine engine, AbstractHttpTask task, HttpNet.NetState state);

    void onConnectResponse(AbstractHttpTaskEngine engine, AbstractHttpTask task, int responseCode);

    void onUploadData(AbstractHttpTaskEngine engine, AbstractHttpTask task, long progress, long total);

    void onUploadComplete(AbstractHttpTaskEngine engine, AbstractHttpTask task);

    void onDownloadStart(AbstractHttpTaskEngine engine, AbstractHttpTask task, boolean isResumeMode);

    /**
     * In OkHttpEngine buf is reused for the next read, so only its first len bytes are valid, and
     * only during the call.
     */
    void onDownloadData(AbstractHttpTaskEngine engine, AbstractHttpTask task, byte[] buf, int len, boolean fromCache);

    void onDownloadComplete(AbstractHttpTaskEngine engine, AbstractHttpTask task, boolean isResumeMode);

    void onError(AbstractHttpTaskEngine engine, AbstractHttpTask task, EngineError errorCode, Throwable e);

    void onCancel(AbstractHttpTaskEngine engine, AbstractHttpTask task);

    void onTaskFinished(AbstractHttpTaskEngine engine, AbstractHttpTask task);
}
