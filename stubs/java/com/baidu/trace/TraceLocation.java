package com.baidu.trace;

import android.location.Location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the Baidu trace SDK's realtime position of an entity (see LBSTraceClient): the device's fix, its
 * time as a "yyyy-MM-dd HH:mm:ss" string.
 */
public final class TraceLocation {
    private final Location fix;

    TraceLocation(Location fix) {
        this.fix = fix;
    }

    public double getLatitude() {
        return fix.getLatitude();
    }

    public double getLongitude() {
        return fix.getLongitude();
    }

    public double getRadius() {
        return fix.getAccuracy();
    }

    public double getAltitude() {
        return fix.getAltitude();
    }

    public double getDirection() {
        return fix.getBearing();
    }

    public double getSpeed() {
        return fix.getSpeed();
    }

    public String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(fix.getTime()));
    }
}
