/*
 * Receives each printer as a PrinterInfo while discovery runs, and then the end of discovery.
 */
package com.elmelix.printer.bluetooth;

import com.elmelix.printer.bluetooth.bean.PrinterInfo;

/**
 * Printer discovery: a printer found, and the end of the discovery.
 */
public interface OnScanDeviceListener {
    void onFoundDevice(PrinterInfo printerInfo);

    void onDiscoveryFinished();
}
