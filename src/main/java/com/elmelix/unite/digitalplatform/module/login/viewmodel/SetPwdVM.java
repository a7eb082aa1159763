/*
 * Submits a new password once LoginUtil.checkPwd accepts it. The public fields must be filled
 * before submit. When mobileNotNull is true it sends updatePwd with the phone, code and password;
 * otherwise bindPhoneWithoutLogin also sends the card id and employee number. Success fires a
 * dialog event, one error code posts an unbind action, and any other error shows a message.
 */
package com.elmelix.unite.digitalplatform.module.login.viewmodel;

import android.os.Bundle;
import android.text.TextUtils;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.bus.event.SingleLiveEvent;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.business.base.net.ConvertObserver;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.comuser.utils.LoginUtil;
import com.elmelix.unite.digitalplatform.module.login.api.LoginBiz;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 设置密码页面(SetPwdFragment): 已有隐私号码时重置密码, 否则绑定手机号并设置密码
 */
public class SetPwdVM extends BaseViewModel {

    public TextObservableField pwd = new TextObservableField("");
    public SingleLiveEvent<Boolean> showSetPwdSuccessDialog = new SingleLiveEvent<>();

    public String phone;
    public String username;
    public String empNum;
    public String cardId;
    public String verificationCode;
    /**
     * Picks the request in submit; its default of false selects the binding request.
     */
    public boolean mobileNotNull;

    public BindingCommand btnSubmitOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            submit();
        }
    });

    public void submit() {
        // A rejected password stops here, with no request and no loading dialog.
        if (!LoginUtil.checkPwd(pwd.get())) {
            showToast.setValue("密码须为8-16位字母和数字组合");
            return;
        }
        showLoadingDialog.setValue("正在设置密码...");
        // The ternary picks one Observable, and both share the observer below.
        Observable<String> request = mobileNotNull
                ? LoginBiz.updatePwd(phone, pwd.get(), verificationCode, "DXG")
                : LoginBiz.bindPhoneWithoutLogin(cardId, phone, verificationCode, pwd.get(), empNum);
        request.subscribe(new ConvertObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String data) {
                showLoadingDialog.setValue("");
                showSetPwdSuccessDialog.setValue(true);
            }

            @Override
            public void onError(AppDataException e) {
                showLoadingDialog.setValue("");
                // 新手机号已被其他帐号绑定: 询问是否解绑旧帐号
                if ("20100189".equals(e.getErrCode())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("keyAction", UnbindDigitalMobileByCardVM.unbind_Digital_Mobile_By_Mobile);
                    postEvent(bundle);
                } else {
                    // An empty server message falls back to the default failure text.
                    showToast.setValue(TextUtils.isEmpty(e.getErrMsg()) ? "设置密码失败" : e.getErrMsg());
                }
            }
        });
    }
}
