/*
 * Mutable holder describing the product of a pickup order: a name, cargo, product, express and
 * limit type codes, and a display name. All codes are Strings passed through unchanged. The class
 * holds no mapping between a code and its name, so productType and productTypeName only match if
 * the caller sets both consistently.
 */
package com.elmelix.taskhistory.bean.pickup;

public class PickupProduct {
  private String proName;
  private String cargoTypeCode;
  private String productType;

  private String productTypeName;
  private String expressTypeCode;
  private String limitTypeCode;
  //华惠通产品类型码
  private String productTypeHHT;



  public String getProductTypeHHT() {
    return productTypeHHT;
  }

  public void setProductTypeHHT(String productTypeHHT) {
    this.productTypeHHT = productTypeHHT;
  }

  public String getExpressTypeCode() {
    return expressTypeCode;
  }

  public void setExpressTypeCode(String expressTypeCode) {
    this.expressTypeCode = expressTypeCode;
  }

  public String getProductTypeName() {
    return productTypeName;
  }

  public void setProductTypeName(String productTypeName) {
    this.productTypeName = productTypeName;
  }

  public String getLimitTypeCode() {
    return limitTypeCode;
  }

  public void setLimitTypeCode(String limitTypeCode) {
    this.limitTypeCode = limitTypeCode;
  }

  public String getProName() {
    return proName;
  }

  public void setProName(String proName) {
    this.proName = proName;
  }

  public String getCargoTypeCode() {
    return cargoTypeCode;
  }

  public void setCargoTypeCode(String cargoTypeCode) {
    this.cargoTypeCode = cargoTypeCode;
  }

  public String getProductType() {
    return productType;
  }

  public void setProductType(String productType) {
    this.productType = productType;
  }
}
