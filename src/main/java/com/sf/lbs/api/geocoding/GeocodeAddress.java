/*
 * Mutable holder for one geocode answer, filled only through setters, with coordinates as doubles
 * and the admin names as a string array. Two setters keep underscored names (setMatch_level,
 * setSrc_address) while their fields are camel case. Code that matches keys to setter names
 * depends on those exact setter names.
 */
package com.sf.lbs.api.geocoding;

/**
 * A geocode answer (GeocodeImpl fills it from the server's "result").
 */
public class GeocodeAddress {
    private String matchLevel;
    private String type;
    private String precision;
    /**
     * 0.0 until set.
     */
    private double xcoord;
    private double ycoord;
    private String adcode;
    private String regcode;
    /**
     * The array is stored as passed, so later changes by the caller show here.
     */
    private String[] adname;
    private String srcAddress;
    private String src;

    public void setMatch_level(String matchLevel) {
        this.matchLevel = matchLevel;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPrecision(String precision) {
        this.precision = precision;
    }

    public void setXcoord(double xcoord) {
        this.xcoord = xcoord;
    }

    public void setYcoord(double ycoord) {
        this.ycoord = ycoord;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public void setRegcode(String regcode) {
        this.regcode = regcode;
    }

    public void setAdname(String[] adname) {
        this.adname = adname;
    }

    public void setSrc_address(String srcAddress) {
        this.srcAddress = srcAddress;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
