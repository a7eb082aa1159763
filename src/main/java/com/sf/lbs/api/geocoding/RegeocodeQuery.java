/*
 * Holds a position as two doubles and hands each back as text for the request.
 */
package com.sf.lbs.api.geocoding;

/**
 * A reverse geocode query: a position, longitude (x) and latitude (y), sent as text.
 */
public class RegeocodeQuery {
    private final double lng;
    private final double lat;

    public RegeocodeQuery(double lng, double lat) {
        this.lng = lng;
        this.lat = lat;
    }

    /**
     * String.valueOf gives 113.5 as "113.5" but 0.00001 as "1.0E-5".
     */
    public String getX() {
        return String.valueOf(lng);
    }

    public String getY() {
        return String.valueOf(lat);
    }
}
