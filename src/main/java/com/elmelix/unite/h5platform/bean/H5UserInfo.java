/*
 * Six strings, id, username, mobile, netCode, areaCode and fullName, taken in that argument order.
 * Callers must keep that order, because swapping two of them still compiles.
 */
package com.elmelix.unite.h5platform.bean;

/**
 * The signed-in courier, for the page.
 */
public class H5UserInfo {
    private String id;
    private String username;
    private String mobile;
    private String netCode;
    private String areaCode;
    private String fullName;

    public H5UserInfo(String id, String username, String mobile, String netCode, String areaCode, String fullName) {
        this.id = id;
        this.username = username;
        this.mobile = mobile;
        this.netCode = netCode;
        this.areaCode = areaCode;
        this.fullName = fullName;
    }
}
