/*
 * Declares the Cas login contract on RxJava 2 Observables (io.reactivex), unlike IUserModel's rx
 * types. A tgc is exchanged for tickets, tokens, auth info or auto login; credentials give a tgc
 * or plugin ticket. It also keeps a tgc per mobile and sends broadcasts.
 */
package com.elmelix.unite.comuser.model;

import com.elmelix.unite.comuser.model.bean.CasLoginInfo;
import com.elmelix.unite.comuser.model.bean.UserBean;

import io.reactivex.Observable;

public interface LoginModel {
    Observable<String> getTicket(String tgc);

    /**
     * Needs a service ticket first, for example one emitted by getTicket.
     */
    Observable<String> getPluginToken(String serviceTicket, String pluginSysUrl, String appKey, String appSecret);

    Observable<String> getH5Token(String serviceTicket);

    Observable<UserBean> getCasAuthInfo(String ticket);

    Observable<CasLoginInfo> autoLogin(String tgc);

    Observable<String> getLoginInfoTGC(String username, String password, int loginSysFlag, String casType);

    Observable<String> getPluginTicket(String username, String password, final int loginSysFlag, String pluginSysUrl);

    Observable<String> verifyUsername(String mobile);

    /**
     * setCasTGC, getCasTGC and clearCasTGC all take the mobile as the key argument, so each stored
     * tgc belongs to one mobile.
     */
    void setCasTGC(String mobile, String tgc);

    String getCasTGC(String mobile);

    void clearCasTGC(String mobile);

    void sendBroadcast2AppStore(String username);

    void sendBroadcastToMDM(String username);
}
