/*
 * Mutable holder for one reverse geocode answer: a place name, coordinates, codes and address
 * parts from province down to street number. Getters exist only for the name, adcode, province,
 * city, district and road. setStreet_no keeps the underscored name while its field is streetNo, so
 * renaming the setter changes the name code keyed on setter names would use.
 */
package com.sf.lbs.api.geocoding;

/**
 * A reverse geocode answer (GeocodeImpl fills it from the server's "result").
 */
public class RegeocodeAddress {
    private String name;
    /**
     * Both coordinates are 0.0 until their setters run.
     */
    private double xcoord;
    private double ycoord;
    private String adcode;
    private String regcode;
    private String province;
    private String city;
    private String district;
    private String road;
    private String streetNo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setXcoord(double xcoord) {
        this.xcoord = xcoord;
    }

    public void setYcoord(double ycoord) {
        this.ycoord = ycoord;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public void setRegcode(String regcode) {
        this.regcode = regcode;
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

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public void setStreet_no(String streetNo) {
        this.streetNo = streetNo;
    }
}
