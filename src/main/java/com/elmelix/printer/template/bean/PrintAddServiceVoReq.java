/*
 * Bean with getters only: six strings and two BigDecimal fees, all null unless filled by field.
 */
package com.elmelix.printer.template.bean;

import java.math.BigDecimal;

/**
 * One value-added service of a waybill with its fee.
 */
public class PrintAddServiceVoReq {
    private String feeCode;
    private String serviceType;
    private String attribute1;
    private String attribute2;
    private String attribute3;
    /**
     * BigDecimal keeps the fee exact; the value is null when no fee came with the data.
     */
    private BigDecimal serviceFee;
    /**
     * A second fee, kept apart from serviceFee and just as likely to be null.
     */
    private BigDecimal destServiceFee;
    private String printContents;

    public String getFeeCode() {
        return feeCode;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getAttribute1() {
        return attribute1;
    }

    public String getAttribute3() {
        return attribute3;
    }

    public BigDecimal getServiceFee() {
        return serviceFee;
    }

    public BigDecimal getDestServiceFee() {
        return destServiceFee;
    }

    public String getAttribute2() {
        return attribute2;
    }

    public String getPrintContents() {
        return printContents;
    }
}
