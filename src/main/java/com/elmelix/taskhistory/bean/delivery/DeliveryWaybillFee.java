/*
 * Serializable single fee line of a waybill, holding type, settlement, payment and deduction
 * codes, the amount, a coupon number, a display name and an account code. All values are plain
 * strings, apart from the amount, which is a double. No accessor validates or converts.
 */
package com.elmelix.taskhistory.bean.delivery;

import java.io.Serializable;

public class DeliveryWaybillFee implements Serializable {
    /**
     * 费用类型
     */
    private String feeTypeCode;

    /**
     * 结算类型
     */
    private String settlementTypeCode;

    /**
     * 付款变更类型
     */
    private String paymentChangeTypeCode;

    /**
     * 费用金额
     */
    private double feeAmt;

    /**
     * 收件网点代码
     */
    private String gatherZoneCode;

    /**
     * 支付类型
     */
    private String paymentTypeCode;

    /**
     * 优惠劵编码
     */
    private String couponNo;

    /**
     * 运单费用名称
     */
    private String waybillFeeName;

    /**
     * 第三方编码 月结帐号
     */
    private String customerAcctCode;

    /**
     * 扣款方式
     */
    private String deductType;

    /**
     * 扣款依据
     */
    private String deductBy;

    /**
     * Deduction type and basis are separate free-form strings; the class does not check that they
     * agree.
     */
    public String getDeductType() {
        return deductType;
    }

    public void setDeductType(String deductType) {
        this.deductType = deductType;
    }

    public String getDeductBy() {
        return deductBy;
    }

    public void setDeductBy(String deductBy) {
        this.deductBy = deductBy;
    }

    /**
     * Codes are kept as raw strings; mapping them to meanings happens outside this bean.
     */
    public String getFeeTypeCode() {
        return feeTypeCode;
    }

    public void setFeeTypeCode(String feeTypeCode) {
        this.feeTypeCode = feeTypeCode;
    }
    public String getSettlementTypeCode() {
        return settlementTypeCode;
    }

    public void setSettlementTypeCode(String settlementTypeCode) {
        this.settlementTypeCode = settlementTypeCode;
    }

    public String getPaymentChangeTypeCode() {
        return paymentChangeTypeCode;
    }

    public void setPaymentChangeTypeCode(String paymentChangeTypeCode) {
        this.paymentChangeTypeCode = paymentChangeTypeCode;
    }

    public String getGatherZoneCode() {
        return gatherZoneCode;
    }

    public void setGatherZoneCode(String gatherZoneCode) {
        this.gatherZoneCode = gatherZoneCode;
    }

    public String getPaymentTypeCode() {
        return paymentTypeCode;
    }

    public void setPaymentTypeCode(String paymentTypeCode) {
        this.paymentTypeCode = paymentTypeCode;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    /**
     * The display name is stored verbatim alongside feeTypeCode, with no lookup between them.
     */
    public String getWaybillFeeName() {
        return waybillFeeName;
    }

    public void setWaybillFeeName(String waybillFeeName) {
        this.waybillFeeName = waybillFeeName;
    }

    /**
     * Null whenever no account code was supplied.
     */
    public String getCustomerAcctCode() {
        return customerAcctCode;
    }

    public void setCustomerAcctCode(String customerAcctCode) {
        this.customerAcctCode = customerAcctCode;
    }

    /**
     * A primitive double, so a fee line without an amount reads 0.0.
     */
    public double getFeeAmt() {
        return feeAmt;
    }

    public void setFeeAmt(double feeAmt) {
        this.feeAmt = feeAmt;
    }
}
