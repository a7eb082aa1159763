/*
 * Request body that carries one destination country code and is serialized to JSON to ask for that
 * country's cities.
 */
package com.elmelix.unite.query.ui.postcode.model;

public class CityDto {
    /**
     * 目的地国家代码
     */
    private String desCountryCode;

    public String getDesCountryCode() {
        return desCountryCode;
    }

    public void setDesCountryCode(String desCountryCode) {
        this.desCountryCode = desCountryCode;
    }
}
