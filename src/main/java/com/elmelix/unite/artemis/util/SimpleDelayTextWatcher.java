/*
 * TextWatcher that waits until typing pauses for a set delay and then calls afterTextChangedDelay
 * once on the main thread. Each edit cancels the pending callback and posts a new one.
 */
package com.elmelix.unite.artemis.util;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;

/**
 * 输入停止一段时间后才回调的TextWatcher
 */
public abstract class SimpleDelayTextWatcher extends SimpleTextWatcher {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final long mDelay;
    private Runnable mPending;

    public SimpleDelayTextWatcher(long delayMillis) {
        mDelay = delayMillis;
    }

    @Override
    public void afterTextChanged(final Editable s) {
        if (mPending != null) {
            // With a 500 ms delay, edits at 0, 200 and 400 ms produce one callback at 900 ms.
            mHandler.removeCallbacks(mPending);
        }
        mPending = new Runnable() {
            @Override
            public void run() {
                // Receives the live Editable, so it sees the text as it is when the callback runs.
                afterTextChangedDelay(s);
            }
        };
        mHandler.postDelayed(mPending, mDelay);
    }

    public abstract void afterTextChangedDelay(Editable s);
}
