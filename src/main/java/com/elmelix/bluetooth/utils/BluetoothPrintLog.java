/*
 * The message is passed as the single argument to "%s", so percent signs in it are not read as
 * format codes.
 */
package com.elmelix.bluetooth.utils;

import com.sf.andlib.log.FileLogFactory;

/**
 * fileLog打印：蓝牙打印任务，整段原样写入
 */
public class BluetoothPrintLog {
    private static final String TAG = "bluetoothPrint";

    private BluetoothPrintLog() {
    }

    public static void log(String msg) {
        FileLogFactory.get(TAG).d("%s", msg);
    }
}
