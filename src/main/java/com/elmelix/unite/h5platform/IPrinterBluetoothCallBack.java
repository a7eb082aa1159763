/*
 * Two callbacks: one starts a printer search, the other prints the message to the printer at the
 * given address.
 */
package com.elmelix.unite.h5platform;

/**
 * A screen that prints for the page over Bluetooth: finds printers and prints to one.
 */
public interface IPrinterBluetoothCallBack {
    void searchBluetoothPrinters();

    void bluetoothPrint(String address, String message);
}
