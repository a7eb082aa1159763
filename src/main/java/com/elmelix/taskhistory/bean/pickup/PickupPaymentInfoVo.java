/*
 * Mutable holder for the payment side of a pickup: method, cash-on-delivery amount, paid and
 * combined-payment amounts and times, coupon data, bill ids and a nested PickupCvsPayInfoVo
 * record. Money amounts are doubles except codAmount, which is a String that callers must parse
 * themselves. Flags such as isHhtPayBill are also Strings rather than booleans. No method computes
 * or checks anything: setters overwrite and getters return the stored value.
 */
package com.elmelix.taskhistory.bean.pickup;

/**
 * 揽收付款信息
 */
public class PickupPaymentInfoVo {
  private String payMethod; //付款方式
  private String codAmount; //货到付款金额
  private String specificPayMethod; //具体付款方式
  /**
   * The double amounts read 0.0 and the long times read 0 when unset, so a zero here means either
   * a real zero or a value that was never filled in.
   */
  private double paymentAmount; //付款金额
  private String paymentStatu;// 付款状态
  /**
   * Held as a String, not a boolean, and no accepted values are defined in this class, so compare
   * against whatever the producer writes.
   */
  private String isHhtPayBill;// 是否是华惠通代收货款
  private long payTm; //付款时间
  private double paidAmount; //已付金额
  private double uniPaidAmount;//合并支付付款金额
  private long uniPayTm;  //合并支付付款时间
  /**
   * No rule here ties couponsAmount to paymentAmount, paidAmount or uniDeductAmount, so any sum or
   * difference is left to the caller.
   */
  private String couponsNo;
  private double couponsAmount;
  private String couponsVerifyCode;
  private double uniDeductAmount; //合并支付券扣除金额
  private String originPayMethod; //统一支付时，原始支付方式
  /**
   * These ids are plain Strings stored as given, and null means unset.
   */
  private String custPayId;
  private String hhtPayBillId;
  private String hhtPayBillReqId;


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

  public String getIsHhtPayBill() {
    return isHhtPayBill;
  }

  public void setIsHhtPayBill(String isHhtPayBill) {
    this.isHhtPayBill = isHhtPayBill;
  }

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

  public double getCouponsAmount() {
    return couponsAmount;
  }

  public void setCouponsAmount(double couponsAmount) {
    this.couponsAmount = couponsAmount;
  }

  public String getCodAmount() {
    return codAmount;
  }

  public void setCodAmount(String codAmount) {
    this.codAmount = codAmount;
  }

  public String getSpecificPayMethod() {
    return specificPayMethod;
  }

  public void setSpecificPayMethod(String specificPayMethod) {
    this.specificPayMethod = specificPayMethod;
  }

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

  /**
   * Declared after the accessors but an ordinary field like the rest, so it stays null until
   * setCvsPayInfo is called.
   */
  private PickupCvsPayInfoVo cvsPayInfo;

  public PickupCvsPayInfoVo getCvsPayInfo() {
    return cvsPayInfo;
  }

  public void setCvsPayInfo(PickupCvsPayInfoVo cvsPayInfo) {
    this.cvsPayInfo = cvsPayInfo;
  }

}
