/*
 * Adds nothing to FastScan; the constructor passes the screen and its result callback on
 * unchanged.
 */
package com.caldalor.scan.b;

import android.app.Activity;

import com.caldalor.scan.b.inter.IScanResult;

/**
 * The scan engine bound to a screen's lifecycle: FastScan under the name its screens use.
 */
public class DdScanLifyCycle extends FastScan {

    public DdScanLifyCycle(Activity activity, IScanResult callback) {
        super(activity, callback);
    }
}
