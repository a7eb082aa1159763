/*
 * Read-only record of a bound partner: account names, employee number, contact data, network code
 * and bind time, with no setters.
 */
package com.elmelix.unite.digitalplatform.module.mine.model;

/**
 * 我的搭档: 已绑定的一线员工(/resource/digitalUser/findBindSFer)
 */
public class MyPartnerModel {

    private String username;
    private String bindUsername;
    private String empNum;
    private String name;
    private String mobile;
    private String netCode;
    private long bindTime;

    public String getUsername() {
        return username;
    }

    public String getBindUsername() {
        return bindUsername;
    }

    public String getEmpNum() {
        return empNum;
    }

    /**
     * Returns the name field under a different getter name, so code that goes by field name sees
     * name rather than fullName.
     */
    public String getFullName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNetCode() {
        return netCode;
    }

    public long getBindTime() {
        return bindTime;
    }
}
