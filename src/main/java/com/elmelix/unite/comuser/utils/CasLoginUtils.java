/*
 * Front end for CAS logins that routes every request to one static CasLoginFilter.
 * getCasLoginInstance must be called first: it creates the filter or resets its two URLs, and
 * every instance it returns uses that same filter. Login, ticket and logout calls go to the filter
 * directly or through a CasLoginHelper, and results come back through CasLoginCallBack. When the
 * helper asks for a server change, useNewCasLoginUrl repoints the shared filter until
 * getCasLoginInstance sets the URLs again.
 */
package com.elmelix.unite.comuser.utils;

import android.content.Context;

import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.caslogin.CasConst;
import com.elmelix.unite.comuser.caslogin.CasLoginFilter;
import com.elmelix.unite.comuser.caslogin.CasLoginHelper;
import com.elmelix.unite.comuser.model.LoginModel;
import com.elmelix.unite.comuser.model.impl.LoginModelImpl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cas登录逻辑工具类
 * <p>
 * 调用：CasLoginUtils.getCasLoginInstance(casUrl, systemUrl).doCasLogin(...)
 */
public class CasLoginUtils {
    /**
     * Key whose boolean value marks a filter reply as successful; optBoolean reads a missing key
     * as false.
     */
    private static final String SUCCESS = "success";
    private static final String CAS_LOGIN_FAILURE = "doCasLogin Failure  ";

    /**
     * Shared by every instance, so URL changes from getCasLoginInstance or useNewCasLoginUrl
     * affect all of them; it stays null until getCasLoginInstance runs, and the other methods rely
     * on it being set.
     */
    private static CasLoginFilter mCasLoginFilter;
    /**
     * Serialises doCommonCasLogin, doGetSTicket and the three-try login across all instances;
     * loginCasOnce, doPluginTicket, logout and ticket validation do not take it.
     */
    private static final Object mlock = new Object();

    private CasLoginUtils() {

    }

    /**
     * Returns a new instance on every call, and all of them share one filter: it is created on the
     * first call and has its URLs replaced on later ones, so the most recent URLs apply to every
     * caller.
     */
    public static CasLoginUtils getCasLoginInstance(String casUrl, String systemUrl) {
        if (mCasLoginFilter == null) {
            mCasLoginFilter = new CasLoginFilter(casUrl, systemUrl);
        } else {
            mCasLoginFilter.setUrl(casUrl, systemUrl);
        }

        return new CasLoginUtils();
    }

    /**
     * 带有新旧系统逻辑的cas登录
     *
     * @param loginName 登录名称 员工号，手机号，工号
     * @param loginType 登录方式，分别为 emp（员工号登录），mobile( 电话号码登录 ) ，phone（手机端登录），faceId.
     */
    public void doCasLogin(String loginName, String password, String loginType, CasLoginCallBack callBack) {
        int type;
        // Switching on a null loginType throws NullPointerException, so callers must pass a value.
        switch (loginType) {
            case "phone":
                type = 0;
                break;
            case "emp":
                type = 1;
                break;
            case "mobile":
                type = 2;
                break;
            case "faceId":
                type = 3;
                break;
            default:
                type = -1;
                break;
        }

        // Only "phone" takes the single-attempt path, which runs synchronously on the calling
        // thread; "emp", "mobile", "faceId" and any unrecognised type all go through the helper
        // with the application context.
        switch (type) {
            case 0:
                loginCasOnce(loginName, password, loginType, callBack);
                break;
            case 1:
            case 2:
            case 3:
                loginCasThreeTries(AppContext.getAppContext(), loginName, password, loginType, callBack);
                break;
            default:
                loginCasThreeTries(AppContext.getAppContext(), loginName, password, loginType, callBack);
                break;
        }

    }


    /**
     * 不带新旧系统逻辑的cas登录
     *
     * @param loginName 登录名称 员工号，手机号，工号
     * @param loginType 登录方式，分别为 emp（员工号登录），mobile( 电话号码登录 ) ，phone（手机端登录）.
     */
    public void doCommonCasLogin(String loginName, String password, String loginType, final CasLoginCallBack callBack) {
        // Each call builds a fresh helper wired to the shared filter and to useNewCasLoginUrl, and
        // holds the lock while the helper call runs.
        synchronized (mlock) {
            CasLoginHelper casLoginHelper = new CasLoginHelper();
            casLoginHelper.setCasLoginFilter(mCasLoginFilter);
            casLoginHelper.setCasLoginHelperListener(new CasLoginHelper.CasLoginHelperListener() {
                @Override
                public CasLoginFilter changeSystemUrl() {
                    return useNewCasLoginUrl();
                }
            });
            casLoginHelper.doCommonCasLogin(AppContext.getAppContext(),loginName, password, loginType, callBack);
        }
    }


