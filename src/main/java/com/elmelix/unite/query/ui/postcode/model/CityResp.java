/*
 * Holds one city entry from a city query result: its destination city code and its city name, as
 * plain mutable fields.
 */
package com.elmelix.unite.query.ui.postcode.model;

public class CityResp {
    private String desCityCode;
    private String city;

    public String getDesCityCode() {
        return desCityCode;
    }

    public void setDesCityCode(String desCityCode) {
        this.desCityCode = desCityCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
