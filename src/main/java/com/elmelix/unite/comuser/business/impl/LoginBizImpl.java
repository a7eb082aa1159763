/*
 * Implements the login business layer as RxJava Observables that chain LoginModel calls. A TGC,
 * either requested from the model or read from the cache for the last user, is exchanged for a
 * ticket. The ticket is then traded for user info, an H5 token or a plugin token. Successful
 * user-info logins go through saveUserInfo, which writes the login flag, user bean, time and
 * credentials into the UserInfoManager singleton, and autoLogin later reads those stored
 * credentials back. The static isAccountPhone flag is set outside this class and consumed once by
 * saveUserInfo, which always resets it.
 */
package com.elmelix.unite.comuser.business.impl;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.elmelix.unite.arch.LiveDataManager;
import com.elmelix.unite.business.analytics.SfGatherManager;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.R;
import com.elmelix.unite.comuser.business.LoginBiz;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.caslogin.CasErrorFlag;
import com.elmelix.unite.comuser.model.LoginBean;
import com.elmelix.unite.comuser.model.LoginModel;
import com.elmelix.unite.comuser.model.bean.CasLoginInfo;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.comuser.model.impl.LoginModelImpl;
import com.elmelix.unite.comuser.utils.UserLogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

public class LoginBizImpl implements LoginBiz {

    /**
     * Read only by the faceId branch of saveUserInfo, which resets it to false after every save,
     * so a caller must set it just before the login it applies to.
     */
    public static boolean isAccountPhone = false;

    /**
     * Every network and cache call in this class goes through this one model instance.
     */
    private LoginModel loginModel = new LoginModelImpl();

