package com.elmelix.unite.query.ui.customercard.model;

/**
 * Plain mutable holder; the accessors store and return values with no checks, so any field can be
 * null.
 */
public class CustomerInfo {

    /**
     * These two flags are real booleans and are turned into yes/no text directly.
     */
    protected boolean codCustomer;
    protected boolean billCustomer;
    /**
     * The formatter adds a risk row only when this is non-empty.
     */
    protected String riskTip;

    /**
     * In the formatter, a null department, name or code shows as an empty value after its label.
     */
    protected String customerDep;
    protected String customerName;
    protected String customerCode;
    protected String forwardTreaty;

    /**
     * Each of these string flags reads as yes only for exactly "1"; null or any other text gives
     * no. The formatter shows thirdPartPayFlag only for the payer.
     */
    protected String isDistThirdPay;
    protected String thirdPartPayFlag;
    protected String taxthirdPartPayFlag;
    /**
     * Shown as its own row only when non-empty.
     */
    protected String destZoneCode;
    protected String is_Elect_Preferential;

    protected String isSfBoxPack;
    protected String is_Overweight_Disclaim;
    protected String isSfBox;
    protected String bak;
    /**
     * layerName goes through the same "1" check as the flags and is not printed as text.
     */
    protected String layerName;
    /**
     * Printed as text, with null shown as empty.
     */
    protected String declareValueLimit;

    /**
     * The formatter shows the address only for user entries, never for the payer.
     */
    protected String customerAddress;

    public String getBak() {
        return bak;
    }

    public void setBak(String bak) {
        this.bak = bak;
    }

    /**
     * Feeds the monthly-pay yes/no row through the boolean overload.
     */
    public boolean isBillCustomer() {
        return billCustomer;
    }

    public void setBillCustomer(boolean billCustomer) {
        this.billCustomer = billCustomer;
    }

    /**
     * Feeds the COD yes/no row through the boolean overload.
     */
    public boolean isCodCustomer() {
        return codCustomer;
    }

    public void setCodCustomer(boolean codCustomer) {
        this.codCustomer = codCustomer;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getCustomerDep() {
        return customerDep;
    }

    public void setCustomerDep(String customerDep) {
        this.customerDep = customerDep;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getDeclareValueLimit() {
        return declareValueLimit;
    }

    public void setDeclareValueLimit(String declareValueLimit) {
        this.declareValueLimit = declareValueLimit;
    }

    public String getDestZoneCode() {
        return destZoneCode;
    }

    public void setDestZoneCode(String destZoneCode) {
        this.destZoneCode = destZoneCode;
    }

    public String getForwardTreaty() {
        return forwardTreaty;
    }

    public void setForwardTreaty(String forwardTreaty) {
        this.forwardTreaty = forwardTreaty;
    }

    public String getIsDistThirdPay() {
        return isDistThirdPay;
    }

    public void setIsDistThirdPay(String isDistThirdPay) {
        this.isDistThirdPay = isDistThirdPay;
    }

    public String getIsSfBox() {
        return isSfBox;
    }

    public void setIsSfBox(String isSfBox) {
        this.isSfBox = isSfBox;
    }

    public String getIsSfBoxPack() {
        return isSfBoxPack;
    }

    public void setIsSfBoxPack(String isSfBoxPack) {
        this.isSfBoxPack = isSfBoxPack;
    }

    public String getIs_Elect_Preferential() {
        return is_Elect_Preferential;
    }

    public void setIs_Elect_Preferential(String is_Elect_Preferential) {
        this.is_Elect_Preferential = is_Elect_Preferential;
    }

    public String getIs_Overweight_Disclaim() {
        return is_Overweight_Disclaim;
    }

    public void setIs_Overweight_Disclaim(String is_Overweight_Disclaim) {
        this.is_Overweight_Disclaim = is_Overweight_Disclaim;
    }

    public String getLayerName() {
        return layerName;
    }

    public void setLayerName(String layerName) {
        this.layerName = layerName;
    }

    public String getRiskTip() {
        return riskTip;
    }

    public void setRiskTip(String riskTip) {
        this.riskTip = riskTip;
    }

    public String getTaxthirdPartPayFlag() {
        return taxthirdPartPayFlag;
    }

    public void setTaxthirdPartPayFlag(String taxthirdPartPayFlag) {
        this.taxthirdPartPayFlag = taxthirdPartPayFlag;
    }

    public String getThirdPartPayFlag() {
        return thirdPartPayFlag;
    }

    public void setThirdPartPayFlag(String thirdPartPayFlag) {
        this.thirdPartPayFlag = thirdPartPayFlag;
    }

}
