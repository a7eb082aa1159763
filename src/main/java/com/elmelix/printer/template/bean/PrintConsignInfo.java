/*
 * Bean with getters only. Even the amount and declared value are strings, so they print as
 * received, without numeric parsing.
 */
package com.elmelix.printer.template.bean;

/**
 * One consigned commodity of an international waybill.
 */
public class PrintConsignInfo {
    private String commodityName;
    private String commodityNum;
    private String parcelAmount;
    private String parcelDeclaredValue;
    /**
     * Held as a string, exactly as supplied.
     */
    private String originCountry;

    public String getCommodityName() {
        return commodityName;
    }

    public String getCommodityNum() {
        return commodityNum;
    }

    public String getParcelAmount() {
        return parcelAmount;
    }

    public String getParcelDeclaredValue() {
        return parcelDeclaredValue;
    }

    public String getOriginCountry() {
        return originCountry;
    }
}
