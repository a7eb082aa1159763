/*
 * Wraps an OnCompleteListener so that the end of the update flow first releases the AlarmReceiver
 * wake lock, then calls the wrapped listener if there is one.
 */
package com.sf.appupdater.common;

import com.sf.appupdater.AlarmReceiver;

/**
 * 请求更新流程完成监听器代理
 */
public class OnCompleteListenerProxy implements OnCompleteListener {

    private OnCompleteListener onCompleteListener;

    public OnCompleteListenerProxy(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    @Override
    public void onComplete() {
        AlarmReceiver.releaseWakeLock();
        if (onCompleteListener != null) {
            onCompleteListener.onComplete();
        }
    }
}
