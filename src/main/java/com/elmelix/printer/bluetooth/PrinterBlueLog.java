/*
 * Static front for the file log of the Bluetooth printer. Every line goes under one fixed tag, and
 * each call looks the log up again through FileLogFactory.
 */
package com.elmelix.printer.bluetooth;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;

/**
 * fileLog打印：蓝牙打印机
 */
public class PrinterBlueLog {

    private static final String TAG = "printerBluetooth";

    /**
     * Private, so the class is used only through its static methods.
     */
    private PrinterBlueLog() {
    }

    public static FileLog getFileLog() {
        return FileLogFactory.get(TAG);
    }

    public static void d(String msg, Object... args) {
        getFileLog().d(msg, args);
    }

    public static void e(String msg, Object... args) {
        getFileLog().e(msg, args);
    }
}
