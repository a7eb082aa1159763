/*
 * Single listener for the scanner broadcast. isRegistered makes register and unRegister each take
 * effect at most once in a row. Each non-empty code goes to whatever callback setResultCallback
 * set last.
 */
package com.caldalor.scan.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.caldalor.scan.b.inter.IScanResult;

/**
 * Receives the codes of the device's red laser scanner (broadcast with extra "scannerdata") and hands
 * them to the screen that set its result callback.
 */
public class QuickScanRegister {
    private static final String ACTION = "com.android.server.scannerservice.broadcast";
    private static QuickScanRegister sInstance;
    private final Context mContext;
    private IScanResult mCallback;
    private boolean isRegistered;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the main thread, since the receiver is registered without a handler. A
            // missing or empty extra, or a broadcast that arrives while no callback is set, is
            // dropped.
            String data = intent.getStringExtra("scannerdata");
            if (mCallback != null && data != null && data.length() > 0) {
                mCallback.onSuccess(data);
            }
        }
    };

    private QuickScanRegister(Context context) {
        // The application context keeps the singleton from holding on to a screen; the context
        // passed to later getInstance calls is ignored.
        mContext = context.getApplicationContext();
    }

    public static synchronized QuickScanRegister getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new QuickScanRegister(context);
        }
        return sInstance;
    }

    /**
     * Replaces any earlier callback; null stops delivery but leaves the receiver registered.
     */
    public void setResultCallback(IScanResult callback) {
        mCallback = callback;
    }

    public void register() {
        if (!isRegistered) {
            mContext.registerReceiver(mReceiver, new IntentFilter(ACTION));
            isRegistered = true;
        }
    }

    public void unRegister() {
        if (isRegistered) {
            mContext.unregisterReceiver(mReceiver);
            isRegistered = false;
        }
    }
}
