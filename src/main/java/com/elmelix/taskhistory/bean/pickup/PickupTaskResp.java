/*
 * Top-level record of a pickup task that ties an id, the extend text and a remark to a
 * PickupOrder, its PickupPaymentInfoVo and a list of PickupWaybillFee lines. It stores only
 * references, so getters return the same nested objects and edits made through them change this
 * record.
 */
package com.elmelix.taskhistory.bean.pickup;

import java.util.List;

/**
 * 揽件任务响应类
 */
public class PickupTaskResp {
  private String id;
  private String extend; //分拨厂商
  private PickupOrder order;
  private PickupPaymentInfoVo paymentInfo; //揽收付款信息
  /**
   * Null until set, so readers must check it before iterating.
   */
  private List<PickupWaybillFee> waybillFee;
  private String remark;

  public String getExtend() {
    return extend;
  }

  public void setExtend(String extend) {
    this.extend = extend;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public PickupOrder getOrder() {
    return order;
  }

  public void setOrder(PickupOrder order) {
    this.order = order;
  }

  public PickupPaymentInfoVo getPaymentInfo() {
    return paymentInfo;
  }

  public void setPaymentInfo(PickupPaymentInfoVo paymentInfo) {
    this.paymentInfo = paymentInfo;
  }

  public List<PickupWaybillFee> getWaybillFee() {
    return waybillFee;
  }

  public void setWaybillFee(List<PickupWaybillFee> waybillFee) {
    this.waybillFee = waybillFee;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }
}
