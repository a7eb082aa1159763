/*
 * A plain holder for one search result, written only through its setters. A place fills the id,
 * name, codes, coordinates and address fields, and a statistics answer fills the name and num.
 */
package com.sf.lbs.api.search;

/**
 * One search tip (SearchImpl fills it): a place, or for a statistics answer a name with a count.
 */
public class ResultItem {
    private String uid;
    private String name;
    /**
     * The count of a statistics answer, held as a String.
     */
    private String num;
    private String keyPrefix;
    private String adcode;
    private String regcode;
    private double xcoord;
    private double ycoord;
    private String[] adname;
    private String detailAddr;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * This setter is named setKey_prefix, not setKeyPrefix. It keeps the underscore spelling while
     * the field uses camel case, so renaming it changes what callers must call.
     */
    public void setKey_prefix(String keyPrefix) {
        this.keyPrefix = keyPrefix;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public void setRegcode(String regcode) {
        this.regcode = regcode;
    }

    public void setXcoord(double xcoord) {
        this.xcoord = xcoord;
    }

    public void setYcoord(double ycoord) {
        this.ycoord = ycoord;
    }

    public void setAdname(String[] adname) {
        this.adname = adname;
    }

    public void setDetail_addr(String detailAddr) {
        this.detailAddr = detailAddr;
    }
}