    /**
     * 免登录入口
     */
    public void doPluginTicket(String loginName, String password, String loginType,final CasLoginCallBack callBack) {
        // Built the same way as doCommonCasLogin, but without taking the lock.
        CasLoginHelper casLoginHelper = new CasLoginHelper();
        casLoginHelper.setCasLoginFilter(mCasLoginFilter);
        casLoginHelper.setCasLoginHelperListener(new CasLoginHelper.CasLoginHelperListener() {
            @Override
            public CasLoginFilter changeSystemUrl() {
                return useNewCasLoginUrl();
            }
        });
        casLoginHelper.doPluginTicket(AppContext.getAppContext(),loginName, password, loginType,callBack);
    }

    /**
     * 通过TGC获取票据ST
     */
    public void doGetSTicket(String tgc, CasLoginCallBack callBack) {
        synchronized (mlock) {
            // Runs on the caller's thread, and a null reply becomes onFailResponse with an empty
            // JSONObject, so exactly one callback always fires.
            JSONObject jsonObject = mCasLoginFilter.getSTicket(tgc);

            if (jsonObject != null) {
                boolean success = jsonObject.optBoolean(SUCCESS);
                if (success) {
                    UserLogUtils.d("doGetSTicket Success");
                    callBack.onSuccessResponse(jsonObject);
                } else {
                    UserLogUtils.d("doGetSTicket Failure  " + jsonObject);
                    callBack.onFailResponse(jsonObject);
                }
            } else {
                callBack.onFailResponse(new JSONObject());
            }
        }
    }

