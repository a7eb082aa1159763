/*
 * Thin helpers that write verbose and debug lines to the file log tagged "bluetooth", passing msg
 * and args to FileLog unchanged. The private constructor blocks instances.
 */
package com.elmelix.bluetooth.utils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;

/**
 * fileLog打印：蓝牙打印与蓝牙秤
 */
public class BluetoothLogUtils {
    private static final String TAG = "bluetooth";

    private BluetoothLogUtils() {
    }

    public static FileLog getFileLog() {
        return FileLogFactory.get(TAG);
    }

    public static void v(String msg, Object... args) {
        getFileLog().v(msg, args);
    }

    public static void d(String msg, Object... args) {
        getFileLog().d(msg, args);
    }
}
