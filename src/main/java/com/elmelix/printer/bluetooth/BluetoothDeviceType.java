/*
 * Categories a Bluetooth device is sorted into, with UNKOWN for a device that fits none.
 */
package com.elmelix.printer.bluetooth;

public enum BluetoothDeviceType {
    UNKOWN, PRINTER, COMPUTER, PHONE, AUDIO
}
