/*
 * Drives an SMS verification screen: it mirrors the typed code, runs a 60-second resend countdown,
 * requests a code and checks it. After a successful check it either binds the phone for a
 * logged-in user and opens the home or launch-setting screen, or forwards the code to the
 * set-password page. The public fields phone, appType, username, empNum, cardId and flagLoginCode
 * are filled from outside and read by the requests. getSmsCode picks functionType from
 * LoginManager's function and sub-function types, and go2NextStep sends whatever value it left, so
 * checking without first requesting uses the default "binding". Screen changes leave through
 * postEvent bundles keyed by "page" or "keyAction".
 */
package com.elmelix.unite.digitalplatform.module.login.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.artemis.util.SimpleTextWatcher;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.business.base.net.ConvertObserver;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.biz.FaceBiz;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.manager.LoginManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.module.launchsetting.LaunchSettingActivity;
import com.elmelix.unite.digitalplatform.module.login.api.LoginBiz;
import com.elmelix.unite.digitalplatform.module.login.constant.LoginConstant;
import com.elmelix.unite.digitalplatform.repo.Login.LoginHandle;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import io.reactivex.disposables.Disposable;

public class VerificationCodeVM extends BaseViewModel {

    public TextObservableField smsCode = new TextObservableField("");//验证码
    /**
     * Kept true only while the code input is non-empty, through textWatcher.
     */
    public ObservableField<Boolean> btnClickable = new ObservableField<Boolean>(false);//下一步按钮是否可用

    public TextObservableField phoneNumber = new TextObservableField("");//手机号
    public TextObservableField reminder = new TextObservableField("");//提示
    /**
     * Starts with no value, so observers see null until the first countdown click.
     */
    public ObservableField<Boolean> isShowCountDown = new ObservableField<>();//是否执行倒计时
    public ObservableField<Boolean> mobileNotNull = new ObservableField<>();
    /**
     * Shows the button label while idle and the remaining seconds while the timer runs; finish and
     * every cancel path put the label back.
     */
    public TextObservableField countDownTxt = new TextObservableField("获取验证码");

    /**
     * Overwritten by each getSmsCode call, and go2NextStep sends the same value to checkSmsCode.
     */
    public String functionType = "binding";  // 手机号绑定、解绑场景，用binding；找回密码场景，用resetPwd
    public String appType = "DXG";
    public String cardId = "";
    public String phone = "";   //注册手机号
    public String username = "";
    public String empNum = "";  // 工号
    /**
     * Bit flags passed to jumpToLaunchSettingOrHome; -1 has every bit set, so unless it is
     * assigned the home shortcut is skipped for any FLAG_LOGIN_N other than -1.
     */
    public int flagLoginCode = -1;


