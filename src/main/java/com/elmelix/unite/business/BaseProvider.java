/*
 * Gives the base layer the logged-in courier through an eager singleton.
 */
package com.elmelix.unite.business;

import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.business.UserInfoManager;

/**
 * 给基础层提供当前登录的快递员信息
 */
public class BaseProvider {
    private static final BaseProvider INSTANCE = new BaseProvider();

    public static BaseProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps no copy here; each call asks UserInfoManager again.
     */
    public CourierUserInfoBean getUserInfo() {
        return UserInfoManager.getInstance().getCourierUserInfo();
    }
}
