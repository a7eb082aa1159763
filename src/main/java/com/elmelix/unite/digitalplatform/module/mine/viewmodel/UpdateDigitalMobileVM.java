/*
 * Runs a change-mobile-number screen: it sends an SMS code to digitalMobile, counts down before a
 * new code can be requested, and submits the new number together with the entered code.
 * digitalMobile is a public field that the caller sets before either request. The countdown starts
 * on click, before the code request returns, and is rolled back if that request fails. On success,
 * the stored login name and password are moved to the new number when they were tied to the old
 * one, and then an "actionNext" event is posted.
 */
package com.elmelix.unite.digitalplatform.module.mine.viewmodel;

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
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.digitalplatform.module.login.api.LoginBiz;

import io.reactivex.disposables.Disposable;

public class UpdateDigitalMobileVM extends BaseViewModel {
    public TextObservableField smsCode = new TextObservableField("");
    public TextObservableField tvDigitalMobile = new TextObservableField("");
    public ObservableField<Boolean> btnClickable = new ObservableField<>(false);
    public ObservableField<Boolean> isShowCountDown = new ObservableField<>();
    public TextObservableField countDownTxt = new TextObservableField("获取验证码");
    /**
     * Set from outside; getSmsCode and updateDigitalMobile send it untrimmed, and only
     * getDigitalMobile trims it.
     */
    public String digitalMobile;

    public String getDigitalMobile() {
        return digitalMobile.trim();
    }

    /**
     * A 60-second countdown that ticks once a second; each tick rewrites the prompt with the
     * number and the whole seconds left, so 42,300 ms left shows 42.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvDigitalMobile.set("短信验证码已发送至+86 "+ digitalMobile+", 请填写验证码");
            countDownTxt.set(String.format("%d秒后可重新发送", (millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            // Restores the prompt and button text to their starting values so that a new code can
            // be requested.
            tvDigitalMobile.set("请获取验证码");
            isShowCountDown.set(false);
            countDownTxt.set("获取验证码");
        }
    };

    public BindingCommand btnCountDownOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The timer starts before the request returns; the error path in getSmsCode cancels it
            // and restores the texts.
            isShowCountDown.set(true);
            countDownTimer.start();
            getSmsCode();
        }
    });

    /**
     * edittext监听
     */
    public TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // The next button is enabled only when at least one character has been entered;
            // smsCode mirrors the field because updateDigitalMobile reads the code from it.
            if(s != null && s.length() > 0){
                btnClickable.set(true);
                smsCode.set(s.toString());
            } else {
                btnClickable.set(false);
                smsCode.set("");
            }
        }
    };

    public BindingCommand btnBackOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", "actionBack");
            postEvent(bundle);
        }
    });

    public BindingCommand btnNextOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            updateDigitalMobile();
        }
    });

    /**
     * Checks the mobile number and then the code, and stops with a toast at the first empty one,
     * before any request is sent.
     */
    private void updateDigitalMobile() {
        if(TextUtils.isEmpty(digitalMobile)) {
            showToast.setValue("新手机为空, 请重新输入手机号");
            return;
        }
        if(TextUtils.isEmpty(smsCode.get())) {
            showToast.setValue("验证码为空, 请输入验证码");
            return;
        }
        showLoadingDialog.setValue("正在修改手机号...");
        LoginBiz.updateDigitalMobile(UserInfoManager.getInstance().getCourierUserInfo().getEmpNum(),
                digitalMobile,
                smsCode.get()).subscribe(new ConvertObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registers the subscription with the base view model.
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String result) {
                String lastLoginUserName = UserInfoManager.getInstance().getLastLoginUserName();
                String password = UserInfoManager.getInstance().getPassword();
                CourierUserInfoBean bean = UserInfoManager.getInstance().getCourierUserInfo();
                // This comparison has to run before the bean's number is overwritten below: if the
                // last login name was the old number, the saved login name and password are moved
                // to the new number.
                if (lastLoginUserName.equals(bean.getDigitalMobile())) {
                    UserInfoManager.getInstance().setLastLoginUserName(UpdateDigitalMobileVM.this.digitalMobile);
                    UserInfoManager.getInstance().setPassword(UpdateDigitalMobileVM.this.digitalMobile, password);
                }
                bean.setDigitalMobile(UpdateDigitalMobileVM.this.digitalMobile);
                // Resets the loading value and shows the success toast before posting
                // "actionNext".
                showLoadingDialog.setValue("");
                showToast.setValue("修改手机号成功, 请重新登录");
                Bundle bundle = new Bundle();
                bundle.putString("keyAction", "actionNext");
                postEvent(bundle);
            }

            @Override
            public void onError(AppDataException dataException) {
                showLoadingDialog.setValue("");
                showToast.setValue(dataException.getErrMsg());
                // Only this error code also posts "actionBack"; any other error leaves the user on
                // the screen with the server message.
                if("20100189".equals(dataException.getErrCode())){
                    Bundle bundle = new Bundle();
                    bundle.putString("keyAction", "actionBack");
                    postEvent(bundle);
                }
            }
        });
    }

    private void getSmsCode() {
        showLoadingDialog.setValue("获取验证码...");
        LoginBiz.getSmsCode(digitalMobile, "binding", "DXG").subscribe(new ConvertObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String result) {
                // Success only resets the loading value; the countdown started by the click keeps
                // running.
                showLoadingDialog.setValue("");
            }

            @Override
            public void onError(AppDataException dataException) {
                showLoadingDialog.setValue("");
                // Failure undoes the click's setup: it stops the timer and restores the button
                // text and prompt to the values onFinish sets, then shows the server message.
                countDownTimer.cancel();
                isShowCountDown.set(false);
                countDownTxt.set("获取验证码");
                tvDigitalMobile.set("请获取验证码");
                showToast.setValue(dataException.getErrMsg());
            }
        });
    }

}
