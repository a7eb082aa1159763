/*
 * Callbacks that report a task's start, its response bytes as they arrive, and its end in success
 * or in failure with an EngineError and a message.
 */
package com.sf.network.http;

import com.sf.network.http.engine.AbstractHttpTask;
import com.sf.network.http.engine.EngineError;

/**
 * Task-level callbacks that HttpTaskManager relays from the engine.
 */
public interface HttpTaskListener {
    void onTaskStart(AbstractHttpTask task);

    void onTaskSuccess(AbstractHttpTask task);

    void onTaskFailure(AbstractHttpTask task, EngineError errorCode, String message);

    void onReceivedData(AbstractHttpTask task, byte[] buf, int len);
}
