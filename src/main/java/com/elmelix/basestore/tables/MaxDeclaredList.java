/*
 * Room entity for maxDeclaredList, each row pairing a country code with a maximum declared price,
 * its currency and a pay type. Room generates the id and the other columns are set through plain
 * setters; the class is Serializable so rows can be passed as objects. Nothing here ties a country
 * to a single row, so several rows may share a countryCode.
 */
package com.elmelix.basestore.tables;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "maxDeclaredList")
public class MaxDeclaredList implements Serializable {

    /**
     * Left at 0 on new beans so Room assigns the next key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    public long id;

    @ColumnInfo
    public String maxDeclaredCurrency;
    @ColumnInfo
    public String maxDeclaredPayType;
    /**
     * Stored as a double, so an amount such as 0.1 is held in binary floating point and may not
     * come back as the exact decimal.
     */
    @ColumnInfo
    public double maxDeclaredPrice;
    @ColumnInfo
    public String countryCode;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setMaxDeclaredCurrency(String maxDeclaredCurrency) {
        this.maxDeclaredCurrency = maxDeclaredCurrency;
    }

    public String getMaxDeclaredCurrency() {
        return maxDeclaredCurrency;
    }

    public void setMaxDeclaredPayType(String maxDeclaredPayType) {
        this.maxDeclaredPayType = maxDeclaredPayType;
    }

    public String getMaxDeclaredPayType() {
        return maxDeclaredPayType;
    }

    public void setMaxDeclaredPrice(double maxDeclaredPrice) {
        this.maxDeclaredPrice = maxDeclaredPrice;
    }

    public double getMaxDeclaredPrice() {
        return maxDeclaredPrice;
    }

    @Override
    public String toString() {
        // Omits id, so two rows with equal column values print identically.
        return "MaxDeclaredList{" +
                "maxDeclaredCurrency='" + maxDeclaredCurrency + '\'' +
                ", maxDeclaredPayType='" + maxDeclaredPayType + '\'' +
                ", maxDeclaredPrice=" + maxDeclaredPrice +
                ", countryCode='" + countryCode + '\'' +
                '}';
    }
}
