/*
 * Carries only a device name; it has a setter but no getter.
 */
package com.elmelix.webviewservice.entity;

/**
 * Result of the "deviceinfo" action.
 */
public class DeviceInfoEntity {
    private String deviceName;

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
