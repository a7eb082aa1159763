/*
 * Holds three strings for a lottery QR block: a city code, the value named thridNo, and the QR
 * content, with plain accessors and no validation. LotteryBean keeps one in its qrInfo field, so
 * it is serialized along with that bean.
 */
package com.elmelix.printer.template.bean;

import java.io.Serializable;

public class QrInfoBean implements Serializable {
    private String cityCode;
    private String thridNo;
    private String qrCode;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getThridNo() {
        return thridNo;
    }

    public void setThridNo(String thridNo) {
        this.thridNo = thridNo;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
