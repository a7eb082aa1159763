/*
 * Defines the Room entity stored in the receiveList table, with one row per country code holding
 * that country's shipping limits, payment modes, phone and postcode rules, and help text. Room
 * writes and reads the public fields directly. The getters and setters give the rest of the
 * program a bean-style view of the same values. The three lists of related records are marked
 * ignored, so they never reach the database and must be filled in separately after a row is
 * loaded. toString dumps every field for logging.
 */
package com.elmelix.basestore.tables;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import java.util.List;

@Entity(tableName = "receiveList")
public class ReceiveList {
    /**
     * Text columns such as this one hold whatever the server sent; nothing in this class parses or
     * checks them.
     */
    @ColumnInfo(name = "contrabandOther")
    public String contrabandOther;
    @ColumnInfo(name = "countryAbbreviation")
    public String countryAbbreviation;
    @ColumnInfo(name = "countryCode")
    @PrimaryKey @NonNull
    public String countryCode;
    @ColumnInfo(name = "countryNameEn")
    public String countryNameEn;
    @ColumnInfo(name = "countryNameZh")
    public String countryNameZh;
    @ColumnInfo(name = "freightPayType")
    public String freightPayType;
    /**
     * Stored as a whole number, while the related minimum below is a double. Callers comparing the
     * two mix int and double arithmetic.
     */
    @ColumnInfo(name = "insuredAmountLimit")
    public int insuredAmountLimit;
    @ColumnInfo(name = "minInsured")
    public double minInsured;
    /**
     * Kept as an int flag rather than a boolean. This class itself gives no meaning to any value.
     */
    @ColumnInfo(name = "openInsured")
    public int openInsured;
    @ColumnInfo(name = "payType")
    public String payType;
    @ColumnInfo(name = "pickUpService")// 上门提货寄付
    public String pickUpService ;
    @ColumnInfo(name = "rate")
    public double rate;
    @ColumnInfo(name = "singleWeightLimit")
    public double singleWeightLimit;
    @ColumnInfo(name = "taxPayType")
    public String taxPayType;
    @ColumnInfo(name = "telAreaCode")
    public String telAreaCode;
    /**
     * The phone length limits are kept as strings, so a caller must parse them before comparing
     * against a number's length. A null or non-numeric value throws NumberFormatException in
     * Integer.parseInt.
     */
    @ColumnInfo(name = "telMaxLengthLimit")
    public String telMaxLengthLimit;
    @ColumnInfo(name = "telMinLengthLimit")
    public String telMinLengthLimit;
    /**
     * Stored as text even though it sits beside numeric weight fields, so any arithmetic on it
     * needs a parse first.
     */
    @ColumnInfo(name = "volume")
    public String volume;
    @ColumnInfo(name = "weightLimit")
    public double weightLimit;
    /**
     * Like the phone limits, the postcode length is a string. The matching rule text in
     * zipCodeRule is likewise stored as-is and never applied here.
     */
    @ColumnInfo(name = "zipCodeLength")
    public String zipCodeLength;
    @ColumnInfo(name = "zipCodeRule")
    public String zipCodeRule;
    /**
     * The int defaults to 0 on a new object. Per the note above, 0 means usable, so a row built in
     * code without a status reads as enabled.
     */
    @ColumnInfo(name = "status")// 直营启运该条目的状态 ： 0：可用；1：停用
    public int status;
    @ColumnInfo(name = "contraband")   // 禁运品
    public String contraband;
    @ColumnInfo(name = "nameRequirement")   // 品名要求
    public String nameRequirement;
    @ColumnInfo(name = "helpAndOther")
    public String helpAndOther;
    @ColumnInfo(name = "internalServiceHotline")
    public String internalServiceHotline;
    @Ignore
    public List<MaxDeclaredList> maxDeclaredList;
    @Ignore
    public List<MinDeclaredList> minDeclaredList;
    @Ignore
    public List<ProductTypeList> productTypeList;



    public String getContrabandOther() {
        return contrabandOther;
    }

    public void setContrabandOther(String contrabandOther) {
        this.contrabandOther = contrabandOther;
    }

    public String getCountryAbbreviation() {
        return countryAbbreviation;
    }

