/*
 * Stand-in for the IM SDK (not served): the pending result of an SDK call; the callback runs on the main thread.
 */
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

public class InvocationFuture<T> {
    private final int code;
    private final T result;

    InvocationFuture(int code, T result) {
        this.code = code;
        this.result = result;
    }

    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Only onSuccess or onFailed ever runs here; the SDK can also call onException.
                if (code == 200) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(code);
                }
            }
        });
    }
}