    /**
     * A null or empty edit disables the next button and clears smsCode, so go2NextStep never gets
     * stale text after the field is emptied.
     */
    public TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            if (editable != null && editable.length() > 0) {
                btnClickable.set(true);
                smsCode.set(editable.toString());
            } else {
                btnClickable.set(false);
                smsCode.set("");
            }
        }
    };

    /**
     * Runs 60000 ms with one tick per 1000 ms; the label uses integer division, so 59400 ms left
     * shows 59 seconds.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            reminder.set(ResUtil.getString(R.string.login_verification_code_tip0));
            countDownTxt.set(String.format("%d秒后重新发送", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Resets the label and hides the countdown so the user can ask for a new code.
            reminder.set(ResUtil.getString(R.string.login_verification_code_tip1));
            isShowCountDown.set(false);
            countDownTxt.set("获取验证码");
        }
    };
    /**
     * Back goes to "pageLogin" only in the post-login bind flow and to "pageVId" in every other
     * flow.
     */
    public BindingCommand btnBackOnClick = new BindingCommand(new BindingAction() { //返回键
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            if ("typeLoginBindPhone".equals(LoginManager.getFunctionType())) {
                bundle.putString("page", "pageLogin");
            } else {
                bundle.putString("page", "pageVId");
            }
            postEvent(bundle);
        }
    });

    /**
     * The countdown starts before the request is sent, and getSmsCode's error callback cancels it
     * and restores the label.
     */
    public BindingCommand btnCountDownOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            isShowCountDown.set(true);
            countDownTimer.start();
            getSmsCode();
        }
    });

    /**
     * Posts the card-based unbind action; the card id and employee number are only logged here,
     * not put in the bundle.
     */
    public BindingCommand btnContactUsOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            DigitalplatformLogUtils.d("解绑手机号---VerificationCodeVM.btnContactUsOnClick===\n phone: %s\n empNum: %s\n cardId%s\n"
                    , phone
                    , empNum
                    , cardId);
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", UnbindDigitalMobileByCardVM.unbind_Digital_Mobile_By_Card);
            VerificationCodeVM.this.postEvent(bundle);
        }
    });

    /**
     * Uses the code mirrored by textWatcher, so the value sent matches the last edit.
     */
    public BindingCommand btnNextOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            go2NextStep(smsCode.get());
        }
    });

    /**
     * setValue is used here and in the callbacks, unlike the postValue calls in
     * UnbindDigitalMobileByCardVM.
     */
    public void getSmsCode() {
        showLoadingDialog.setValue("获取验证码...");
        // Example: forgot-password with subType2 gives "binding", forgot-password otherwise gives
        // "resetPwd", login-bind and register give "binding"; any other function type keeps the
        // previous value.
        if ("typeLoginBindPhone".equals(LoginManager.getFunctionType())) {    //登录后绑定手机号
            functionType = "binding";
        } else if ("typeForgetPwd".equals(LoginManager.getFunctionType())) {   //忘记密码
            if ("subType2".equals(LoginManager.getSubFunctionType())) {
                functionType = "binding";
            } else {
                functionType = "resetPwd";
            }
        } else if ("typeRegister".equals(LoginManager.getFunctionType())) {    //注册
            functionType = "binding";
        }

        LoginBiz.getSmsCode(phone, functionType, appType)
                .subscribe(new ConvertObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(String string) {
                        reminder.set(ResUtil.getString(R.string.login_verification_code_tip0));
                        showLoadingDialog.setValue("");
                    }

                    @Override
                    public void onError(AppDataException e) {
                        // A failed request stops the countdown and restores the label, so the
                        // resend button is usable again at once.
                        reminder.set(ResUtil.getString(R.string.login_verification_code_tip1));
                        showLoadingDialog.setValue("");
                        isShowCountDown.set(false);
                        countDownTimer.cancel();
                        countDownTxt.set("获取验证码");
                        showToast.setValue(e.getErrMsg());
                    }
                });

    }

    /**
     * An empty code returns without a dialog or toast; otherwise the SMS code is checked first,
     * and only on success does the next request or page follow.
     */
    public void go2NextStep(String verificationCode) {
        if (!TextUtils.isEmpty(verificationCode)) {
            showLoadingDialog.setValue("校验验证码...");
            LoginBiz.checkSmsCode(phone, functionType, appType, verificationCode)
                    .subscribe(new ConvertObserver<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onSuccess(String string) {
                            // The post-login bind sends the employee number of the logged-in
                            // courier from UserInfoManager, not the empNum field.
                            if ("typeLoginBindPhone".equals(LoginManager.getFunctionType())) { //登录后绑定手机号
                                LoginBiz.bindPhoneWithLogin(UserInfoManager.getInstance().getCourierUserInfo().getEmpNum(), phone, verificationCode)
                                        .subscribe(new ConvertObserver<String>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {
                                                addSubscribe(d);
                                            }

                                            @Override
                                            public void onSuccess(String data) {
                                                // Updates the cached user record so later reads see
                                                // the new mobile before any reload.
                                                UserInfoManager.getInstance().getCourierUserInfo().setDigitalMobile(phone);
                                                showLoadingDialog.setValue("");
                                                countDownTimer.cancel();
                                                countDownTxt.set("获取验证码");
                                                // Timer state is cleared before leaving the screen.
                                                isShowCountDown.set(false);
                                                //跳转 选择登录场景 或者 首页
                                                jumpToLaunchSettingOrHome(flagLoginCode);
                                            }

                                            @Override
                                            public void onError(AppDataException e) {
                                                showLoadingDialog.setValue("");
                                                isShowCountDown.set(false);
                                                // Error code 20100189 turns into the mobile-unbind
                                                // action instead of a toast; every other code shows
                                                // the server message.
                                                if ("20100189".equals(e.getErrCode())) {
                                                    DigitalplatformLogUtils.d("解绑手机号---VerificationCodeVM.bindPhoneWithLogin===\n phone: %s\n empNum: %s\n cardId%s\n"
                                                            , phone
                                                            , empNum
                                                            , cardId);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("keyAction", UnbindDigitalMobileByCardVM.unbind_Digital_Mobile_By_Mobile);
                                                    VerificationCodeVM.this.postEvent(bundle);
                                                } else {
                                                    showToast.setValue(e.getErrMsg());
                                                }
                                            }
                                        });

                            } else { //跳转 设置密码界面
                                // Every function type other than the post-login bind goes to the
                                // set-password page with the checked code.
                                showLoadingDialog.setValue("");
                                countDownTimer.cancel();
                                countDownTxt.set("获取验证码");
                                isShowCountDown.set(false);
                                // The set-password page receives the verified code, username,
                                // employee number and phone, so it can send them on without asking
                                // again.
                                Bundle bundle = new Bundle();
                                bundle.putString("bundleVCode", verificationCode);
                                bundle.putString("bundleUsername", username);
                                bundle.putString("keyEmpNum", empNum);
                                bundle.putString("page", "pageSetPWD");
                                bundle.putString("bundlePhone", phone);
                                postEvent(bundle);
                            }
                        }

                        @Override
                        public void onError(AppDataException e) {
                            showLoadingDialog.setValue("");
                            // The same error code from the code check also posts the mobile-unbind
                            // action; the dialog is cleared in both branches.
                            if ("20100189".equals(e.getErrCode())) {
                                DigitalplatformLogUtils.d("解绑手机号---VerificationCodeVM.checkSmsCode()===\n phone: %s\n empNum: %s\n cardId%s\n"
                                        , phone
                                        , empNum
                                        , cardId);
                                Bundle bundle = new Bundle();
                                bundle.putString("keyAction", UnbindDigitalMobileByCardVM.unbind_Digital_Mobile_By_Mobile);
                                VerificationCodeVM.this.postEvent(bundle);
                            } else {
                                showToast.setValue(e.getErrMsg());
                            }
                        }
                    });
        }
    }


    /**
     * 跳转到选择登录场景页面 或者 首页
     */
    private void jumpToLaunchSettingOrHome(int flagLoginCode) {
        // Post-login tasks and the face-registration status request start before the destination
        // is chosen, whichever screen opens.
        LoginHandle.getInstance().startTaskAfterLogin();
        FaceBiz.getFaceRegisterStatusFromNet(getContext(), UserInfoManager.getInstance().getCourierUserInfo().getEmpNum());
        showToast.postValue("登录成功");

        // 首次使用app时记录状态，并加上首次使用标记
        if (!SharePreferencesUtil.getBoolean(getContext(), "digitalplatform_sp_key_is_first_use_app")) {
            // On the first run the stored flag is set and the Bluetooth-print bit is added to the
            // local copy, so the launch-setting page opens; the field keeps its old value.
            SharePreferencesUtil.putBoolean(getContext(), "digitalplatform_sp_key_is_first_use_app", true);
            flagLoginCode = flagLoginCode | LoginConstant.FLAG_LOGIN_S_BIND_BLUETOOTH_PRINT;
        }

        // 除0x1000外没有其他标记时直接进入首页
        if ((flagLoginCode & ~LoginConstant.FLAG_LOGIN_N) == 0) {
            // The mask drops FLAG_LOGIN_N, so any other bit leads to the launch-setting page; the
            // context must be an Activity for this cast.
            HomeActivity.startHomeActivity((Activity) getContext());
        } else {
            Intent intent = new Intent();
            intent.setClass(getContext(), LaunchSettingActivity.class);
            // The launch-setting page gets the whole bitmask under "pageKey", including the
            // first-run bit added above.
            intent.putExtra("pageKey", flagLoginCode);
            startActivityWithFinish(intent);
        }
    }

}
