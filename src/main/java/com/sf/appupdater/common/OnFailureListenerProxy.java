/*
 * Wraps a failure listener so that every failure first releases the wake lock through
 * AlarmReceiver. It then hands the exception to the wrapped listener on the main thread. If the
 * failure already arrives on the main thread the listener is called directly; otherwise the call
 * is posted through a main-thread executor.
 */
package com.sf.appupdater.common;

import com.sf.appupdater.AlarmReceiver;
import com.sf.appupdater.exception.UpdateException;
import com.sf.appupdater.utils.ThreadUtils;

import java.util.concurrent.Executor;

public class OnFailureListenerProxy implements OnFailureListener {

    private OnFailureListener onFailureListener;

    private Executor mainThreadExecutor = new MainThreadExecutor();

    public OnFailureListenerProxy(OnFailureListener onFailureListener) {
        this.onFailureListener = onFailureListener;
    }

    @Override
    public void onFailure(final UpdateException exception) {
        AlarmReceiver.releaseWakeLock();

        // A null delegate is allowed, and the wake lock has still been released before this
        // return.
        if (onFailureListener == null) return;
        if (ThreadUtils.isInMainThread()) {
            onFailureListener.onFailure(exception);
        } else {
            mainThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    onFailureListener.onFailure(exception);
                }
            });
        }

    }

}
