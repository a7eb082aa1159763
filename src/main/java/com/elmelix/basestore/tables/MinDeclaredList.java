/*
 * Room entity for minDeclaredList, each row giving a minimum declared price and its currency for a
 * country code and an integer express type. Room generates the id; the other columns are written
 * through setters, and the class is Serializable. It has the same layout as MaxDeclaredList but
 * pairs its price with an express type instead of a pay type.
 */
package com.elmelix.basestore.tables;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "minDeclaredList")
public class MinDeclaredList implements Serializable {

    /**
     * Zero on a new bean, which Room reads as unset and replaces with a generated key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    public long id;

    /**
     * Together with countryCode it tells which minimum a row applies to; nothing here enforces one
     * row per pair.
     */
    @ColumnInfo
    public int expressType;
    @ColumnInfo
    public String minDeclaredCurrency;
    @ColumnInfo
    public double price;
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

    public void setMinDeclaredCurrency(String minDeclaredCurrency) {
        this.minDeclaredCurrency = minDeclaredCurrency;
    }

    public String getMinDeclaredCurrency() {
        return minDeclaredCurrency;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    @Override
    public String toString() {
        // Leaves out the generated id, printing only the data columns.
        return "MinDeclaredList{" +
                "expressType=" + expressType +
                ", minDeclaredCurrency='" + minDeclaredCurrency + '\'' +
                ", price=" + price +
                ", countryCode='" + countryCode + '\'' +
                '}';
    }
}
