/*
 * Backs a login page where the account is fixed to digitalMobile and the user types only a
 * password. The password watcher keeps loginPwd and the button in step. The login command passes
 * the overridden account and password to BaseLoginVM.login, and the back command posts an event
 * back to the main login page.
 */
package com.elmelix.unite.digitalplatform.module.login.viewmodel;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.artemis.util.SimpleTextWatcher;
import com.elmelix.unite.business.base.databinding.TextObservableField;

/**
 * 登录帐号确认页面(LoginAccountConfirmedFragment): 以隐私号码和密码登录
 */
public class LoginAccountConfirmedVM extends BaseLoginVM {

    public TextObservableField name = new TextObservableField("");
    public TextObservableField loginPwd = new TextObservableField("");
    public ObservableField<Boolean> showPwd = new ObservableField<>(false);
    public ObservableField<Boolean> btnClickable = new ObservableField<>(false);
    /**
     * 隐私号码, 作为登录账号
     */
    public String digitalMobile;

    public TextWatcher textWatcherPwd = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            loginPwd.set(s == null ? "" : s.toString());
            // The button depends on the password alone, since the account is not typed on this
            // page.
            btnClickable.set(!TextUtils.isEmpty(loginPwd.get()));
        }
    };

    public BindingCommand btnShowPwdOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // A null value counts as false, so the first tap always shows the password.
            showPwd.set(!Boolean.TRUE.equals(showPwd.get()));
        }
    });

    public BindingCommand btnLoginOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (TextUtils.isEmpty(getPassword())) {
                showToast.setValue("请输入密码");
            } else {
                // getAccount and getPassword are overridden below, so the base login reads
                // digitalMobile and the typed password.
                login(LOGIN_BY_HAND, "正在登录...", getAccount(), getPassword());
            }
        }
    });

    public BindingCommand btnBackOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("page", "pageLogin");
            postEvent(bundle);
        }
    });

    @Override
    public String getAccount() {
        return digitalMobile;
    }

    @Override
    public String getPassword() {
        return loginPwd.get();
    }
}
