/*
 * Carries six detail values of one scattered customer: name, code, phone, city code, class and
 * remark. The class has getters only, so no code here changes a value. A value that was never
 * filled reads as null.
 */
package com.elmelix.unite.query.ui.customercard.model;

/**
 * Detail of one scattered customer, shown field by field on the detail screen.
 */
public class ScatteredCusDetail {
    private String custName;
    private String custCode;
    private String custTel;
    private String cityCode;
    private String custClass;
    private String remark;

    public String getCustName() {
        return custName;
    }

    public String getCustCode() {
        return custCode;
    }

    public String getCustTel() {
        return custTel;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCustClass() {
        return custClass;
    }

    public String getRemark() {
        return remark;
    }
}
