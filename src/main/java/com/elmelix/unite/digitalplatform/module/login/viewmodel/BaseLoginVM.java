/*
 * Shared login flow for the login screens. login sends the request through LoginHandle and counts
 * failed attempts. On success it passes the bitmask loginCode to handleLoginResult, which stores
 * it in code and checks the flags in a fixed order, stopping at the first one that is set.
 * changePwd and changeEmployeeDeptCode then subtract the flag they handled from code and call it
 * again, so the flags are handled one at a time. When no blocking flag is left,
 * jumpToLaunchSettingOrHome runs the post-login tasks and routes the user.
 */
package com.elmelix.unite.digitalplatform.module.login.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.bus.event.SingleLiveEvent;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.net.ConvertObserver;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.biz.FaceBiz;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.manager.LoginManager;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.module.launchsetting.LaunchSettingActivity;
import com.elmelix.unite.digitalplatform.module.login.api.LoginBiz;
import com.elmelix.unite.digitalplatform.module.login.constant.LoginConstant;
import com.elmelix.unite.digitalplatform.repo.Login.LoginHandle;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import io.reactivex.disposables.Disposable;

public abstract class BaseLoginVM extends BaseViewModel {
    public static final int LOGIN_BY_HAND = 0;
    public static final int LOGIN_BY_AUTO = 1;

    /**
     * key: 用户是否第一次使用数字化平台
     */
    public static final String DIGITALPLATFORM_SP_KEY_IS_FIRST_USE_APP = "digitalplatform_sp_key_is_first_use_app";

    /**
     * Carries the key of the dialog the view is to show, such as loginSidFreeze or
     * loginSPasswordErrorTimes.
     */
    public SingleLiveEvent<String> showDialog = new SingleLiveEvent<>();

    /**
     * 记录登录连续错误次数
     */
    public int loginErrorTime = 0;

    /**
     * 接口返回的状态码
     */
    public int code;

