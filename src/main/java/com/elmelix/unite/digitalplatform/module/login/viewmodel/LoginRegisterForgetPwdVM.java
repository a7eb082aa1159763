/*
 * Holds the bound version, network-state and network-text fields for the login-register screen,
 * plus one command that opens the contact-us activity. No code in this class writes those fields
 * after they are created.
 */
package com.elmelix.unite.digitalplatform.module.login.viewmodel;

import android.databinding.ObservableField;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.feedback.activity.ContactUsActivity;

/**
 * 登录注册页面(LoginRegisterActivity): 版本信息, 网络状态, 联系我们
 */
public class LoginRegisterForgetPwdVM extends BaseViewModel {

    public TextObservableField versionInfo = new TextObservableField("");
    /**
     * Starts true, so the network reads as available until something changes it.
     */
    public ObservableField<Boolean> netEnable = new ObservableField<>(true);
    public TextObservableField netStatus = new TextObservableField("");

    public BindingCommand btnContactUsOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(ContactUsActivity.class);
        }
    });
}
