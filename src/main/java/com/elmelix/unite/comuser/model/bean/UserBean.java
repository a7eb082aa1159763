/*
 * Bundles one authorization result: whether dynamic O2O verification is granted, the openId and
 * source used for binding, and two nested profiles, res as a CourierUserInfoBean and o2oRes as a
 * UserInfoBean. All members are plain accessors, so the nested objects are stored and returned as
 * given.
 */
package com.elmelix.unite.comuser.model.bean;

import java.io.Serializable;

/**
 * 用户信息
 */

public class UserBean implements Serializable {


    /**
     * 是否已授权动态验证
     */
    private boolean isO2OAuth;

    /**
     * 授权id(绑定中使用)
     */
    private String openId;

    /**
     * 授权来源(绑定中使用)
     */
    private String source;

    private CourierUserInfoBean res;

    private UserInfoBean o2oRes;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public boolean isO2OAuth() {
        return isO2OAuth;
    }

    public void setO2OAuth(boolean o2OAuth) {
        isO2OAuth = o2OAuth;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public CourierUserInfoBean getRes() {
        return res;
    }

    public void setRes(CourierUserInfoBean res) {
        this.res = res;
    }

    public UserInfoBean getO2oRes() {
        return o2oRes;
    }

    public void setO2oRes(UserInfoBean o2oRes) {
        this.o2oRes = o2oRes;
    }

    /**
     * Embeds res and o2oRes through their own toString, so a null one prints as "null" and a set
     * res prints its full field list.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "isO2OAuth=" + isO2OAuth +
                ", openId='" + openId + '\'' +
                ", source='" + source + '\'' +
                ", res=" + res +
                ", o2oRes=" + o2oRes +
                '}';
    }
}
