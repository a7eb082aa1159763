/*
 * Four contact strings with getters only. Mobile and telephone are kept apart, so a reader wanting
 * any number must null-check both.
 */
package com.elmelix.taskhistory.bean.pickup;

/**
 * Sender or receiver of a pickup order. Every field is null until the JSON carries it.
 */
public class PickupCustomerVo {
  //联系人
  private String contact;
  //地址
  private String address;
  //手机
  private String mobile;
  //电话
  private String telephone;

  public String getContact() {
    return contact;
  }

  public String getAddress() {
    return address;
  }

  public String getMobile() {
    return mobile;
  }

  public String getTelephone() {
    return telephone;
  }
}
