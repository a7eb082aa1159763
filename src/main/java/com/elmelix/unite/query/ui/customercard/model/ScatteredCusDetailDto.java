/*
 * Request body for the two detail queries in ScatteredCusRepoImpl, which turns it into JSON with
 * Gson. It names one customer by city code and phone.
 */
package com.elmelix.unite.query.ui.customercard.model;

/**
 * Detail query of one scattered customer, by its city code and phone.
 */
public class ScatteredCusDetailDto {
    private String cityCode;
    private String custTel;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCustTel() {
        return custTel;
    }

    public void setCustTel(String custTel) {
        this.custTel = custTel;
    }
}
