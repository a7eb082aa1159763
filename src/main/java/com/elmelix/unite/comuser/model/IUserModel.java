/*
 * Declares the user operations that return RxJava 1 Observables (rx.Observable): authorizing with
 * mobile, password and code, checking supplier need and review status, submitting rules, and
 * loading or updating user info.
 */
package com.elmelix.unite.comuser.model;

import com.elmelix.unite.comuser.model.bean.UserInfoBean;

import java.util.HashMap;

import rx.Observable;

public interface IUserModel {
    Observable<UserInfoBean> authorizeO2O(String mobile, String password, String authCode);

    Observable<String> isO2OUserNeedSupplier(String mobile);

    /**
     * 获取用户的审核状态
     */
    Observable<String> getSupplierStatus(String mobile);

    /**
     * 异步获取用户信息
     */
    Observable<UserInfoBean> getUserInfoAsync(String mobile);

    /**
     * Rule types are passed as string pairs, while updateUserInfoAsync below takes Object values.
     */
    Observable<String> sumitUserRules(String mobile, String casRuleType, HashMap<String, String> ruleTypes);

    /**
     * 异步更新用户信息
     */
    Observable<UserInfoBean> updateUserInfoAsync(HashMap<String, Object> ruleTypes);
}
