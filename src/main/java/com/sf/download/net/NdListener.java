/*
 * Only onSuccess must be implemented; the error, cancel and progress callbacks do nothing unless
 * overridden.
 */
package com.sf.download.net;

/**
 * Callbacks of one download, delivered on the queue's handler.
 */
public abstract class NdListener<T> {
    public abstract void onSuccess(T response);

    public void onError(NdError error) {
    }

    public void onCancel() {
    }

    public void onProgressChange(long fileSize, long downloadedSize) {
    }
}
