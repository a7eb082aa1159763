/*
 * Posts decoded results and next-preview requests to a MainThreadHandler bound to the context's
 * main looper, so the manager handles both on the main thread.
 */
package com.sf;

import android.content.Context;
import android.os.Handler;

public class Dispatcher<T> {

    private MainThreadHandler mMainThreadHandler;

    public Dispatcher(Context context, AbstractManager manager) {
        mMainThreadHandler = new MainThreadHandler(context.getMainLooper(), manager);
    }

    public void dispatchDecodedResult(T decodeResult) {
        mMainThreadHandler.sendMessage(
                mMainThreadHandler.obtainMessage(
                        MainThreadHandler.MSG_WHAT_DECODE_RESULT, decodeResult));
    }

    /**
     * The delay is in milliseconds; zero requests the next frame as soon as the main thread is
     * free.
     */
    public void dispatchNextPreviewRequest(long delay) {
        mMainThreadHandler.sendEmptyMessageDelayed(MainThreadHandler.MSG_WHAT_NEXT_PREVIEW, delay);
    }

    public Handler mainThreadHandler() {
        return mMainThreadHandler;
    }


}