    /**
     * cas退出
     */
    public void doCasLogout(final String tgc, final CasLoginCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on a new thread, so the callback fires off the caller's thread; when the
                // filter returns null, neither callback is called.
                JSONObject jsonObject = mCasLoginFilter.casLogout(tgc);
                if (jsonObject != null) {
                    boolean success = jsonObject.optBoolean(SUCCESS);
                    if (success) {
                        UserLogUtils.d("doCasLogout Success  " + jsonObject);
                        callBack.onSuccessResponse(jsonObject);
                    } else {
                        UserLogUtils.d("doCasLogout Failure  " + jsonObject);
                        callBack.onFailResponse(jsonObject);
                    }
                }
            }
        }).start();
    }

    /**
     * 校验票据ST
     */
    public void doValidateSTicket(final String st, final CasLoginCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = null;
                try {
                    // The service URL comes from CasConst.getSysUrl(), not from the filter's own
                    // URLs. A JSONException is only logged and, like a null reply, ends the thread
                    // without any callback.
                    jsonObject = mCasLoginFilter.validateSTicket(st, CasConst.getSysUrl());
                } catch (JSONException e) {
                    UserLogUtils.e(e, e.getMessage());
                }
                if (jsonObject != null) {
                    boolean success = jsonObject.optBoolean(SUCCESS);
                    if (success) {
                        UserLogUtils.d("doValidateSTicket Success  " + jsonObject);
                        callBack.onSuccessResponse(jsonObject);
                    } else {
                        UserLogUtils.d("doValidateSTicket Failure  " + jsonObject);
                        callBack.onFailResponse(jsonObject);
                    }
                }
            }
        }).start();
    }


    /**
     * 登录cas
     *
     * @param loginName 登录名称 员工号，手机号，工号
     * @param loginType 登录方式，分别为 emp（员工号登录），mobile( 电话号码登录 ) ，phone（手机端登录）.
     */
    private void loginCasOnce(final String loginName, String password, String loginType, final CasLoginCallBack callBack) {
        // The steps run in order: login returns the TGC, which is stored along with the password
        // expiry date before a service ticket is requested with it. The caller receives the ticket
        // reply, not the login reply.
        JSONObject jsonObject = mCasLoginFilter.login(loginName, password, loginType);
        if (jsonObject != null) {
            boolean success = jsonObject.optBoolean(SUCCESS);
            if (success) {
                String tgc = jsonObject.optString("TGC");
                String pwdExpireDate = jsonObject.optString("pwdExpireDate");
                //  保存T票
                if (!StringUtils.isEmpty(tgc)) {
                    LoginModel loginModel = new LoginModelImpl();
                    loginModel.setCasTGC(loginName, tgc);

                    //  保存密码到期日期
                    if (!StringUtils.isEmpty(pwdExpireDate)) {
                        UserInfoManager.getInstance().setPwdExpireDate(loginName, pwdExpireDate);
                    }

                    UserLogUtils.d("pwdExpireDate = " + " " + pwdExpireDate);

                    JSONObject stJsonObject = mCasLoginFilter.getSTicket(tgc);
                    if (stJsonObject != null) {
                        boolean stSuccess = stJsonObject.optBoolean(SUCCESS);
                        if (stSuccess) {
                            callBack.onSuccessResponse(stJsonObject);
                            UserLogUtils.d("doCasLogin Success");
                        } else {
                            UserLogUtils.d("doCasLogin Failure  " + stJsonObject);
                            // When the ticket request fails, the TGC and expiry date saved above
                            // are removed again; a null ticket reply, handled below, leaves them
                            // stored.
                            loginModel.clearCasTGC(loginName);

                            //  清空密码到期日期缓存
                            UserInfoManager.getInstance().clearPwdExpireDate(loginName);
                            callBack.onFailResponse(stJsonObject);
                        }
                    } else {
                        UserLogUtils.d(CAS_LOGIN_FAILURE + "getSTicket null");
                        callBack.onFailResponse(new JSONObject());
                    }

                } else {
                    // A success reply without a TGC fails with the login reply, and nothing is
                    // stored or cleared.
                    UserLogUtils.d("doCasLogin Failure  " + jsonObject);
                    callBack.onFailResponse(jsonObject);
                }

            } else {
                UserLogUtils.d(CAS_LOGIN_FAILURE + jsonObject);
                // A failed login also clears any TGC and expiry date stored earlier for this login
                // name.
                LoginModel loginModel = new LoginModelImpl();
                loginModel.clearCasTGC(loginName);

                //  清空密码到期日期缓存
                UserInfoManager.getInstance().clearPwdExpireDate(loginName);
                callBack.onFailResponse(jsonObject);
            }
        } else {
            UserLogUtils.d(CAS_LOGIN_FAILURE + "login null");
            // A null reply from the filter fails with an empty JSONObject and leaves stored data
            // untouched.
            callBack.onFailResponse(new JSONObject());
        }
    }


    /**
     * 登录cas三连登
     *
     * @param context   上下文
     * @param loginName 登录名称 员工号，手机号，工号
     * @param loginType 登录方式，分别为 emp（员工号登录），mobile( 电话号码登录 ) ，phone（手机端登录）.
     */
    private void loginCasThreeTries(Context context, String loginName, String password, String loginType, final CasLoginCallBack callBack) {
        synchronized (mlock) {
            CasLoginHelper casLoginHelper = new CasLoginHelper();
            casLoginHelper.setCasLoginFilter(mCasLoginFilter);
            casLoginHelper.setCasLoginHelperListener(new CasLoginHelper.CasLoginHelperListener() {
                @Override
                public CasLoginFilter changeSystemUrl() {
                    return useNewCasLoginUrl();
                }
            });
            // This method supplies only the shared filter, the server-switch hook and the lock;
            // the login itself is left to CasLoginHelper.doCasLogin.
            casLoginHelper.doCasLogin(context,loginName, password, loginType, callBack);
        }
    }

    /**
     * 更改服务器地址
     */
    private CasLoginFilter useNewCasLoginUrl() {
        // Passes the HostManagerUtil hosts and true to setUrl, then returns the same filter
        // object, so the helper and all later calls on any instance use the new hosts.
        mCasLoginFilter.setUrl(HostManagerUtil.getHostForCasLoginNew(), HostManagerUtil.getHostForCasLoginSystem(), true);
        return mCasLoginFilter;
    }


    /**
     * 返回结果
     */
    public interface CasLoginCallBack {
        /**
         * These methods may run on a background thread when called from doCasLogout or
         * doValidateSTicket, so an implementation must move any UI work to the main thread.
         */
        void onSuccessResponse(JSONObject jsonObject);

        void onFailResponse(JSONObject jsonObject);
    }

    /**
     * Counterpart of CasLoginCallBack that delivers a String response instead of a JSONObject.
     */
    public interface CasLoginCallBackTGC {
        void onSuccessResponse(String response);

        void onFailResponse(String response);
    }
}
