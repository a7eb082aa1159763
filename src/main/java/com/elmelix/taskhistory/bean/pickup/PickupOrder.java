/*
 * Plain mutable holder for one pickup order: weights, freight, waybill number, piece count,
 * destination code, the sender and consignee records, a product record and a cargo list. Each
 * getter returns the stored field and each setter overwrites it without checks, so nothing here
 * keeps the weights, freight or quantity consistent with each other.
 */
package com.elmelix.taskhistory.bean.pickup;

import java.util.List;

public class PickupOrder {
  //包裹运费
  private double pkgFreight;
  //实际重量
  private double realWeight;
  //包裹重量
  private double pkgWeight;
  //运单号
  private String waybillNo;
  //件数
  private int quantity;
  //目的地CODE
  private String destCityCode;
  //收件人
  private PickupCustomerVo consigneeCustomer;
  //发件人
  private PickupCustomerVo senderCustomer;
  /**
   * Object fields, like the two customer records above, stay null until their setters run, so
   * callers must check before reading through them.
   */
  private PickupProduct product;
  private String custId;
  private String channelType;
  /**
   * The list is stored and returned by reference, so a change made through the caller's list or
   * through the returned one shows up in this order.
   */
  private List<PickupHmtCargo> hmtCargoList;

  public double getPkgFreight() {
    return pkgFreight;
  }

  public void setPkgFreight(double pkgFreight) {
    this.pkgFreight = pkgFreight;
  }

  public double getRealWeight() {
    return realWeight;
  }

  public void setRealWeight(double realWeight) {
    this.realWeight = realWeight;
  }

  public double getPkgWeight() {
    return pkgWeight;
  }

  public void setPkgWeight(double pkgWeight) {
    this.pkgWeight = pkgWeight;
  }

  public String getWaybillNo() {
    return waybillNo;
  }

  public void setWaybillNo(String waybillNo) {
    this.waybillNo = waybillNo;
  }

  public int getQuantity() {
    return quantity;
  }

  public void setQuantity(int quantity) {
    this.quantity = quantity;
  }

  public String getDestCityCode() {
    return destCityCode;
  }

  public void setDestCityCode(String destCityCode) {
    this.destCityCode = destCityCode;
  }

  public PickupCustomerVo getConsigneeCustomer() {
    return consigneeCustomer;
  }

  public void setConsigneeCustomer(PickupCustomerVo consigneeCustomer) {
    this.consigneeCustomer = consigneeCustomer;
  }

  public PickupCustomerVo getSenderCustomer() {
    return senderCustomer;
  }

  public void setSenderCustomer(PickupCustomerVo senderCustomer) {
    this.senderCustomer = senderCustomer;
  }

  public PickupProduct getProduct() {
    return product;
  }

  public void setProduct(PickupProduct product) {
    this.product = product;
  }

  public String getCustId() {
    return custId;
  }

  public void setCustId(String custId) {
    this.custId = custId;
  }

  public String getChannelType() {
    return channelType;
  }

  public void setChannelType(String channelType) {
    this.channelType = channelType;
  }

  public List<PickupHmtCargo> getHmtCargoList() {
    return hmtCargoList;
  }

  public void setHmtCargoList(List<PickupHmtCargo> hmtCargoList) {
    this.hmtCargoList = hmtCargoList;
  }

}
