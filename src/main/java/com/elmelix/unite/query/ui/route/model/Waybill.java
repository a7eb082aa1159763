/*
 * Serializable description of one waybill to query: its number, a result id, the device code and
 * an input type string. The number is stored as given and upper-cased only when read.
 */
package com.elmelix.unite.query.ui.route.model;

import java.io.Serializable;

public class Waybill implements Serializable {
    /**
     * Source codes 0, 1 and 2 are plain static ints. inputType below is a String, so these codes
     * are not tied to it here.
     */
    public static int WAYBILL_SOURCE_SCAN = 0;
    public static int WAYBILL_SOURCE_MANUAL = 1;
    public static int WAYBILL_SOURCE_ELECT = 2;
    private String waybillNumber;
    private String resultId;
    private String deviceCode;
    private String inputType;


    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getResultId() {
        return resultId;
    }

    public void setResultId(String resultId) {
        this.resultId = resultId;
    }

    public String getWaybillNumber() {
        // The waybill number must be set before this is called. Upper-casing happens on every
        // read, so "ab12" is returned as "AB12".
        return waybillNumber.toUpperCase();
    }

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }

    public String getInputType() {
        return inputType;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }
}
