package com.baidu.location;

import android.location.LocationManager;

/**
 * Stand-in for the Baidu location SDK's request options (see LocationClient): the mode picks the device providers,
 * the scan span is the update interval in ms. Address, description, altitude and direction flags and the coordinate
 * type are accepted; the stand-in has no vendor data to add for them.
 */
public final class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    private LocationMode mode = LocationMode.Hight_Accuracy;
    private int scanSpan;

    public void setLocationMode(LocationMode mode) {
        this.mode = mode;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    /**
     * Ignored, so coordinates stay as the device gives them, while the SDK converts them to the
     * named type, such as bd09ll.
     */
    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean need) {
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }

    public void setIsNeedAltitude(boolean need) {
    }

    public void setNeedDeviceDirect(boolean need) {
    }

    /** The device providers of the mode: GPS for Device_Sensors, network for Battery_Saving, both otherwise. */
    String[] providers() {
        switch (mode) {
            case Device_Sensors:
                return new String[]{LocationManager.GPS_PROVIDER};
            case Battery_Saving:
                return new String[]{LocationManager.NETWORK_PROVIDER};
            default:
                return new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        }
    }
}
