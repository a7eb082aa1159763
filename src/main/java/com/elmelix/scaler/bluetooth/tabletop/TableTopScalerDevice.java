/*
 * Mutable bean filled through setters; time is a long that stays 0 until it is set.
 */
package com.elmelix.scaler.bluetooth.tabletop;

/**
 * A desk (SPP) scale found by discovery: its name, address and when it was found.
 */
public class TableTopScalerDevice {
    private String deviceName;
    private String deviceAddr;
    /**
     * Stored as given; this class neither sets nor compares it.
     */
    private long time;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceAddr() {
        return deviceAddr;
    }

    public void setDeviceAddr(String deviceAddr) {
        this.deviceAddr = deviceAddr;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
