/*
 * Holds one area's areaname and areacode as plain strings with getters and setters; both stay null
 * until set.
 */
package com.elmelix.unite.query.ui.postcode.model;

public class CountryResp {
    private String areaname;
    private String areacode;

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public String getAreacode() {
        return areacode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }
}
