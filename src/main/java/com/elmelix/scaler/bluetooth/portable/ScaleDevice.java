/*
 * Public mutable fields and no constructor; the numbers start at 0 until set.
 */
package com.elmelix.scaler.bluetooth.portable;

/**
 * A portable (BLE) scale found or read: its name and address, and its last weight and running sum.
 */
public class ScaleDevice {
    public String name;
    public String address;
    public float scalevalue;
    public float sumvalue;
}
