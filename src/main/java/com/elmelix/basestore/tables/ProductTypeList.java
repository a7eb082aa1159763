/*
 * Room entity for productTypeList, each row naming a product by code and display name for a
 * country code and integer express type. Room generates the id; the other columns are set through
 * setters, and the class is Serializable. It carries the same countryCode and expressType columns
 * as MinDeclaredList, so rows of both tables can be matched on those two values.
 */
package com.elmelix.basestore.tables;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "productTypeList")
public class ProductTypeList implements Serializable {

    /**
     * Zero on a new bean, which Room reads as unset and replaces with a generated key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    public long id;

    /**
     * Integer code shared in form with MinDeclaredList.expressType; nothing here checks its range.
     */
    @ColumnInfo
    public int expressType;
    @ColumnInfo
    public String productCode;
    @ColumnInfo
    public String productName;
    @ColumnInfo
    public String countryCode;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setExpressType(int expressType) {
        this.expressType = expressType;
    }

    public int getExpressType() {
        return expressType;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }

    @Override
    public String toString() {
        // Prints every column except the generated id.
        return "ProductTypeList{" +
                "expressType=" + expressType +
                ", productCode='" + productCode + '\'' +
                ", productName='" + productName + '\'' +
                ", countryCode='" + countryCode + '\'' +
                '}';
    }
}
