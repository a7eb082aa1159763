/*
 * Holds one destination-country entry: its name and code, plus the origin country code, as a plain
 * bean. The no-argument constructor leaves every field null until a setter runs, while the
 * three-argument constructor fills all of them at once.
 */
package com.elmelix.unite.query.ui.limit.model;

/**
 * 目的地国家实体对象
 */
public class LimitCountryResp {
    /**目的国家名称*/
    private String desCountryName;
    /**目的国家代码*/
    private String desCountryCode;
    /**出发地国家代码*/
    private String srcCountryCode;

    public LimitCountryResp() {

    }

    /**
     * Arguments are assigned in order: name, destination code, origin code. Swapping the two code
     * strings still compiles but stores them in the wrong fields.
     */
    public LimitCountryResp(String desCountryName, String desCountryCode, String srcCountryCode) {
        this.desCountryName = desCountryName;
        this.desCountryCode = desCountryCode;
        this.srcCountryCode = srcCountryCode;
    }

    public String getDesCountryName() {
        return desCountryName;
    }

    public void setDesCountryName(String desCountryName) {
        this.desCountryName = desCountryName;
    }

    public String getDesCountryCode() {
        return desCountryCode;
    }

    public void setDesCountryCode(String desCountryCode) {
        this.desCountryCode = desCountryCode;
    }

    public String getSrcCountryCode() {
        return srcCountryCode;
    }

    public void setSrcCountryCode(String srcCountryCode) {
        this.srcCountryCode = srcCountryCode;
    }
}
