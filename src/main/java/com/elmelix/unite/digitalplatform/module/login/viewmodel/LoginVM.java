/*
 * Backs the account-and-password login page. The constructor fills in the last account and a
 * prompt title. The watchers pass text through setLoginAccount and setLoginPwd, which handle null,
 * update the delete button and recompute btnClickable. The account watcher also looks up whether a
 * face is registered for that account and publishes the result through isFaceRegistered. The
 * commands either validate and call BaseLoginVM.login, or post page events.
 */
package com.elmelix.unite.digitalplatform.module.login.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.artemis.util.SimpleTextWatcher;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.manager.LoginManager;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.unite.digitalplatform.module.login.LoginFragment;

/**
 * 账号密码登录页面(LoginFragment)
 */
public class LoginVM extends BaseLoginVM {

    public TextObservableField loginAccount = new TextObservableField("");
    public TextObservableField loginPwd = new TextObservableField("");
    public TextObservableField username = new TextObservableField("");
    public TextObservableField loginPrompt = new TextObservableField("");
    public ObservableField<Boolean> showPwd = new ObservableField<>(false);
    public ObservableField<Boolean> isShowDeleteBtn = new ObservableField<>(false);
    public ObservableField<Boolean> btnClickable = new ObservableField<>(false);
    public ObservableField<Boolean> hasAccountConfirmed = new ObservableField<>(false);
    /**
     * Only the account watcher updates this, once per text change, with the lookup for that exact
     * untrimmed text.
     */
    public MutableLiveData<Boolean> isFaceRegistered = new MutableLiveData<>();

    public LoginVM() {
        // 上次登录的账号与登录提示语
        setLoginAccount(UserInfoManager.getInstance().getLastLoginUserName());
        loginPrompt.set(LoginManager.getLoginPromptTitle(AppContext.getAppContext()));
    }

    public TextWatcher textWatcherLoginAccount = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            String account = s == null ? "" : s.toString();
            setLoginAccount(account);
            // LiveData.setValue must run on the main thread, and afterTextChanged runs there.
            isFaceRegistered.setValue(LoginManager.isFaceRegistered(AppContext.getAppContext(), account));
        }
    };

    public TextWatcher textWatcherPwd = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            setLoginPwd(s == null ? "" : s.toString());
        }
    };

    public BindingCommand btnLoginOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The account is checked before the password, so an empty account shows only the
            // account prompt.
            if (TextUtils.isEmpty(getAccount())) {
                showToast.setValue("请输入账号");
            } else if (TextUtils.isEmpty(getPassword())) {
                showToast.setValue("请输入密码");
            } else {
                login(LOGIN_BY_HAND, "正在登录...", getAccount(), getPassword());
            }
        }
    });

    public BindingCommand btnShowPwdOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            showPwd.set(!Boolean.TRUE.equals(showPwd.get()));
        }
    });

    public BindingCommand btnDeleteOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Clearing the account through the setter also hides the delete button and turns login
            // off.
            setLoginAccount("");
        }
    });

    public BindingCommand btnForgetPwdOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The tap is tracked before the page event is posted.
            SfGatherHelper.trackEvent(getContext(), "忘记密码", LoginFragment.class);
            postPage("pageVId", "typeForgetPwd");
        }
    });

    public BindingCommand btnRegisterOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            postPage("pageVId", "typeRegister");
        }
    });

    public BindingCommand btnFaceOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("page", "pageVFaceLogin");
            postEvent(bundle);
        }
    });

    /**
     * 帐号确认后的登录界面返回普通登录
     */
    public BindingCommand btnBackOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            hasAccountConfirmed.set(false);
            // Clearing the password turns the login button off again through
            // updateBtnClickableStatus.
            setLoginPwd("");
        }
    });

    /**
     * Forgot-password and register go to the same page, and keyBundleFunctionType tells them
     * apart; keyClearData is always true.
     */
    private void postPage(String page, String functionType) {
        Bundle bundle = new Bundle();
        bundle.putString("page", page);
        bundle.putBoolean("keyClearData", true);
        bundle.putString("keyBundleFunctionType", functionType);
        postEvent(bundle);
    }

    public void setLoginAccount(String account) {
        loginAccount.set(account == null ? "" : account);
        // Checks the raw argument, so both null and empty hide the delete button.
        isShowDeleteBtn.set(!TextUtils.isEmpty(account));
        updateBtnClickableStatus();
    }

    public void setLoginPwd(String pwd) {
        loginPwd.set(pwd == null ? "" : pwd);
        updateBtnClickableStatus();
    }

    public void setUsername(String name) {
        username.set(name);
    }

    public void updateBtnClickableStatus() {
        // Example: account "u1" with an empty password leaves the button off, and typing any
        // password turns it on.
        btnClickable.set(!TextUtils.isEmpty(getAccount()) && !TextUtils.isEmpty(getPassword()));
    }

    @Override
    public String getAccount() {
        return loginAccount.get();
    }

    @Override
    public String getPassword() {
        return loginPwd.get();
    }
}
