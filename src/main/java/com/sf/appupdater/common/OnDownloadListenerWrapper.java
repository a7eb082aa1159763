/*
 * Forwards each download callback to a wrapped listener on the main thread. When the caller is
 * already on the main thread the call is made at once and has finished when the method returns.
 * Otherwise it is wrapped in a Runnable and handed to mainThreadExecutor, and the method returns
 * without waiting.
 */
package com.sf.appupdater.common;

import com.sf.appupdater.exception.UpdateException;
import com.sf.appupdater.utils.ThreadUtils;

import java.io.File;
import java.util.concurrent.Executor;

/**
 * 下载监听器的包装类，在主线程中回调
 */
public class OnDownloadListenerWrapper implements OnDownloadListener {

    /**
     * Each wrapper holds its own executor instance; only the calls made off the main thread use
     * it.
     */
    private Executor mainThreadExecutor = new MainThreadExecutor();
    private OnDownloadListener onDownloadListener;

    public OnDownloadListenerWrapper(OnDownloadListener onDownloadListener) {
        // Every method calls the wrapped listener without a null check, so it must not be null.
        this.onDownloadListener = onDownloadListener;
    }

    @Override
    public void onStart() {
        if (ThreadUtils.isInMainThread()) {
            onDownloadListener.onStart();
        } else {
            mainThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    onDownloadListener.onStart();
                }
            });
        }
    }

    /**
     * The parameters are final so that the anonymous Runnable can capture them; the same holds for
     * the other callbacks.
     */
    @Override
    public void onProgress(final long current, final long total) {
        if (ThreadUtils.isInMainThread()) {
            onDownloadListener.onProgress(current, total);
        } else {
            mainThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    onDownloadListener.onProgress(current, total);
                }
            });
        }
    }

    @Override
    public void onComplete(final File file) {
        if (ThreadUtils.isInMainThread()) {
            onDownloadListener.onComplete(file);
        } else {
            mainThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    onDownloadListener.onComplete(file);
                }
            });
        }
    }

    @Override
    public void onFailure(final UpdateException e) {
        if (ThreadUtils.isInMainThread()) {
            onDownloadListener.onFailure(e);
        } else {
            mainThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    onDownloadListener.onFailure(e);
                }
            });
        }
    }

}
