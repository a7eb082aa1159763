/*
 * Wraps each step of a CAS login as an RxJava 2 Observable whose subscribe starts an asynchronous
 * call and turns its callback into onNext or onError. A password login yields a TGC, and a TGC is
 * swapped for a service ticket (ST). An ST is then exchanged for courier user info and a token, an
 * H5 server token, or a plugin-system token, so each step's output is the next step's input. Side
 * effects land in shared singletons: UserInfoManager holds the user bean, and TokenManager and
 * H5TokenManager hold the tokens. TGCs are stored per login name in shared preferences. Errors are
 * BaseException subclasses whose messages end in a step suffix, "-0001" to "-0004", so a failure
 * can be traced to its step.
 */
package com.elmelix.unite.comuser.model.impl;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import com.elmelix.unite.arch.LiveDataManager;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.exception.AppJsonException;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.business.user.H5TokenManager;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.utils.DeviceUtils;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.R;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.caslogin.CasErrorFlag;
import com.elmelix.unite.comuser.manager.LoginManager;
import com.elmelix.unite.comuser.model.LoginBean;
import com.elmelix.unite.comuser.model.LoginModel;
import com.elmelix.unite.comuser.model.UserHttpRequest;
import com.elmelix.unite.comuser.model.bean.CasLoginInfo;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.comuser.utils.AesUtil;
import com.elmelix.unite.comuser.utils.CasLoginUtils;
import com.elmelix.unite.comuser.utils.ErrorCodeUtils;
import com.elmelix.unite.comuser.utils.LoginStatistics;
import com.elmelix.unite.comuser.utils.UserLogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginModelImpl implements LoginModel {
    /**
     * Key read from the CAS failure JSON only in getLoginInfoTGC; the other methods use the same
     * literal directly.
     */
    private static final String ERROR_CODE = "errorCode";

    /**
     * Prefix for the per-user preference key that holds a TGC, joined directly to the login name;
     * for example, user "a1" gives the key "tgca1". Changing this value leaves TGCs stored under
     * the old keys unreachable.
     */
    String TGC = "tgc";

    public LoginModelImpl() {
    }

    /**
     * CAS登录获取TGC串
     */
    @Override
    public Observable<String> getLoginInfoTGC(final String username, final String password, final int loginSysFlag, final String casType) {
        //即将开始CAS登录
        LiveDataManager.get("key_login", LoginBean.class).postValue(new LoginBean(0));
        // The "key_login" LiveData post above runs as soon as this method is called, even if
        // nothing subscribes. The CAS request below runs only on subscription, once for each
        // subscriber.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Starts a timing entry that the callbacks close with logSuccessEnd or logFailEnd
                // under a name with the same "getLoginInfoTGC" prefix.
                LoginStatistics.logStart("getLoginInfoTGC");
                // The CAS host does the login, and the login-system host is the service the TGC is
                // requested for; casType is passed through unchanged.
                CasLoginUtils.getCasLoginInstance(HostManagerUtil.getHostForCasLogin(),
                        HostManagerUtil.getHostForCasLoginSystem())
                        .doCasLogin(username, password, casType, new CasLoginUtils.CasLoginCallBack() {
                            @Override
                            public void onSuccessResponse(JSONObject jsonObject) {
                                // Logs only whether a response arrived, shown as "***", so the TGC
                                // itself never reaches the log.
                                LoginStatistics.logSuccessEnd("getLoginInfoTGC.onSuccessResponse"
                                        , "result:::" + (null == jsonObject ? "" : "***"));
                                // optString returns "" when the key is missing, so the empty check
                                // treats an absent TGC and a blank one the same way.
                                String tgc = jsonObject.optString("TGC");
                                if (!StringUtils.isEmpty(tgc)) {
                                    // The TGC is delivered with onNext only; this branch never
                                    // calls onComplete, so downstream code has to react to the
                                    // item.
                                    emitter.onNext(tgc);
                                } else {
                                    // The password argument is replaced with a mask before
                                    // logging; username, casType and the raw response are logged
                                    // as they are.
                                    UserLogUtils.d("获取TGC---LoginModelImpl---getLoginInfoTGC()---failure---TGC is null===\n" +
                                                    "url: %s\n" +
                                                    ", username: %s\n" +
                                                    ", password: %s\n" +
                                                    ", casType: %s\n" +
                                                    ", jsonObject: %s\n"
                                            , loginSysFlag
                                            , username
                                            , "******"
                                            , casType
                                            , jsonObject.toString());
                                    // A success response that carries no TGC is still reported as
                                    // a failed login, with suffix "-0001" for this step.
                                    BaseException exception = new BaseException(
                                            "" + CasErrorFlag.ErrorCode.errorCode_failedLogin,
                                            CasErrorFlag.getErrorDesc(CasErrorFlag.ErrorCode.errorCode_failedLogin) + "-0001");
                                    emitter.onError(exception);
                                }

                            }

                            @Override
                            public void onFailResponse(JSONObject jsonObject) {
                                LoginStatistics.logFailEnd("getLoginInfoTGC.onFailResponse"
                                        , "errorMsg:::" + (null == jsonObject ? "" : jsonObject.toString()));
                                BaseException exception = null;
                                // A null failure body falls back to the generic failed-login code.
                                // Otherwise the server's code is kept and mapped to a description
                                // through CasErrorFlag.
                                if (null == jsonObject) {
                                    exception = new BaseException(
                                            "" + CasErrorFlag.ErrorCode.errorCode_failedLogin,
                                            CasErrorFlag.getErrorDesc(CasErrorFlag.ErrorCode.errorCode_failedLogin) + "-0001");
                                } else {
                                    // optInt returns 0 when errorCode is absent, so such a
                                    // response produces code "0" and whatever description
                                    // CasErrorFlag gives for 0.
                                    int errorCode = jsonObject.optInt(ERROR_CODE);
                                    exception = new BaseException(
                                            errorCode + "",
                                            CasErrorFlag.getErrorDesc(errorCode) + "-0001");
                                }
                                emitter.onError(exception);
                            }
                        });
            }
        });
    }


    /**
     * 通过账号密码获取插件系统的ticket
     */
    @Override
    public Observable<String> getPluginTicket(final String username, final String password, final int loginSysFlag, final String pluginSysUrl) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {

                // Unlike getLoginInfoTGC, casType here is worked out from the credentials by
                // LoginManager rather than passed in.
                String casType = LoginManager.getCasType(username, password);
                // An empty pluginSysUrl falls back to the default login-system host as the CAS
                // service, so the ST is then issued for the main system.
                CasLoginUtils.getCasLoginInstance(HostManagerUtil.getHostForCasLogin(),
                        StringUtil.isEmpty(pluginSysUrl) ? HostManagerUtil.getHostForCasLoginSystem() : pluginSysUrl)
                        .doPluginTicket(username, password, casType, new CasLoginUtils.CasLoginCallBack() {
                            @Override
                            public void onSuccessResponse(JSONObject jsonObject) {

                                String stTicket = jsonObject.optString("ST");
                                if (!StringUtils.isEmpty(stTicket)) {
                                    emitter.onNext(stTicket);
                                    // This is the only CAS step in the class that completes after
                                    // its single value.
                                    emitter.onComplete();
                                } else {
                                    //ST为空的异常
                                    BaseException exception = new BaseException("-204", ResUtil.getString(R.string.text_login_error_default));
                                    // Both branches use code "-204"; only the message changes, to
                                    // the employee-specific text for a courier login.
                                    if (UserInfoManager.getInstance().isCourierLogin()) {
                                        exception = new BaseException("-204", ResUtil.getString(R.string.text_login_error_emp));
                                    }
                                    emitter.onError(exception);
                                }
                            }

                            @Override
                            public void onFailResponse(JSONObject jsonObject) {
                                // "-204" stays the code when the failure JSON has no integer
                                // errorCode. In that case getInt throws, and the exception is
                                // logged and swallowed.
                                String errCode = "-204";
                                try {
                                    errCode = "" + jsonObject.getInt("errorCode");
                                } catch (JSONException e) {
                                    UserLogUtils.e(e, e.getMessage());
                                }
                                // errorMsg re-reads the same field, so a missing code yields the
                                // generic account-failure text next to "-204".
                                emitter.onError(new BaseException(errCode, errorMsg(jsonObject)));
                            }
                        });
            }
        });
    }

    @Override
    public Observable<String> getTicket(final String tgc) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Exchanges the TGC for an ST against the same host pair that getLoginInfoTGC
                // uses.
                CasLoginUtils.getCasLoginInstance(HostManagerUtil.getHostForCasLogin(),
                        HostManagerUtil.getHostForCasLoginSystem()).doGetSTicket(tgc, new CasLoginUtils.CasLoginCallBack() {
                    @Override
                    public void onSuccessResponse(JSONObject jsonObject) {
                        // The TGC is masked as "***"; the full response, including the ST, is
                        // logged.
                        UserLogUtils.d("获取Ticket---LoginModelImpl---getTicket()---人员信息获取Ticket---success===\n"
                                + "tgc: %s\n"
                                + " result: %s\n", "***", jsonObject.toString());
                        // optString yields "" when ST is missing, so an empty ticket can be
                        // emitted as a success.
                        emitter.onNext(jsonObject.optString("ST"));
                    }

                    @Override
                    public void onFailResponse(JSONObject jsonObject) {
                        UserLogUtils.d("获取Ticket---LoginModelImpl---getTicket()---人员信息获取Ticket---failure===\n"
                                + "tgc: %s\n"
                                + " exception: %s\n", "***", jsonObject.toString());

                        // Every failure maps to the generic failed-login code with suffix "-0002",
                        // whatever code the server returned.
                        BaseException exception = new BaseException(
                                "" + CasErrorFlag.ErrorCode.errorCode_failedLogin,
                                CasErrorFlag.getErrorDesc(CasErrorFlag.ErrorCode.errorCode_failedLogin) + "-0002");
                        emitter.onError(exception);
                    }
                });
            }
        });
    }

    /**
     * Maps the integer errorCode to a CAS description. If the field is missing or not an int, it
     * returns the generic account-failure string instead.
     */
    private String errorMsg(JSONObject jsonObject) {
        try {
            return CasErrorFlag.getErrorDesc(jsonObject.getInt("errorCode"));
        } catch (JSONException e) {
            UserLogUtils.e(e, e.getMessage());
            return ResUtil.getString(R.string.com_user_login_error_account_fail);
        }
    }

    /**
     * Decides whether a failed online login may pass as an offline one. This happens only for
     * network, timeout, server or get-ticket errors, and only when the last login was a courier
     * login. The cached bean must belong to that same user, the login name and stored password
     * must match the input, and a token must exist. Success ends with onComplete and no item,
     * while every other path ends in onError.
     */
    private void doOfflineLogin(ObservableEmitter<CasLoginInfo> emitter, JSONObject jsonObject, String loginName, String password) {
        // A missing errorCode reads as 0, which matches none of the offline codes and takes the
        // last branch.
        int errorCode = jsonObject.optInt("errorCode");
        if (errorCode == CasErrorFlag.ErrorCode.errorCode_networkException || errorCode == CasErrorFlag.ErrorCode.errorCode_loginTimeout
                || errorCode == CasErrorFlag.ErrorCode.errorCode_serverException || errorCode == CasErrorFlag.ErrorCode.errorCode_getTicketFailed) {
            if (UserInfoManager.getInstance().getLastLoginFlag() == UserInfoManager.COURIER_LOGIN) {
                String lastLoginUserName = UserInfoManager.getInstance().getLastLoginUserName();
                // Three guards apply here: a last user must be recorded, the cached user bean must
                // belong to that user, and the user must be the one logging in now.
                if (StringUtils.isEmpty(lastLoginUserName) || !checkLastLoginCourierUserBeanValid(lastLoginUserName) || !lastLoginUserName.equals(loginName)) {
                    emitter.onError(new BaseException(Integer.toString(errorCode), ErrorCodeUtils.getErrorDescByErrorCode(errorCode)));
                    return;
                }
                String lastLoginPassword = UserInfoManager.getInstance().getPassword(lastLoginUserName);
                // Offline login requires the typed password to equal the one stored for the last
                // user; an empty stored password always fails.
                if (!StringUtils.isEmpty(lastLoginPassword) && lastLoginPassword.equals(password)) {
                    // A token left from the previous online login must still be present, because
                    // no new token can be fetched offline.
                    if (StringUtils.isEmpty(TokenManager.getToken()) || StringUtils.isEmpty(loginName)) {
                        emitter.onError(new BaseException(Integer.toString(errorCode), ErrorCodeUtils.getErrorDescByErrorCode(errorCode)));
                        return;
                    }

                    //离线登录发送广播信息到MDM
                    sendBroadcastToMDM(loginName);

                    //离线登录发送广播信息到AppStore
                    sendBroadcast2AppStore(loginName);

                    //保存人员信息
                    UserInfoManager.getInstance().setCourierLogin();
                    UserInfoManager.getInstance().getUserBean(loginName);
                    UserInfoManager.getInstance().setLastLoginUserName(loginName);
                    // Offline success completes without onNext, so subscribers have to treat
                    // completion itself as a successful login.
                    emitter.onComplete();
                    UserLogUtils.d("UserInfo is : %s ", GsonUtils.bean2Json(UserInfoManager.getInstance().getUserBean()));
                } else {
                    emitter.onError(new BaseException(Integer.toString(errorCode), ErrorCodeUtils.getErrorDescByErrorCode(errorCode)));
                }
            } else {
                emitter.onError(new BaseException(Integer.toString(errorCode), ErrorCodeUtils.getErrorDescByErrorCode(errorCode)));
            }
        } else {
            // Errors that are not network-related never allow offline login and use the employee
            // login error text instead of a code-specific description.
            emitter.onError(new BaseException(Integer.toString(errorCode), ResUtil.getString(R.string.text_login_error_emp)));
        }
    }

    /**
     * Uses the cached bean read without regard to login status and checks that its courier
     * record's username equals the given name. If there is no bean or no record, the result is
     * false.
     */
    private boolean checkLastLoginCourierUserBeanValid(@NonNull String lastLoginUserName) {
        UserBean bean = UserInfoManager.getInstance().getUserBeanIgnoreLoginStatus();
        if (bean != null) {
            CourierUserInfoBean courierUserInfoBean = bean.getRes();
            if (courierUserInfoBean != null && courierUserInfoBean.getUsername().equals(lastLoginUserName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 离线登录发送广播到MDM
     */
    @Override
    public void sendBroadcastToMDM(String username) {
        // Any exception while building or sending the broadcast is logged and swallowed, so the
        // offline login continues.
        try {
            Intent intent = new Intent();
            intent.setAction("com.thundersoft.mdm.action.USERINFO_CHANGED");
            intent.putExtra("username", username);
            AppContext.getAppContext().sendBroadcast(intent);
        } catch (Exception e) {
            UserLogUtils.e(e, e.getMessage());
        }
    }

    /**
     * 离线登录发送广播到AppStore
     */
    @Override
    public void sendBroadcast2AppStore(String username) {
        Intent intent = new Intent();
        intent.setAction("com.sf.appstore.USERINFO_CHANGED");
        intent.putExtra("packagename", "com.elmelix.next");
        // Here the username is encrypted with AesUtil, while the MDM broadcast sends it as plain
        // text. This method has no catch, so an exception reaches the caller.
        intent.putExtra("username", AesUtil.encryptText(username));
        AppContext.getAppContext().sendBroadcast(intent);
    }

    /**
     * resUser TS获取CAS鉴权用户信息接口
     */
    @Override
    public Observable<UserBean> getCasAuthInfo(final String serviceTicket) {
        // Exchanges an ST for courier user info plus the app token; the result is suffixed "-0003"
        // on failure.
        return Observable.create(new ObservableOnSubscribe<UserBean>() {
            @Override
            public void subscribe(ObservableEmitter<UserBean> emitter) throws Exception {
                LoginStatistics.logStart("getCasAuthInfo");
                UserHttpRequest.getCasAuthInfo(serviceTicket, new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        LoginStatistics.logSuccessEnd("getCasAuthInfo.onSuccess", "result:::taskId: " + taskId + ", result: " + result);
                        CourierUserInfoBean courierUserInfoBean = GsonUtils.json2Bean(result, CourierUserInfoBean.class);
                        // The courier record is wrapped in a fresh UserBean with source "4", no
                        // O2O data and O2O auth off. It is saved to UserInfoManager before the
                        // token is parsed, so it is stored even when the parse below fails.
                        UserBean userBean = new UserBean();
                        userBean.setOpenId(courierUserInfoBean.getOpenId());
                        userBean.setO2oRes(null);
                        userBean.setRes(courierUserInfoBean);
                        userBean.setSource("4");
                        userBean.setO2OAuth(false);
                        UserInfoManager.getInstance().updateUserBean(userBean);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // optString stores "" when the response has no token field, and the
                            // bean is still emitted.
                            TokenManager.setToken(jsonObject.optString("token"));
                            emitter.onNext(userBean);
                            emitter.onComplete();
                        } catch (Exception e) {
                            // Only a JSONException from re-parsing the result reaches here; it
                            // becomes a failed login with suffix "-0003".
                            BaseException exception = new BaseException(
                                    "" + CasErrorFlag.ErrorCode.errorCode_failedLogin,
                                    CasErrorFlag.getErrorDesc(CasErrorFlag.ErrorCode.errorCode_failedLogin) + "-0003");
                            emitter.onError(exception);
                        }
                    }

                    @Override
                    public void onFailed(int taskId, String errorDesc, String errorMsg) {
                        LoginStatistics.logFailEnd("getCasAuthInfo.onFailed", "errorMsg:::taskId: " + taskId + ", errorCode:" + errorDesc + ", msg:" + errorMsg);
                        // Network or server failures pass the request's code and message through,
                        // with "-0003" appended.
                        emitter.onError(new AppDataException(errorDesc + "", errorMsg + "-0003"));
                    }
                });
            }
        });
    }

    /**
     * 获取H5服务端Token
     */
    @Override
    public Observable<String> getH5Token(final String serviceTicket) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                LoginStatistics.logStart("getH5Token");
                // The URL keeps a %s placeholder for the ticket, and the ST is passed separately.
                // The service parameter is the login-system host, the same one the ST was issued
                // for.
                UserHttpRequest.getH5Token(HostManagerUtil.getHostH5ThirdPartHost() +
                        "/user/cas/knock?ticket=%s&service=" + HostManagerUtil.getHostForCasLoginSystem(), serviceTicket, new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        LoginStatistics.logSuccessEnd("getH5Token.onSuccess", "result:::taskId: " + taskId + ", result: " + result);
                        try {
                            // Parsed with fastjson. A token that is not a String throws
                            // ClassCastException, which is caught and reported with suffix
                            // "-0004".
                            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(result);
                            // The token is stored in H5TokenManager before it is emitted, so later
                            // H5 requests can read it.
                            H5TokenManager.setToken((String) jsonObject.get("token"));
                            emitter.onNext((String) jsonObject.get("token"));
                        } catch (Exception e) {
                            BaseException exception = new BaseException(
                                    "" + CasErrorFlag.ErrorCode.errorCode_failedLogin,
                                    CasErrorFlag.getErrorDesc(CasErrorFlag.ErrorCode.errorCode_failedLogin) + "-0004");
                            emitter.onError(exception);
                        }
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailed(int taskId, String errorDesc, String errorMsg) {
                        LoginStatistics.logFailEnd("getH5Token.onFailed", "errorMsg:::taskId: " + taskId + ", errorCode:" + errorDesc + ", msg:" + errorMsg);
                        BaseException exception = new BaseException(errorDesc + "", errorMsg + "-0004");
                        emitter.onError(exception);
                    }
                });
            }
        });
    }

    /**
     * resUser 通过ticket去登录插件系统
     */
    @Override
    public Observable<String> getPluginToken(final String serviceTicket, final String pluginSysUrl, final String appKey, final String appSecret) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                // Builds the body for the plugin system's CAS login: the service and ST, the app
                // credentials, the device id, and the package name and version.
                String deviceID = DeviceUtils.getDeviceId(ComRequestManager.getAppContext());
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("service", HostManagerUtil.getHostForCasLoginSystem());
                map.put("ticket", serviceTicket);//cas认证成功返回的ST
                map.put("appKey", appKey);//appKey
                map.put("appSecret", appSecret);//appSecret
                map.put("deviceId", deviceID);//设备唯一id
                String pkgName = AppContext.getAppContext().getPackageName();
                map.put("packageName", pkgName);//包名
                // versionCode stays 0 if the package manager cannot resolve this app's own
                // package.
                int versionCode = 0;
                try {
                    versionCode = AppContext.getAppContext().getPackageManager().getPackageInfo(pkgName, 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                map.put("versionCode", versionCode);//versionCode
                map.put("appType", 2);
                map.put("businessType", 2);
                ComRequestManager.sendPostHttpRequest(new ComRequestConfig()
                                .setHost(pluginSysUrl)
                                .setUrl("/user/cas/login")
                                .setBodyParam(map), new
                        ICallBack() {
                            @Override
                            public void onSuccess(int taskId, String result) {
                                // The whole response is parsed as a UserBean and replaces the
                                // stored bean before the token is read.
                                UserBean userBean = GsonUtils.json2Bean(result, UserBean.class);
                                UserInfoManager.getInstance().updateUserBean(userBean);
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    emitter.onNext(jsonObject.optString("token"));
                                    emitter.onComplete();
                                } catch (Exception e) {
                                    // A response that is not valid JSON becomes a JSONException
                                    // carrying the localized parse-error text.
                                    emitter.onError(new JSONException(ResUtil.getString(R.string.com_user_server_parse_error)));
                                    UserLogUtils.e(e, e.getMessage());
                                }
                            }

                            @Override
                            public void onFailed(int taskId, String errorDesc, String errorMsg) {
                                emitter.onError(new AppDataException(errorDesc + "", errorMsg));
                            }
                        });
            }
        });
    }

    @Override
    public Observable<CasLoginInfo> autoLogin(final String tgc) {
        //TGC登录
        return Observable.create(new ObservableOnSubscribe<CasLoginInfo>() {

            @Override
            public void subscribe(final ObservableEmitter<CasLoginInfo> emitter) throws Exception {
                // Same TGC-to-ST exchange as getTicket, but the ST is wrapped in a CasLoginInfo so
                // it can feed the same CasLoginInfo pipeline that doOfflineLogin uses.
                CasLoginUtils casLoginUtils = CasLoginUtils.getCasLoginInstance(
                        HostManagerUtil.getHostForCasLogin(),
                        HostManagerUtil.getHostForCasLoginSystem());
                casLoginUtils.doGetSTicket(tgc, new CasLoginUtils.CasLoginCallBack() {
                    @Override
                    public void onSuccessResponse(JSONObject jsonObject) {
                        // Missing ST gives "" inside the CasLoginInfo; no check is made here.
                        String st = jsonObject.optString("ST");
                        CasLoginInfo casLoginInfo = new CasLoginInfo();
                        casLoginInfo.setSt(st);
                        emitter.onNext(casLoginInfo);
                    }

                    @Override
                    public void onFailResponse(JSONObject jsonObject) {
                        // Any CAS failure is reported as a parse error, and the response content
                        // is ignored.
                        emitter.onError(new AppJsonException(ResUtil.getString(R.string.com_user_server_parse_error)));
                    }
                });
            }
        });
    }


    // 获取TgC
    @Override
    public String getCasTGC(String loginName) {
        // Reads the TGC stored under "tgc" plus the login name; the result depends on
        // SharePreferencesUtil when nothing was stored.
        return SharePreferencesUtil.getString(AppContext.getAppContext(), TGC + loginName);
    }

    // 存储TgC
    @Override
    public void setCasTGC(String loginName, String tgc) {
        // Overwrites any TGC already stored for this login name.
        SharePreferencesUtil.putString(AppContext.getAppContext(), TGC + loginName, tgc);

    }

    // 清除TgC
    @Override
    public void clearCasTGC(String loginName) {
        // Removes only this user's key; TGCs of other login names stay.
        SharePreferencesUtil.removeKey(AppContext.getAppContext(), TGC + loginName);
    }


    /**
     * 验证登陆账号
     *
     * @param username 登陆输入的账号
     */
    @Override
    public Observable<String> verifyUsername(String username) {
        // Emits the same username back on success; the response body is ignored, and only the
        // callback path decides existence.
        return Observable.create(emitter -> UserHttpRequest.checkUserIsExist(username, new ICallBack() {
            @Override
            public void onSuccess(int taskId, String result) {
                emitter.onNext(username);
            }

            @Override
            public void onFailed(int taskId, String errorCode, String errorMsg) {
                emitter.onError(new AppDataException(errorCode + "", errorMsg));
            }
        }));
    }
}
