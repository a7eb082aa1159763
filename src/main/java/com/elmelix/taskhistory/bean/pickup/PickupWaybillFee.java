/*
 * Mutable holder for one fee line of a waybill: account, fee, settlement and payment type codes, a
 * coupon number, a display name, the amount, a zone code and two deduction fields. Only feeAmt is
 * numeric. Every code is a String stored exactly as given, and no method derives or checks one
 * field from another.
 */
package com.elmelix.taskhistory.bean.pickup;

public class PickupWaybillFee {
  private String customerAcctCode; //销账客户号
  private String feeTypeCode; //运费类型Code
  private String settlementTypeCode; //结算类型
  /**
   * Kept apart from paymentTypeCode, and a setter on one never touches the other.
   */
  private String paymentChangeTypeCode; //付款类型变更
  private String paymentTypeCode; //付款类型
  private String couponNo; //电子券序列号
  private String waybillFeeName; //产品名
  /**
   * Reads 0.0 when unset, so an unset amount looks the same as a zero fee.
   */
  private double feeAmt;//运费金额
  /**
   * The last three fields have no comment; like the others, they are plain Strings that stay null
   * until set.
   */
  private String gatherZoneCode;
  private String deductBy;
  private String deductType;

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

  public String getWaybillFeeName() {
    return waybillFeeName;
  }

  public void setWaybillFeeName(String waybillFeeName) {
    this.waybillFeeName = waybillFeeName;
  }

  public String getCustomerAcctCode() {
    return customerAcctCode;
  }

  public void setCustomerAcctCode(String customerAcctCode) {
    this.customerAcctCode = customerAcctCode;
  }

  public double getFeeAmt() {
    return feeAmt;
  }

  public void setFeeAmt(double feeAmt) {
    this.feeAmt = feeAmt;
  }
}
