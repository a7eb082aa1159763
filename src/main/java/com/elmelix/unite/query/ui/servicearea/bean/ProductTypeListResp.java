/*
 * Carries one product type entry with its name, product code, limit type code and cargo type code;
 * the class only has getters, so nothing here ever assigns them.
 */
package com.elmelix.unite.query.ui.servicearea.bean;

public class ProductTypeListResp {
    private String productName;
    private String productCode;
    private String limitTypeCode;
    private String cargoTypeCode;

    public String getProductName() {
        return productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getLimitTypeCode() {
        return limitTypeCode;
    }

    public String getCargoTypeCode() {
        return cargoTypeCode;
    }
}
