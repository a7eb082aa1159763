/*
 * Runs the login flow as a process-wide singleton. A CAS ticket request is chained into the
 * account login, and the returned user info is folded into a bitmask of login conditions. The
 * caller's LoginResponse then receives either a result string with that mask or an error code and
 * message. Network steps run on the io scheduler and the final callback runs on the main thread,
 * where the version check, analytics and login prompt fire before success is reported. Logout
 * tears down chat, stored user data and every activity, then reopens the login screen.
 */
package com.elmelix.unite.digitalplatform.repo.Login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.elmelix.thirdtaskplatform.data.TaskStorage;
import com.elmelix.unite.arch.ActivityLifeManager;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.business.user.H5TokenManager;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.component.taskschedule.TaskExecuteManager;
import com.elmelix.unite.comuser.business.LoginBiz;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.business.impl.LoginBizImpl;
import com.elmelix.unite.comuser.caslogin.CasErrorFlag;
import com.elmelix.unite.comuser.manager.LoginManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.unite.digitalplatform.module.login.LoginFragment;
import com.elmelix.unite.digitalplatform.module.login.biz.LoginPromptBiz;
import com.elmelix.unite.digitalplatform.module.login.constant.LoginConstant;
import com.elmelix.unite.digitalplatform.module.sfchat.FyChatBiz;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.updatemodule.announcement.AnnouncementRepo;
import com.elmelix.unite.updatemodule.app.AppPackageUpdater;
import com.elmelix.unite.updatemodule.app.bean.UploadSdkBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * 登录相关业务处理类
 * 调用该类方法，登录相关业务按顺序执行，顺序如下
 * <br>1、登录接口调用获取用户信息
 * <br>2、判断用户账号状态，配置
 * <br>3、检查APP版本
 * <br>4、埋点相关业务
 * <br>5、登录成功回调
 */
public class LoginHandle {

    /**
     * Lazy holder: INSTANCE is built when getInstance first touches Holder, and JVM class
     * initialization guarantees a single instance without locking.
     */
    private static final class Holder {
        private static final LoginHandle INSTANCE = new LoginHandle();
    }

    /**
     * Callback for one login attempt. success receives "success" or "loginSidFreeze" plus the
     * loginStatus bitmask. error receives the error code, which is empty when none is known, and a
     * converted message.
     */
    public interface LoginResponse {

        void success(String result, int loginStatus);

        void error(String errorCode, String errorMsg);
    }

    public static LoginHandle getInstance() {
        return LoginHandle.Holder.INSTANCE;
    }

    private LoginBiz loginBiz = new LoginBizImpl();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    /**
     * Bitmask of login conditions. It is reset to FLAG_LOGIN_N by each public login entry, written
     * on the io thread in markLoginStatus, and read on the main thread when success is reported.
     */
    private int loginStatus = LoginConstant.FLAG_LOGIN_N;

    public void doLoginRequest(final String userName, final String passwd, final LoginResponse response) {
        loginStatus = LoginConstant.FLAG_LOGIN_N;
        login(userName, passwd, LoginManager.getCasType(userName, passwd), response);
    }

    /**
     * 埋点，发送登录信息
     */
    private void sfGatherPoint(String casType) {
        final String event;
        // phone, mobile and emp map to the same login event name and faceId maps to the face-login
        // event. Any other type gives an empty event name, which is still tracked.
        switch (casType) {
            case "phone":
                event = "登录";
                break;
            case "mobile":
                event = "登录";
                break;
            case "emp":
                event = "登录";
                break;
            case "faceId":
                event = "刷脸登录";
                break;
            default:
                event = "";
                break;
        }
        Map<String, String> params = new HashMap<>();
        CourierUserInfoBean bean = UserInfoManager.getInstance().getCourierUserInfo();
        params.put("netCode", bean.getNetCode());
        // A null or empty binding employee number is sent as the literal text "null" rather than
        // left out.
        params.put("bindingEmpNum", TextUtils.isEmpty(bean.getBindingEmpNum()) ? "null": bean.getBindingEmpNum());
        params.put("belongDeptCode", bean.getBelongDeptCode());
        SfGatherHelper.trackEvent(AppContext.getAppContext(), event, LoginFragment.class, params);

        SfGatherBiz.traceOneTouchCallEvent(UserInfoManager.getInstance().getOneTouchCallVisible(), 1);
        SfGatherBiz.traceCallTipsEvent(UserInfoManager.getInstance().getCallTipsVisible(), 1);
    }

