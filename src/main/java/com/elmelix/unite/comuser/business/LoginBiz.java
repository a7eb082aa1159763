package com.elmelix.unite.comuser.business;

import com.elmelix.unite.comuser.model.bean.UserBean;

import io.reactivex.Observable;

public interface LoginBiz {

    Observable<String> h5Login(String ticket);

    Observable<String> getCasTgc(String ticket, String serviceUrl, int branch, String appId);

    Observable<String> pluginLoginWithToken(String userCode, String acsToken, int branch, String serviceUrl, String appId, String appTenant);

    Observable<String> pluginTicketOther(String userCode, String acsToken, int branch, String serviceUrl);

    Observable<UserBean> login(String netCode, String userName, String password, int branch, String serviceUrl);

    Observable<UserBean> autoLogin();

    Observable<String> getCasTgcForCache();

    void rememberPassword(String userName, boolean isRemember);

    void saveUserInfo(UserBean data, int branch, String ticket, String userName, String netCode);

    Observable<String> verifyUsername(String userName);

}
