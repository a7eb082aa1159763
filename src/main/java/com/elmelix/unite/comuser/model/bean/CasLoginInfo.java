/*
 * Plain get/set holder for one CAS service ticket string.
 */
package com.elmelix.unite.comuser.model.bean;

/**
 * CAS登录结果: 服务票据ST
 */
public class CasLoginInfo {

    private String st;

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }
}
