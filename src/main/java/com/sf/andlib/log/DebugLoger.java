/*
 * Gates logcat output behind a switch that can be flipped at runtime; each method checks mOpen at
 * call time, so setOpen affects only later calls.
 */
package com.sf.andlib.log;

import android.util.Log;

/**
 * The log SDK's own logcat output, shown only while open.
 */
public class DebugLoger {
    private boolean mOpen;

    public DebugLoger(boolean open) {
        mOpen = open;
    }

    public void setOpen(boolean open) {
        mOpen = open;
    }

    public void d(String tag, String msg) {
        if (mOpen) {
            Log.d(tag, msg);
        }
    }

    public void i(String tag, String msg) {
        if (mOpen) {
            Log.i(tag, msg);
        }
    }

    public void e(String tag, String msg) {
        if (mOpen) {
            Log.e(tag, msg);
        }
    }

    public void e(String tag, String msg, Throwable tr) {
        if (mOpen) {
            Log.e(tag, msg, tr);
        }
    }
}
