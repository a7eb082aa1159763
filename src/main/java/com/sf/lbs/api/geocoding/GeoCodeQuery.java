/*
 * Immutable pair of address and city strings for a geocode request, read back through its two
 * getters. Neither value is checked for null.
 */
package com.sf.lbs.api.geocoding;

/**
 * A geocode query: an address within a city.
 */
public class GeoCodeQuery {
    private final String address;
    private final String city;

    public GeoCodeQuery(String address, String city) {
        this.address = address;
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }
}
