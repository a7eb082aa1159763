/*
 * A location record of five strings: time, longitude, latitude, altitude and type. All are set
 * once in the constructor, and nothing in the class reads them back.
 */
package com.elmelix.unite.h5platform.bean;

/**
 * The courier's last location, for the page.
 */
public class H5LocationInfo {
    private String locationTime;
    private String longitude;
    private String latitude;
    private String altitude;
    private String type;

    public H5LocationInfo(String locationTime, String longitude, String latitude, String altitude, String type) {
        this.locationTime = locationTime;
        this.longitude = longitude;
        this.latitude = latitude;
        this.altitude = altitude;
        this.type = type;
    }
}