    private void login(final String userName, final String passwd, final String casType, final LoginResponse response) {
        // Without READ_PHONE_STATE the attempt stops here: the caller gets an empty error code
        // with the permission prompt, and no request is sent.
        if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(AppContext.getAppContext(), Manifest.permission.READ_PHONE_STATE)) {
            response.error("", "请打开电话权限");
            return;
        }
        DigitalplatformLogUtils.d("start login : %d", System.currentTimeMillis());
        //集成CAS服务登录
        loginBiz.getCasTgc(userName, passwd, 2, casType)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<UserBean>>() {
                    @Override
                    public ObservableSource<UserBean> apply(String tgcResult) throws Exception {
                        //H5token的请求不影响登录流程
                        H5TokenManager.clear();
                        // h5Login subscribes separately on io, so it runs alongside the account
                        // login instead of before it, and its outcome never enters this chain.
                        h5Login(tgcResult);

                        return loginBiz.login(tgcResult, userName, passwd, 2, casType);
                    }
                }).flatMap(new Function<UserBean, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(UserBean bean) throws Exception {
                // 判断用户账号状态，配置
                CourierUserInfoBean courierUserInfoBean = bean.getRes();
                // The district code is stored before the status flags are computed, so it is set
                // even for frozen accounts.
                ComRequestManager.setSgsDistCode(courierUserInfoBean.getDistCode());
                int logStatus = markLoginStatus(courierUserInfoBean);
                // Example: a blocked account sets FLAG_LOGIN_S_ID_FREEZE, so this branch emits
                // "loginSidFreeze". onNext still runs the version check, analytics and prompt, and
                // success receives that string together with the full mask.
                if ((logStatus & LoginConstant.FLAG_LOGIN_S_ID_FREEZE) != 0) {
                    return Observable.just("loginSidFreeze");
                }

                DigitalplatformLogUtils.d("zip end : %d", System.currentTimeMillis());
                return Observable.just("success");
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        DigitalplatformLogUtils.d("onSubscribe");
                    }

                    @Override
                    public void onNext(String s) {
                        DigitalplatformLogUtils.d("login onNext : %s, %d", s, System.currentTimeMillis());
                        // 检查后台是否有新版本更新(如果有，是否强制更新)
                        checkNewVersion();
                        // 埋点，发送登录信息
                        sfGatherPoint(casType);
                        // 登录提示
                        LoginPromptBiz.loginPrompt();
                        // The mask can combine flags; for example, a mobile-locked user with no
                        // digital mobile arrives with both FLAG_LOGIN_S_MOBILE_LOCK and
                        // FLAG_LOGIN_S_BINDING_PHONE set.
                        response.success(s, loginStatus);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a BaseException supplies a server error code; any other throwable
                        // reports an empty code. In both cases the message passes through
                        // CasErrorFlag.errorMsgConvert.
                        if (e instanceof BaseException) {
                            response.error(((BaseException) e).getErrCode(), CasErrorFlag.errorMsgConvert(e.getMessage()));
                        } else {
                            response.error("", CasErrorFlag.errorMsgConvert(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {
                        DigitalplatformLogUtils.d("login onComplete");
                    }
                });
    }

    /**
     * No observeOn is applied, so these callbacks run off the main thread. The result is only
     * logged here and is not stored.
     */
    private void h5Login(String tgc) {
        loginBiz.h5Login(tgc)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        DigitalplatformLogUtils.d("h5 login onComplete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        DigitalplatformLogUtils.e(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 检查后台是否有新版本更新(如果有，是否强制更新)
     */
    public void checkNewVersion() {
        // The result and any error are not handled in this class; the request is only triggered,
        // with its callbacks observed on the main thread.
        AppPackageUpdater.getInstance().getNewVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadSdkBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UploadSdkBean value) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 登录后开始执行相关任务(由定时任务管理类统一安排具体任务)
     */
    public void startTaskAfterLogin() {
        TaskExecuteManager.getInstance().executeTaskAfterLogin();
    }

    /**
     * Each check ORs one flag into the shared field and never clears a bit. The returned mask
     * therefore holds every condition met since the last reset.
     */
    private int markLoginStatus(CourierUserInfoBean bean) {
        String userName = bean.getUsername();
        // Spaces are stripped once, so the password-expiry and announcement lookups both use the
        // same normalized user name.
        userName = userName.replace(" ", "");
        if (bean.isAccountBlocked()) {
            // A blocked account also has its token cleared here, before the chain emits the freeze
            // result.
            TokenManager.clear();
            loginStatus = loginStatus | LoginConstant.FLAG_LOGIN_S_ID_FREEZE;
        }
        if (bean.isLockMobile()) {
            loginStatus = loginStatus | LoginConstant.FLAG_LOGIN_S_MOBILE_LOCK;
        }
        if (bean.changeEmployeeDeptCodeEnable()) {
            loginStatus = loginStatus | LoginConstant.FLAG_LOGIN_S_CHANGE_EMPLOYEE_DEPTCODE;
        }

        // Any result other than -1 from isPwdExpireDate sets the raw bit 0b100.
        if (UserInfoManager.getInstance().isPwdExpireDate(userName) != -1) {
            loginStatus = loginStatus | 0b100;
        }

        // A sign flag of "0", compared case-insensitively, sets the pop-tips flag. A null flag
        // leaves it unset because the literal is the receiver.
        if ("0".equalsIgnoreCase(bean.getSignFlg())) {
            loginStatus = loginStatus | LoginConstant.FLAG_LOGIN_S_POP_TIPS;
        }

        if (TextUtils.isEmpty(bean.getDigitalMobile())) {
            loginStatus = loginStatus | LoginConstant.FLAG_LOGIN_S_BINDING_PHONE;
        }

        if (bean.isNeedBindFrontEmp()) {
            loginStatus = loginStatus | LoginConstant.FLAG_LOGIN_S_BIND_3_2_ACCOUNT;
        }

        if (AnnouncementRepo.checkNewUnReadAnnoucement(userName)) {
            loginStatus = loginStatus | LoginConstant.FLAG_LOGIN_S_ANNOUNCEMENT;
        }

        return loginStatus;
    }

    /**
     * 以刷脸方式登录
     */
    public void loginByFace(String userName, String passwd, final LoginResponse response) {
        // Resets the mask and passes "faceId" as the CAS type, which sfGatherPoint maps to the
        // face-login event.
        compositeSubscription.clear();
        loginStatus = LoginConstant.FLAG_LOGIN_N;
        login(userName, passwd, "faceId", response);
    }

    /**
     * Shared with logout: it shows the login prompt, then wipes user info and stored third-party
     * tasks. It neither closes activities nor navigates.
     */
    public void clearData() {
        LoginPromptBiz.loginPrompt();

        // 用户信息数据清理
        UserInfoManager.getInstance().logout();

        // 三方清理
        TaskStorage.getInstance().clearThirdTask();

    }

    /**
     * 退出登录
     */
    public void logout(boolean loginFromLogout) {

        // Chat logout and auto-login removal run first, then clearData wipes user data. Only after
        // every activity is finished is the login screen started.
        FyChatBiz.logout();
        // 清除账号信息
        UserInfoManager.getInstance().clearAutoLogin();
        clearData();
        // 关闭所有页面
        ActivityLifeManager.getInstance().finishAllActivity();

        // The login screen is started by its action string from the application context, which is
        // why FLAG_ACTIVITY_NEW_TASK is needed. loginFromLogout is passed along as an extra.
        Intent intent = new Intent("com.elmelix.unite.digitalplatform.module.login.LoginRegisterActivity");
        intent.putExtra("loginFromLogout", loginFromLogout);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getAppContext().startActivity(intent);
    }
}