    public void setCountryAbbreviation(String countryAbbreviation) {
        this.countryAbbreviation = countryAbbreviation;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryNameEn() {
        return countryNameEn;
    }

    public void setCountryNameEn(String countryNameEn) {
        this.countryNameEn = countryNameEn;
    }

    public String getCountryNameZh() {
        return countryNameZh;
    }

    public void setCountryNameZh(String countryNameZh) {
        this.countryNameZh = countryNameZh;
    }

    public String getFreightPayType() {
        return freightPayType;
    }

    public void setFreightPayType(String freightPayType) {
        this.freightPayType = freightPayType;
    }

    public int getInsuredAmountLimit() {
        return insuredAmountLimit;
    }

    public void setInsuredAmountLimit(int insuredAmountLimit) {
        this.insuredAmountLimit = insuredAmountLimit;
    }

    public double getMinInsured() {
        return minInsured;
    }

    public void setMinInsured(double minInsured) {
        this.minInsured = minInsured;
    }

    public int getOpenInsured() {
        return openInsured;
    }

    public void setOpenInsured(int openInsured) {
        this.openInsured = openInsured;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPickUpService() {
        return pickUpService;
    }

    public void setPickUpService(String pickUpService) {
        this.pickUpService = pickUpService;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getSingleWeightLimit() {
        return singleWeightLimit;
    }

    public void setSingleWeightLimit(double singleWeightLimit) {
        this.singleWeightLimit = singleWeightLimit;
    }

    public String getTaxPayType() {
        return taxPayType;
    }

    public void setTaxPayType(String taxPayType) {
        this.taxPayType = taxPayType;
    }

    public String getTelAreaCode() {
        return telAreaCode;
    }

    public void setTelAreaCode(String telAreaCode) {
        this.telAreaCode = telAreaCode;
    }

    public String getTelMaxLengthLimit() {
        return telMaxLengthLimit;
    }

    public void setTelMaxLengthLimit(String telMaxLengthLimit) {
        this.telMaxLengthLimit = telMaxLengthLimit;
    }

    public String getTelMinLengthLimit() {
        return telMinLengthLimit;
    }

    public void setTelMinLengthLimit(String telMinLengthLimit) {
        this.telMinLengthLimit = telMinLengthLimit;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public double getWeightLimit() {
        return weightLimit;
    }

    public void setWeightLimit(double weightLimit) {
        this.weightLimit = weightLimit;
    }

    public String getZipCodeLength() {
        return zipCodeLength;
    }

    public void setZipCodeLength(String zipCodeLength) {
        this.zipCodeLength = zipCodeLength;
    }

    public String getZipCodeRule() {
        return zipCodeRule;
    }

    public void setZipCodeRule(String zipCodeRule) {
        this.zipCodeRule = zipCodeRule;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContraband() {
        return contraband;
    }

    public void setContraband(String contraband) {
        this.contraband = contraband;
    }

    public String getNameRequirement() {
        return nameRequirement;
    }

    public void setNameRequirement(String nameRequirement) {
        this.nameRequirement = nameRequirement;
    }

    public String getHelpAndOther() {
        return helpAndOther;
    }

    public void setHelpAndOther(String helpAndOther) {
        this.helpAndOther = helpAndOther;
    }

    public String getInternalServiceHotline() {
        return internalServiceHotline;
    }

    public void setInternalServiceHotline(String internalServiceHotline) {
        this.internalServiceHotline = internalServiceHotline;
    }

    /**
     * Returns the held list itself, not a copy. Changes made through it show up in this object.
     */
    public List<MaxDeclaredList> getMaxDeclaredList() {
        return maxDeclaredList;
    }

    /**
     * Keeps the caller's list reference. Later changes to that list are seen here, and nothing is
     * written to the database.
     */
    public void setMaxDeclaredList(List<MaxDeclaredList> maxDeclaredList) {
        this.maxDeclaredList = maxDeclaredList;
    }

    public List<MinDeclaredList> getMinDeclaredList() {
        return minDeclaredList;
    }

    public void setMinDeclaredList(List<MinDeclaredList> minDeclaredList) {
        this.minDeclaredList = minDeclaredList;
    }

    public List<ProductTypeList> getProductTypeList() {
        return productTypeList;
    }

    public void setProductTypeList(List<ProductTypeList> productTypeList) {
        this.productTypeList = productTypeList;
    }

    /**
     * Builds the text by plain concatenation. Null strings print as "null", and the lists print
     * through their own toString, so each element's toString decides how they look. Text fields
     * are wrapped in single quotes while numbers are not.
     */
    @Override
    public String toString() {
        return "ReceiveList{" +
                "contrabandOther='" + contrabandOther + '\'' +
                ", countryAbbreviation='" + countryAbbreviation + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", countryNameEn='" + countryNameEn + '\'' +
                ", countryNameZh='" + countryNameZh + '\'' +
                ", freightPayType='" + freightPayType + '\'' +
                ", insuredAmountLimit=" + insuredAmountLimit +
                ", minInsured=" + minInsured +
                ", openInsured=" + openInsured +
                ", payType='" + payType + '\'' +
                ", pickUpService='" + pickUpService + '\'' +
                ", rate=" + rate +
                ", singleWeightLimit=" + singleWeightLimit +
                ", taxPayType='" + taxPayType + '\'' +
                ", telAreaCode='" + telAreaCode + '\'' +
                ", telMaxLengthLimit='" + telMaxLengthLimit + '\'' +
                ", telMinLengthLimit='" + telMinLengthLimit + '\'' +
                ", volume='" + volume + '\'' +
                ", weightLimit=" + weightLimit +
                ", zipCodeLength='" + zipCodeLength + '\'' +
                ", zipCodeRule='" + zipCodeRule + '\'' +
                ", status=" + status +
                ", contraband='" + contraband + '\'' +
                ", nameRequirement='" + nameRequirement + '\'' +
                ", helpAndOther='" + helpAndOther + '\'' +
                ", internalServiceHotline='" + internalServiceHotline + '\'' +
                ", maxDeclaredList=" + maxDeclaredList +
                ", minDeclaredList=" + minDeclaredList +
                ", productTypeList=" + productTypeList +
                '}';
    }
}
