/*
 * Holds one product's name and codes plus whether it is an aging product, and orders products for
 * display. Aging products come before the rest, then codes follow the productSort list, and codes
 * not in that list come last.
 */
package com.elmelix.unite.query.ui.servicearea.bean;

import java.util.Arrays;
import java.util.List;

public class ServiceAreaProductBean implements Comparable<ServiceAreaProductBean>{

    private String productName, productCode, limitTypeCode, cargoTypeCode;

    private boolean isAgingProduct;

    /**
     * Fixed display order of known product codes; a code's index in this list is its sort key.
     */
    private static List<String> productSort = Arrays.asList("S1", "T1", "S2");

    public ServiceAreaProductBean(String productName, String productCode, String limitTypeCode, String cargoTypeCode, boolean isAgingProduct) {
        this.productName = productName;
        this.productCode = productCode;
        this.limitTypeCode = limitTypeCode;
        this.cargoTypeCode = cargoTypeCode;
        this.isAgingProduct = isAgingProduct;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getLimitTypeCode() {
        return limitTypeCode;
    }

    public void setLimitTypeCode(String limitTypeCode) {
        this.limitTypeCode = limitTypeCode;
    }

    public String getCargoTypeCode() {
        return cargoTypeCode;
    }

    public void setCargoTypeCode(String cargoTypeCode) {
        this.cargoTypeCode = cargoTypeCode;
    }

    public boolean isAgingProduct() {
        return isAgingProduct;
    }

    public void setAgingProduct(boolean agingProduct) {
        isAgingProduct = agingProduct;
    }


    @Override
    public int compareTo(ServiceAreaProductBean another) {
        if (isAgingProduct != another.isAgingProduct){
            return isAgingProduct ? -1 : 1;
        }
        //2，按 productSort 顺序排列，不在列表中的排在最后
        int thisIndex = productSort.indexOf(productCode);
        // An unknown code takes index 3, the list size, so it sorts after "S2" at index 2.
        thisIndex = thisIndex == -1 ? productSort.size() : thisIndex;

        int anotherIndex = productSort.indexOf(another.productCode);
        anotherIndex = anotherIndex == -1 ? productSort.size() : anotherIndex;

        // For example, two aging products "T1" and "X9" give 1 - 3 = -2, so "T1" comes first. Two
        // unknown codes compare as 0 and keep their order in a stable sort. Indexes stay between 0
        // and 3, so the difference cannot overflow.
        return thisIndex - anotherIndex;
    }
}
