/*
 * Request for the card-number lookup, holding the entered card number and the department code that
 * MonthCustomerFragment fills in before calling the repository.
 */
package com.elmelix.unite.query.ui.customercard.model;

public class QueryCusCardDto {
    /**
     * 客户卡号
     */
    private String cusCardNum;
    /**
     * 部门ID
     */
    private String deptCode;

    public String getCusCardNum() {
        return cusCardNum;
    }

    public void setCusCardNum(String cusCardNum) {
        this.cusCardNum = cusCardNum;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }
}
