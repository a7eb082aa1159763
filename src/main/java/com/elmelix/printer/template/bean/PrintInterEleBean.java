/*
 * Carries the extra fields an international electronic waybill needs. Every field is free-form
 * text with no parsing or validation, so weights, counts and declared values stay in whatever form
 * the caller supplied. Item details exist both as single commodity and consign-info strings and as
 * a list of PrintConsignInfo, and nothing here keeps the two in step. Every accessor is a plain
 * get or set with no side effects. Because the bean is Serializable, any list stored in it and
 * that list's elements must also be serializable for the bean to be written out.
 */
package com.elmelix.printer.template.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Des: 国际电子面单对象
 **/
public class PrintInterEleBean implements Serializable {
    /**
     * 寄件国家
     */
    private String senderCountry;

    /**
     * 收件国家
     */
    private String receiverCountry;

    /***
     * ems 专递使用 收件国家邮编
     */
    private String receiverZipCode;

    /***
     * ems 专递使用 寄件国家邮编
     */
    private String senderZipCode;
    /**
     * ems 专递使用 商品名称
     */
    private String commodityName;
    /**
     * ems 专递使用 商品数量
     */
    private String commodityNum;
    /**
     * ems 专递使用 商品总重量
     */
    private String parcelAmount;

    /**
     * ems 专递使用 货品总价
     */
    private String parcelDeclaredValue;
    /**
     * ems 专递使用 货品总价对应的币种
     */
    private String parcelDeclaredCurrency;

    /***
     * ems 专递使用 启运国家
     */
    private String originCountry;

    /**
     * ems 专递使用 英文详细地址
     */
    private String shipperAddressEn;
    /**
     * ems 专递使用 申报内容
     */
    private String consignInfo;

    /**
     * ems 专递使用 申报价值
     */
    private String declaredValue;
    /**
     * ems 专递使用 货币币种
     */
    private String declaredcurrency;
    /**
     * ems 专递使用  贸易条件
     */
    private String tradeCondtion;
    /**
     * ems 专递使用  事由
     */
    private String senderReason;
    /**
     * ems 专递使用  业务类型备注
     */
    private String bussinessRemark;

    /**
     * ems专递使用 多个内件信息
     */
    private List<PrintConsignInfo> consignInfoList;

    public String getShipperAddressEn() {
        return shipperAddressEn;
    }

    public void setShipperAddressEn(String shipperAddressEn) {
        this.shipperAddressEn = shipperAddressEn;
    }

    public String getSenderCountry() {
        return senderCountry;
    }

    public void setSenderCountry(String senderCountry) {
        this.senderCountry = senderCountry;
    }

    public String getReceiverCountry() {
        return receiverCountry;
    }

    public void setReceiverCountry(String receiverCountry) {
        this.receiverCountry = receiverCountry;
    }

    public String getSenderZipCode() {
        return senderZipCode;
    }

    public void setSenderZipCode(String senderZipCode) {
        this.senderZipCode = senderZipCode;
    }

    public String getReceiverZipCode() {
        return receiverZipCode;
    }

    public void setReceiverZipCode(String receiverZipCode) {
        this.receiverZipCode = receiverZipCode;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getCommodityNum() {
        return commodityNum;
    }

    public void setCommodityNum(String commodityNum) {
        this.commodityNum = commodityNum;
    }

    /**
     * Returned as the raw string, with no unit or numeric format enforced, so any caller that
     * computes with it must do its own parsing.
     */
    public String getParcelAmount() {
        return parcelAmount;
    }

    public void setParcelAmount(String parcelAmount) {
        this.parcelAmount = parcelAmount;
    }

    /**
     * The parcelDeclaredValue and parcelDeclaredCurrency pair is separate from declaredValue and
     * declaredcurrency, and no accessor copies or checks one against the other.
     */
    public String getParcelDeclaredValue() {
        return parcelDeclaredValue;
    }

    public void setParcelDeclaredValue(String parcelDeclaredValue) {
        this.parcelDeclaredValue = parcelDeclaredValue;
    }

    public String getParcelDeclaredCurrency() {
        return parcelDeclaredCurrency;
    }

    public void setParcelDeclaredCurrency(String parcelDeclaredCurrency) {
        this.parcelDeclaredCurrency = parcelDeclaredCurrency;
    }

    public String getOriginCountry() {
        return originCountry;
    }

    public void setOriginCountry(String originCountry) {
        this.originCountry = originCountry;
    }

    public String getConsignInfo() {
        return consignInfo;
    }

    public void setConsignInfo(String consignInfo) {
        this.consignInfo = consignInfo;
    }

    public String getDeclaredValue() {
        return declaredValue;
    }

    public void setDeclaredValue(String declaredValue) {
        this.declaredValue = declaredValue;
    }

    /**
     * The accessor names keep the field's lowercase 'c', so tools that derive property names from
     * getters see declaredcurrency rather than declaredCurrency, and any mapping keys must use
     * that spelling.
     */
    public String getDeclaredcurrency() {
        return declaredcurrency;
    }

    public void setDeclaredcurrency(String declaredcurrency) {
        this.declaredcurrency = declaredcurrency;
    }

    /**
     * The property is spelled tradeCondtion in both the field and its accessors, so any key used
     * to map it by name must keep that exact spelling.
     */
    public String getTradeCondtion() {
        return tradeCondtion;
    }

    public void setTradeCondtion(String tradeCondtion) {
        this.tradeCondtion = tradeCondtion;
    }

    public String getSenderReason() {
        return senderReason;
    }

    public void setSenderReason(String senderReason) {
        this.senderReason = senderReason;
    }

    /**
     * As with tradeCondtion, the property name bussinessRemark must be matched letter for letter
     * by anything that maps fields by name.
     */
    public String getBussinessRemark() {
        return bussinessRemark;
    }

    public void setBussinessRemark(String bussinessRemark) {
        this.bussinessRemark = bussinessRemark;
    }

    /**
     * Returns the stored list itself rather than a copy, and returns null if it was never set, so
     * changes made through the returned list show up in this bean.
     */
    public List<PrintConsignInfo> getConsignInfoList() {
        return consignInfoList;
    }

    /**
     * Keeps the caller's list reference as given, so later changes the caller makes to that list
     * are visible through this bean.
     */
    public void setConsignInfoList(List<PrintConsignInfo> consignInfoList) {
        this.consignInfoList = consignInfoList;
    }
}
