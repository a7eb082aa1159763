/*
 * Extends the platform Location with SDK fields kept beside the base fix: source type, satellites,
 * rectify state, error text and address parts. Both constructors ensure getExtras never returns
 * null. The copy constructor carries the SDK fields over only from another MapLocation.
 */
package com.sf.lbs.api.location;

import android.location.Location;
import android.os.Bundle;

/**
 * A position as the location SDK delivers it: an android Location with its source type (1 GPS, 4 cache, 5 Wi-Fi,
 * 6 cell, 8 offline), satellites, error text, rectify state and address fields. Extras are never null.
 */
public class MapLocation extends Location {
    /**
     * The default 0 matches none of the listed source codes, so an unset type can be told apart.
     */
    private int locationType;
    private int satellites;
    private int state;
    private String errorInfo;
    private String address;
    private String adcode;
    private String province;
    private String city;

    public MapLocation(String provider) {
        super(provider);
        // A new Location has no extras bundle, so one is set here.
        setExtras(new Bundle());
    }

    /** A copy of the fix, with the MapLocation fields too when it is one. */
    public MapLocation(Location location) {
        // The base constructor copies the standard fix fields. Extras can still be null when the
        // source had none, hence the check below.
        super(location);
        if (getExtras() == null) {
            setExtras(new Bundle());
        }
        // From a plain Location the SDK fields keep their defaults: 0 for the ints, null for the
        // strings.
        if (location instanceof MapLocation) {
            MapLocation from = (MapLocation) location;
            locationType = from.locationType;
            satellites = from.satellites;
            state = from.state;
            errorInfo = from.errorInfo;
            address = from.address;
            adcode = from.adcode;
            province = from.province;
            city = from.city;
        }
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public int getSatellites() {
        return satellites;
    }

    public void setSatellites(int satellites) {
        this.satellites = satellites;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
