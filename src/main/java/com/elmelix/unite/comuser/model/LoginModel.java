package com.elmelix.unite.comuser.model;

import com.elmelix.unite.comuser.model.bean.CasLoginInfo;
import com.elmelix.unite.comuser.model.bean.UserBean;

import io.reactivex.Observable;

/**
 * Login calls on RxJava 2 Observables. The TGC accessors take the mobile number, so setting,
 * reading and clearing must all pass the same number.
 */
public interface LoginModel {
    Observable<String> getTicket(String tgc);

    Observable<String> getPluginToken(String mobile, String password, String ticket, String smsCode);

    Observable<String> getH5Token(String url);

    Observable<UserBean> getCasAuthInfo(String ticket);

    Observable<CasLoginInfo> autoLogin(String tgc);

    Observable<String> getLoginInfoTGC(String mobile, String password, int loginType, String smsCode);

    Observable<String> getPluginTicket(String mobile, String password, final int domain, String smsCode);

    Observable<String> verifyUsername(String mobile);

    void setCasTGC(String mobile, String tgc);

    String getCasTGC(String mobile);

    void clearCasTGC(String mobile);

    void sendBroadcast2AppStore(String tgc);

    void sendBroadcastToMDM(String tgc);
}