    /**
     * 根据 loginType 调用接口去登录
     *
     * @param loginType 1: 原来已经登录时自动登录 0: 手动登出后重新登录
     * @param msg       正在登录...
     * @param account   employeeCode
     * @param password  密码
     */
    public void login(int loginType, String msg, final String account, final String password) {
        // The loading message shows at once in both modes, but an auto login waits 800 ms on the
        // app handler before sending the request. Any other loginType shows the message and sends
        // no request.
        showLoadingDialog.setValue(msg);
        if (loginType == LOGIN_BY_HAND) {
            login(account, password);
        } else if (loginType == LOGIN_BY_AUTO) {
            AppContext.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    login(account, password);
                }
            }, 800);
        }
    }

    /**
     * 登录
     *
     * @param account  用户账号
     * @param password 用户密码
     */
    public void login(final String account, final String password) {
        LoginHandle.getInstance().doLoginRequest(account, password, new LoginHandle.LoginResponse() {
            @Override
            public void success(String result, int loginCode) {
                showLoadingDialog.setValue("");
                handleLoginResult(account, loginCode);
            }

            @Override
            public void error(String errorCode, String errorMessage) {
                DigitalplatformLogUtils.d("登录失败---login()---errorCode = %s, errorMsg = %s", errorCode, errorMessage);
                showLoadingDialog.setValue("");
                // Only errorCode "7" raises loginErrorTime, but once it reaches 2, any later error
                // opens the loginSPasswordErrorTimes dialog instead of a toast. Example: two "7"
                // errors take it from 0 to 1 to 2, and the third failure of any code opens the
                // dialog.
                if (loginErrorTime < 2) {
                    showToast.postValue(errorMessage);
                    if ("7".equals(errorCode)) {
                        loginErrorTime++;
                    }
                } else { // 登录失败次数连续三次
                    showDialog.postValue("loginSPasswordErrorTimes");
                }
            }
        });
    }

    /**
     * 当登出后再次登录时，需要根据返回的状态码，显示对应的弹窗
     */
    public void handleLoginResult(String empNum, int loginCode) { // 开始根据status处理不同的情况
        // 先保存loginCode
        code = loginCode;
        // The first set flag wins and returns. With both the dept-code and the password bits set,
        // the dept-code dialog comes first. The password dialog follows only after
        // changeEmployeeDeptCode calls back with that flag removed.
        if ((loginCode & LoginConstant.FLAG_LOGIN_S_CHANGE_EMPLOYEE_DEPTCODE) != 0) { // 更换网点
            showDialog.postValue("loginSChangeEmployeeDeptCode");
            return;
        }

        if ((loginCode & LoginConstant.FLAG_LOGIN_S_ID_FREEZE) != 0) { // 触发冻结
            showDialog.postValue("loginSidFreeze");
            return;
        }

        if ((loginCode & LoginConstant.FLAG_LOGIN_S_MOBILE_LOCK) != 0) { // 锁定手机
            showDialog.postValue("loginSMobileLock");
            return;
        }

        // Bit 4 is tested as a literal, and changePwd clears it by subtracting 4, so the two must
        // stay in step.
        if ((loginCode & 4) != 0) { // 密码过期
            showDialog.postValue("loginSpasswordOverdue");
            return;
        }

        // Passes empNum and the full loginCode to the bind-phone page under keyEmpNum and
        // keyFlagLoginCode. BindPhoneVM uses the same keys when it moves on.
        if ((loginCode & LoginConstant.FLAG_LOGIN_S_BINDING_PHONE) != 0) { // 是否需要绑定手机
            showToast.postValue("需要绑定手机号");
            Bundle bundle = new Bundle();
            bundle.putString("page", "pageBindPhone"); // 绑定手机
            bundle.putString("keyBundleFunctionType", "typeLoginBindPhone"); // 手机号绑定/修改类型
            bundle.putString("keyEmpNum", empNum);
            bundle.putInt("keyFlagLoginCode", loginCode);
            postEvent(bundle);
            return;
        }

        jumpToLaunchSettingOrHome(loginCode);
    }

    /**
     * 密码过期 需要修改密码后继续处理登录结果
     */
    public void changePwd(String empNum) {
        // Precondition: bit 4 is set in code, because subtracting equals clearing only then. For
        // example, a code of 5 becomes 1.
        handleLoginResult(empNum, code - 4);
    }


    /**
     * 触发修改网点，更换网点具体事件
     *
     * @param picking 是否修改网点
     */
    public void changeEmployeeDeptCode(final boolean picking, final String code, final String empNum) {
        // The code parameter is the chosen dept code and shadows the field, so the login mask is
        // read as this.code or BaseLoginVM.this.code. Declining, success and failure all remove
        // FLAG_LOGIN_S_CHANGE_EMPLOYEE_DEPTCODE the same way and resume handleLoginResult, so a
        // failed change does not stop the login.
        if (!picking) {
            LoginManager.lastSelectedNetCode = "";
            handleLoginResult(empNum, this.code - LoginConstant.FLAG_LOGIN_S_CHANGE_EMPLOYEE_DEPTCODE);
            return;
        }
        showLoadingDialog.postValue("正在设置服务网点, 请稍等");
        LoginBiz.changeEmployeeDeptCode(code)
                .subscribe(new ConvertObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(String data) {
                        showLoadingDialog.postValue("");
                        showToast.postValue("服务网点设置成功");
                        // Writes the dept code to both the user bean and the courier user info so
                        // the two agree.
                        UserInfoManager.getInstance().getUserBean().getRes().setSelectDeptCode(code);
                        UserInfoManager.getInstance().getCourierUserInfo().setSelectDeptCode(code);
                        LoginManager.lastSelectedNetCode = "";
                        handleLoginResult(empNum, BaseLoginVM.this.code - LoginConstant.FLAG_LOGIN_S_CHANGE_EMPLOYEE_DEPTCODE);
                    }

                    @Override
                    public void onError(AppDataException exception) {
                        showLoadingDialog.postValue("");
                        showToast.postValue("服务网点设置失败");
                        UserInfoManager.getInstance().removeSpKey(code);
                        handleLoginResult(empNum, BaseLoginVM.this.code - LoginConstant.FLAG_LOGIN_S_CHANGE_EMPLOYEE_DEPTCODE);
                    }
                });
    }

    /**
     * @param loginCode 标识当前用户是否需要强制修改，并且是否是第一次登录
     */
    public void jumpToLaunchSettingOrHome(int loginCode) {
        // 1.执行登录后的任务
        LoginHandle.getInstance().startTaskAfterLogin();
        // 2.在登录成功后拉取人脸标识
        FaceBiz.getFaceRegisterStatusFromNet(getContext(), UserInfoManager.getInstance().getCourierUserInfo().getEmpNum());
        // 3.根据flag值，判断跳转到何处
        showToast.postValue("登录成功");
        // When the stored flag is not yet true, it is written true and
        // FLAG_LOGIN_S_BIND_BLUETOOTH_PRINT is added to the mask before routing.
        if (!SharePreferencesUtil.getBoolean(getContext(), DIGITALPLATFORM_SP_KEY_IS_FIRST_USE_APP)) { // 用户第一次使用数字化平台
            SharePreferencesUtil.putBoolean(getContext(), DIGITALPLATFORM_SP_KEY_IS_FIRST_USE_APP, true);
            loginCode |= LoginConstant.FLAG_LOGIN_S_BIND_BLUETOOTH_PRINT; // 新增当前用户第一次登录标识
        }

        // 登录后 记录当前用户,工号,密码到sp
        UserInfoManager.getInstance().setAutoLogin(getAccount(), getPassword());
        // The user goes home only when every bit outside FLAG_LOGIN_N is clear. Otherwise the
        // whole mask goes to LaunchSettingActivity as pageKey. The home branch casts getContext()
        // to Activity, so the context must be an Activity.
        if ((loginCode & ~LoginConstant.FLAG_LOGIN_N) == 0) { // 无任何标识，直接进入首页

            HomeActivity.startHomeActivity((Activity) getContext());
        } else { // 到启动初始化页
            Intent intent = new Intent();
            intent.setClass(getContext(), LaunchSettingActivity.class);
            intent.putExtra("pageKey", loginCode);
            startActivityWithFinish(intent);
        }
    }

    /**
     * Supplies the credentials that setAutoLogin saves after a successful login.
     */
    public abstract String getAccount();

    public abstract String getPassword();
}
