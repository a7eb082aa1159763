/*
 * Declares the login operations as RxJava 2 Observables. The tgc, token and ticket steps emit
 * strings, and full or automatic login emits a UserBean. Two synchronous calls record the
 * remember-password choice and store the user record with its loginFlag and casType.
 */
package com.elmelix.unite.comuser.business;

import com.elmelix.unite.comuser.model.bean.UserBean;

import io.reactivex.Observable;

public interface LoginBiz {

    Observable<String> h5Login(String tgc);

    Observable<String> getCasTgc(String userName, String password, int loginFlag, String casType);

    Observable<String> pluginLoginWithToken(String userName, String password, int loginFlag, String pluginSysUrl, String appKey, String appSecret);

    Observable<String> pluginTicketOther(String userName, String password, int loginFlag, String pluginSysUrl);

    Observable<UserBean> login(String tgc, String userName, String password, int loginFlag, String casType);

    Observable<UserBean> autoLogin();

    Observable<String> getCasTgcForCache();

    void rememberPassword(String userName, boolean isRemember);

    void saveUserInfo(UserBean userBean, int loginFlag, String userName, String password, String casType);

    Observable<String> verifyUsername(String userName);

}
