/*
 * Carries two IMEI strings and a MEID string, all fixed by the constructor with no setters or
 * getters.
 */
package com.elmelix.unite.h5platform.bean;

/**
 * The device ids, for the page.
 */
public class H5PhoneInfoBean {
    private String imei1;
    private String imei2;
    private String meid;

    public H5PhoneInfoBean(String imei1, String imei2, String meid) {
        this.imei1 = imei1;
        this.imei2 = imei2;
        this.meid = meid;
    }
}
