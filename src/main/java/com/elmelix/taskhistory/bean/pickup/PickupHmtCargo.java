/*
 * Both fields are strings with getters only, so quantity may be null or any text.
 */
package com.elmelix.taskhistory.bean.pickup;

/**
 * One cargo line of a pickup order. The quantity arrives as text and is parsed by the reader.
 */
public class PickupHmtCargo {
  //货物名称
  private String name;
  //数量
  private String quantity;

  public String getName() {
    return name;
  }

  public String getQuantity() {
    return quantity;
  }
}
