package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the Baidu location SDK's result (see LocationClient): a device fix, or a failure type. Speed is in
 * km/h and the time a "yyyy-MM-dd HH:mm:ss" string, as the SDK gives them; address fields stay null.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final int locType;
    private final String description;
    private final Location fix;

    BDLocation(Location fix) {
        this.fix = fix;
        // Any provider other than GPS counts as network, so a result never carries
        // TypeOffLineLocation, which the SDK gives for offline fixes.
        this.locType = LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation;
        this.description = locType == TypeGpsLocation ? "gps location" : "network location";
    }

    BDLocation(int locType, String description) {
        this.fix = new Location("none");
        this.locType = locType;
        this.description = description;
    }

    public int getLocType() {
        return locType;
    }

    public String getLocTypeDescription() {
        return description;
    }

    /**
     * Gives the location type text, not the nearby-place description the SDK returns here.
     */
    public String getLocationDescribe() {
        return description;
    }

    public String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(fix.getTime()));
    }

    public double getLatitude() {
        return fix.getLatitude();
    }

    public double getLongitude() {
        return fix.getLongitude();
    }

    public float getRadius() {
        return fix.getAccuracy();
    }

    public double getAltitude() {
        return fix.getAltitude();
    }

    public float getDirection() {
        return fix.getBearing();
    }

    public float getSpeed() {
        return fix.getSpeed() * 3.6f;
    }

    public int getSatelliteNumber() {
        return fix.getExtras() == null ? 0 : fix.getExtras().getInt("satellites");
    }

    /** "wf" for a Wi-Fi fix; the device's network provider doesn't say, so null. */
    public String getNetworkLocationType() {
        return null;
    }

    /** 1: the fix lies in China (the only area the SDK serves). */
    public int getLocationWhere() {
        // Constant whatever the coordinates, while the SDK reports a fix outside China with 0.
        return 1;
    }

    public String getAddrStr() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getProvince() {
        return null;
    }
}
