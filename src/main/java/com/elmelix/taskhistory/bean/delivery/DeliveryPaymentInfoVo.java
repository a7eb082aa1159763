/*
 * Serializable record of how a delivery was paid, with collected amount, coupon details, paid and
 * deducted amounts, payment methods, pay-bill ids, times and a status. It only stores values: no
 * accessor validates, converts or relates fields to each other. Unset primitive amounts and times
 * read as 0, so they cannot be told apart from a real zero.
 */
package com.elmelix.taskhistory.bean.delivery;

import java.io.Serializable;

public class DeliveryPaymentInfoVo implements Serializable {
    /**
     * 代收货款
     */
    private String codAmount;

    /**
     * 优惠卷金额
     */
    private double couponsAmount;

    /**
     * 优惠卷单号
     */
    private String couponsNo;

    /**
     * 优惠卷验证码
     */
    private String couponsVerifyCode;

    /**
     * 已支付金额
     */
    private double paidAmount;

    /**
     * 据点支付单号
     */
    private String hhtPayBillId;

    /**
     * 是否据点支付
     */
    private String isHhtPayBill;

    /**
     * 支付方式
     */
    private String payMethod;

    /**
     * 支付金额{实际支付金额}
     */
    private double paymentAmount;

    /***
     * 据点支付请求单号
     */
    private String hhtPayBillReqId;

    /**
     * 支付时间
     */
    private long payTm;
    /**
     * 实际支付方式
     */
    private String specificPayMethod;

    /**
     * 原支付方式
     */
    private String originPayMethod;

    /**
     * 顾客支付单号(对应统一开单的流水号)
     */
    private String custPayId;

    /**
     * 统一开单实际支付
     */
    private double uniPaidAmount;

    /**
     * 统一账户抵扣金额
     */
    private double uniDeductAmount;

    /**
     * 统一支付时间
     */
    private long uniPayTm;

    /**
     * 支付状态
     */
    private String paymentStatu;

    /**
     * The request id is stored apart from the pay-bill id returned by getHhtPayBillId; the class
     * keeps no link between the two.
     */
    public String getHhtPayBillReqId() {
        return hhtPayBillReqId;
    }

    public void setHhtPayBillReqId(String hhtPayBillReqId) {
        this.hhtPayBillReqId = hhtPayBillReqId;
    }

    public String getCustPayId() {
        return custPayId;
    }

    public void setCustPayId(String custPayId) {
        this.custPayId = custPayId;
    }

    public String getOriginPayMethod() {
        return originPayMethod;
    }

    public void setOriginPayMethod(String originPayMethod) {
        this.originPayMethod = originPayMethod;
    }

    /**
     * A long that reads 0 when never set, so a caller formatting it should treat 0 as no time.
     */
    public long getUniPayTm() {
        return uniPayTm;
    }

    public void setUniPayTm(long uniPayTm) {
        this.uniPayTm = uniPayTm;
    }

    public String getCouponsVerifyCode() {
        return couponsVerifyCode;
    }

    public void setCouponsVerifyCode(String couponsVerifyCode) {
        this.couponsVerifyCode = couponsVerifyCode;
    }

    public String getPaymentStatu() {
        return paymentStatu;
    }

    public void setPaymentStatu(String paymentStatu) {
        this.paymentStatu = paymentStatu;
    }

    public String getHhtPayBillId() {
        return hhtPayBillId;
    }

    public void setHhtPayBillId(String hhtPayBillId) {
        this.hhtPayBillId = hhtPayBillId;
    }

    public double getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getCouponsNo() {
        return couponsNo;
    }

    public void setCouponsNo(String couponsNo) {
        this.couponsNo = couponsNo;
    }

    /**
     * The flag is text, not a boolean, so callers compare the string value and must handle null.
     */
    public String getIsHhtPayBill() {
        return isHhtPayBill;
    }

    public void setIsHhtPayBill(String isHhtPayBill) {
        this.isHhtPayBill = isHhtPayBill;
    }

    /**
     * The deducted and paid amounts are separate doubles; nothing here adds them or checks them
     * against paymentAmount.
     */
    public double getUniDeductAmount() {
        return uniDeductAmount;
    }

    public void setUniDeductAmount(double uniDeductAmount) {
        this.uniDeductAmount = uniDeductAmount;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    /**
     * Reads 0.0 both when no coupon applied and when the field was absent.
     */
    public double getCouponsAmount() {
        return couponsAmount;
    }

    public void setCouponsAmount(double couponsAmount) {
        this.couponsAmount = couponsAmount;
    }

    /**
     * Unlike the other amounts, this one is a String, so it may be null or non-numeric and must be
     * parsed before use.
     */
    public String getCodAmount() {
        return codAmount;
    }

    public void setCodAmount(String codAmount) {
        this.codAmount = codAmount;
    }

    /**
     * Stored next to payMethod and originPayMethod without any rule tying the three together.
     */
    public String getSpecificPayMethod() {
        return specificPayMethod;
    }

    public void setSpecificPayMethod(String specificPayMethod) {
        this.specificPayMethod = specificPayMethod;
    }


    /**
     * Reads 0 when never set, the same as uniPayTm.
     */
    public long getPayTm() {
        return payTm;
    }

    public void setPayTm(long payTm) {
        this.payTm = payTm;
    }

    public double getUniPaidAmount() {
        return uniPaidAmount;
    }

    public void setUniPaidAmount(double uniPaidAmount) {
        this.uniPaidAmount = uniPaidAmount;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }
}
