/*
 * Shortcuts to the logged-in courier's user info; every getter asks UserInfoManager again, so
 * values follow the current login rather than a cached copy.
 */
package com.elmelix.unite.feedback.utils;

import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;

/**
 * 当前登录的收派员: 用户信息、工号、网点和所在城市代码
 */
public class UserInfoUtils {

    public static CourierUserInfoBean getUserInfo() {
        return UserInfoManager.getInstance().getCourierUserInfo();
    }

    public static String getUsername() {
        return getUserInfo().getUsername();
    }

    public static String getNetCode() {
        return getUserInfo().getNetCode();
    }

    /**
     * 所在城市代码(网点的城市)
     */
    public static String getOriginCityCode() {
        // The city code is the user info's dist code.
        return getUserInfo().getDistCode();
    }
}
