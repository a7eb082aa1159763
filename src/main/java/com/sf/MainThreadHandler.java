/*
 * Routes main-thread messages to the manager: a decode result goes to handleResult, and a
 * next-preview message goes to requestNextPreview.
 */
package com.sf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class MainThreadHandler extends Handler {

    public static final int MSG_WHAT_DECODE_RESULT = 1;

    public static final int MSG_WHAT_NEXT_PREVIEW = 2;

    /**
     * Held weakly so queued messages do not keep the manager alive; once the manager is collected,
     * messages are dropped.
     */
    private WeakReference<AbstractManager> mManagerWeakReference;

    public MainThreadHandler(Looper looper, AbstractManager manager) {
        super(looper);
        mManagerWeakReference = new WeakReference<>(manager);
    }

    @Override
    public void handleMessage(Message msg) {
        AbstractManager manager = mManagerWeakReference.get();
        if (manager == null) {
            return;
        }
        switch (msg.what) {
            case MSG_WHAT_DECODE_RESULT:
                // The raw manager type lets the untyped message payload be passed straight
                // through.
                manager.handleResult(msg.obj);
                break;
            case MSG_WHAT_NEXT_PREVIEW:
                manager.requestNextPreview();
                break;
            default:
                break;
        }
    }
}
