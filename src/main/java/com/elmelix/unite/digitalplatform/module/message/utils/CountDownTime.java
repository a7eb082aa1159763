/*
 * Wraps the Android CountDownTimer so that a single listener receives each tick and the final
 * finish, without subclassing the timer again. The listener can be set before or after start() or
 * left null; while it is null, ticks and the finish are dropped without notice.
 */
package com.elmelix.unite.digitalplatform.module.message.utils;

import android.os.CountDownTimer;

public class CountDownTime extends CountDownTimer {

    private OnCountDownListener onCountDownListener;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link CountDownTimer#onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountDownTime(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (onCountDownListener == null)
            return;

        onCountDownListener.onTickCountDown(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        if (onCountDownListener == null)
            return;

        onCountDownListener.onFinishCountDown();
    }

    public void setOnCountDownListener(OnCountDownListener onCountDownListener) {
        this.onCountDownListener = onCountDownListener;
    }

    /**
     * onTickCountDown receives the remaining milliseconds on every interval, and onFinishCountDown
     * fires once when the time runs out.
     */
    public interface OnCountDownListener {
        void onTickCountDown(long millisUntilFinished);

        void onFinishCountDown();
    }
}