    @Override
    public Observable<String> getCasTgcForCache() {

        // Checks run in order, and the first failure ends the stream with an AppDataException
        // carrying a localized message. A logged-in user with a cached TGC gets exactly one value
        // and then completion, and nothing runs until subscription.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                if (!UserInfoManager.getInstance().isLogin()) {
                    e.onError(new AppDataException(ResUtil.getString(R.string.error_user_not_login)));
                    return;
                }
                String lastLoginUserName = UserInfoManager.getInstance().getLastLoginUserName();
                if (StringUtils.isBlank(lastLoginUserName)) {
                    e.onError(new AppDataException(ResUtil.getString(R.string.error_comuser_user_empty)));
                    return;
                }
                // The TGC is looked up by the last login name rather than by any argument, so it
                // belongs to whoever saveUserInfo recorded last.
                String tgc = loginModel.getCasTGC(lastLoginUserName);
                if (StringUtils.isBlank(tgc)) {
                    e.onError(new AppDataException(ResUtil.getString(R.string.error_comuser_tg_empty)));
                    return;
                }
                e.onNext(tgc);
                e.onComplete();
            }
        });
    }

    @Override
    public Observable<String> getCasTgc(String userName, String password, int loginFlag, String casType) {
        return loginModel.getLoginInfoTGC(userName, password, loginFlag, casType);
    }

    @Override
    public Observable<UserBean> login(String tgc,
                                      final String username,
                                      final String password,
                                      final int loginFlag,
                                      final String casType) {
        // Password and tgc are passed to the log as the literal "***", so only username, casType
        // and loginFlag reach the output.
        UserLogUtils.d("获取Ticket" + "---"+"LoginBizImpl---login()---"+"人员信息获取Ticket---start"+"===\n"+ "username: %s\n password: %s\n casType: %s\n loginFlag: %d\n tgc: %s\n", username, "***", casType, loginFlag, "***");
        // Posts stage 1 on the "key_login" LiveData before the ticket request; stage 2 is posted
        // once a ticket arrives.
        LiveDataManager.get("key_login", LoginBean.class).postValue(new LoginBean(1));
        return loginModel.getTicket(tgc)
                .flatMap(new Function<String, Observable<UserBean>>() {
                    @Override
                    public Observable<UserBean> apply(@NonNull String ticket) throws Exception {
                        LiveDataManager.get("key_login", LoginBean.class).postValue(new LoginBean(2));
                        // The ticket is spent on the CAS auth lookup, which yields the UserBean
                        // checked in the next step.
                        return loginModel.getCasAuthInfo(ticket);
                    }
                })
                .flatMap(new Function<UserBean, Observable<UserBean>>() {
                    @Override
                    public Observable<UserBean> apply(@NonNull UserBean userBean) throws Exception {
                        // All three must hold: a non-empty openId, a non-empty global token from
                        // TokenManager, and isLoginSuccess, which also requires the courier login
                        // flag. Any other loginFlag always takes the error branch.
                        if (!TextUtils.isEmpty(userBean.getOpenId())
                                && !TextUtils.isEmpty(TokenManager.getToken())
                                && isLoginSuccess(userBean, loginFlag)) {
                                if (userBean!=null&&userBean.getRes()!=null){
                                    UserLogUtils.d(userBean.getRes().toString());
                                }
                            // User state is saved before the MDM and app-store broadcasts are sent
                            // and before the bean is emitted to the subscriber.
                            saveUserInfo(userBean, loginFlag, username, password, casType);
                            loginModel.sendBroadcastToMDM(username);//发局返回给MDM
                            loginModel.sendBroadcast2AppStore(username);//发局返回给应用管理
                            return Observable.just(userBean);
                        } else {
                            // The code string is "9" ("" + errorCode_failedLogin), and the message
                            // ends in the -0003 marker, which CasErrorFlag.errorMsgConvert turns
                            // into a trailing "。".
                            return Observable.error(new BaseException("" + CasErrorFlag.ErrorCode.errorCode_failedLogin, CasErrorFlag.getErrorDesc(CasErrorFlag.ErrorCode.errorCode_failedLogin) + "-0003"));
                        }
                    }
                });
    }

    @Override
    public Observable<String> h5Login(String tgc) {
        UserLogUtils.d("获取Ticket" + "---"+"LoginBizImpl---h5Login()---"+"H5获取Ticket---start"+"===\n"+ "tgc: %s\n",  "***");
        // Uses the same ticket step as login, but the ticket is exchanged for an H5 token string,
        // and no user state is saved and no LiveData stage is posted.
        return loginModel.getTicket(tgc)
                .flatMap(new Function<String, Observable<String>>() {
                    @Override
                    public Observable<String> apply(@NonNull String ticket) throws Exception {
                        return loginModel.getH5Token(ticket);
                    }
                });
    }

    @Override
    public Observable<String> pluginLoginWithToken(String userName, String password, int loginFlag, final String pluginSysUrl, final String appKey, final String appSecret) {
        // Unlike pluginTicketOther, no system URL is passed here; the ticket is then traded for a
        // token using the given URL, appKey and appSecret.
        return loginModel.getPluginTicket(userName, password, loginFlag, null)
                .flatMap(new Function<String, Observable<String>>() {
                    @Override
                    public Observable<String> apply(@NonNull String ticket) throws Exception {
                        return loginModel.getPluginToken(ticket, pluginSysUrl, appKey, appSecret);
                    }
                });
    }

    @Override
    public Observable<String> pluginTicketOther(String userName, String password, int loginFlag, String pluginSysUrl) {
        // Returns the plugin ticket itself for the given system URL, without exchanging it for a
        // token.
        return loginModel.getPluginTicket(userName, password, loginFlag, pluginSysUrl);
    }

    private boolean isLoginSuccess(UserBean userBean, int loginFlag) {
        // True only for COURIER_LOGIN with a response whose username is non-empty. For example, a
        // bean whose res.username is "" fails even when the openId and token exist.
        return loginFlag == UserInfoManager.COURIER_LOGIN && userBean.getRes() != null && !TextUtils.isEmpty(userBean.getRes().getUsername());
    }

    @Override
    public void saveUserInfo(UserBean userBean, int loginFlag, String username, String password, String type) {
        // Both the current and the last flag are set; autoLogin reads the last flag back and
        // passes it here again.
        UserInfoManager.getInstance().setLoginFlag(loginFlag);
        UserInfoManager.getInstance().setLastLoginFlag(loginFlag);
        UserInfoManager.getInstance().setUserBean(userBean);
        UserInfoManager.getInstance().setLoginTime(String.valueOf(System.currentTimeMillis()));
        // Any type other than "faceId", including the "emp" passed by autoLogin, records the
        // username and stores its password; face logins store no password.
        if(!"faceId".equals(type)){
            UserInfoManager.getInstance().setLastLoginUserName(username);
            UserInfoManager.getInstance().setPassword(username, password);
        }else{  //兼容人脸登陆和手机账号登陆
            // When isAccountPhone is set, the stored last login name becomes the response's
            // digital mobile instead of the typed name, so later lookups keyed by last login name
            // use that number. getRes() is dereferenced only in this case.
            String nameNumber = isAccountPhone ? userBean.getRes().getDigitalMobile() : username;
            UserInfoManager.getInstance().setLastLoginUserName(nameNumber);
        }
        // Reset on every save, whichever branch ran.
        isAccountPhone = false;
        SfGatherManager.getInstance();
        // The analytics uid is always the username argument, even when the phone number was stored
        // as the last login name.
        SfGatherManager.setUid(username);
    }

    @Override
    public void rememberPassword(String username, boolean remind) {
        // Stored per username; getTgc requires this flag to be on before it attempts auto login.
        UserInfoManager.getInstance().setRemindPassword(username, remind);
    }

    @Override
    public Observable<String> verifyUsername(String username) {
        return loginModel.verifyUsername(username);
    }

    @Override
    public Observable<UserBean> autoLogin() {
        // The chain runs from the cached TGC to the model's autoLogin, whose CasLoginInfo service
        // ticket (getSt) feeds getCasAuthInfo, and the resulting bean is then saved. Unlike login,
        // no openId, token or courier check is applied and no LiveData stage is posted.
        return getTgc()
                .flatMap(new Function<String, Observable<CasLoginInfo>>() {
                    @Override
                    public Observable<CasLoginInfo> apply(@NonNull String tgc) throws Exception {
                        return loginModel.autoLogin(tgc);
                    }
                })
                .flatMap(new Function<CasLoginInfo, Observable<UserBean>>() {
                    @Override
                    public Observable<UserBean> apply(@NonNull CasLoginInfo login) throws Exception {
                        return loginModel.getCasAuthInfo(login.getSt());
                    }
                })
                .flatMap(new Function<UserBean, Observable<UserBean>>() {
                    @Override
                    public Observable<UserBean> apply(@NonNull UserBean userBean) throws Exception {
                            if (userBean!=null&&userBean.getRes()!=null){
                                UserLogUtils.d(userBean.getRes().toString());
                            }
                        // Re-saves with the stored flag, name and password under type "emp", so
                        // the non-faceId branch writes back the same credentials and refreshes the
                        // login time.
                        int loginFlag = UserInfoManager.getInstance().getLastLoginFlag();
                        saveUserInfo(userBean,
                                loginFlag,
                                UserInfoManager.getInstance().getLastLoginUserName(),
                                UserInfoManager.getInstance().getPassword(UserInfoManager.getInstance().getLastLoginUserName()),
                                "emp");
                        return Observable.just(userBean);
                    }
                });

    }

    @NonNull
    private Observable<String> getTgc() {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // Order matters: the remember-password flag is checked first, so a user who opted
                // out fails with the not-autologin error even when credentials exist.
                String userName = UserInfoManager.getInstance().getLastLoginUserName();
                String password = UserInfoManager.getInstance().getPassword(userName);
                if (!UserInfoManager.getInstance().isRemindPassword(userName)) {
                    e.onError(new AppDataException(ResUtil.getString(R.string.error_user_not_autologin)));
                    return;
                }
                if (StringUtils.isBlank(userName) || StringUtils.isBlank(password)) {
                    // A missing name or password turns the remember flag off, so later auto-login
                    // attempts stop at the first check instead of reaching this one.
                    UserInfoManager.getInstance().setRemindPassword(userName, false);
                    e.onError(new AppDataException(ResUtil.getString(R.string.error_comuser_user_empty)));
                    return;
                }
                // Emits the cached TGC for the stored name; a blank one ends the stream with the
                // tg-empty error.
                String tgc = loginModel.getCasTGC(userName);
                if (StringUtils.isBlank(tgc)) {
                    e.onError(new AppDataException(ResUtil.getString(R.string.error_comuser_tg_empty)));
                    return;
                }
                e.onNext(tgc);
            }
        });
    }


}
