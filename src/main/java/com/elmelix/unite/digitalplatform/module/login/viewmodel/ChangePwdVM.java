/*
 * Backs the change-password page. Three text watchers copy each field into its observable and work
 * out again whether submit is enabled. The submit command checks the inputs in a fixed order
 * before calling LoginBiz.changePwd. On success it stores the new password in UserInfoManager and
 * posts a logout action, and on error it shows the server message.
 */
package com.elmelix.unite.digitalplatform.module.login.viewmodel;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.sf.utils.log.Log;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.artemis.util.SimpleTextWatcher;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.business.base.net.ConvertObserver;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.utils.LoginUtil;
import com.elmelix.unite.digitalplatform.module.login.api.LoginBiz;

import io.reactivex.disposables.Disposable;

/**
 * Description:这是 ChangePwdVM 修改密码的功能
 */
public class ChangePwdVM extends BaseViewModel {
    private static final String TAG = "ChangePwdVM";

    public TextObservableField originalPwd = new TextObservableField("");
    public TextObservableField newPwd = new TextObservableField("");
    public TextObservableField newPwdConfirm = new TextObservableField("");
    /**
     * True only while all three fields are non-empty.
     */
    public ObservableField<Boolean> btnClickable = new ObservableField<>(false);

    /**
     * 修改密码页面--返回
     */
    public BindingCommand btnBackOnClick = new BindingCommand<>(new BindingAction() {
        // Posts keyAction=actionBack and leaves the entered passwords untouched.
        @Override
        public void call() {
            Log.debug_d(TAG, "btnBackOnClick");
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", "actionBack");
            postEvent(bundle);
        }
    });

    /**
     * 修改密码页面--提交
     */
    public BindingCommand btnNextOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The checks run in order and only the first failure is reported: empty original,
            // invalid original, empty new or confirm, invalid new or confirm, then mismatch.
            // Example: if both new fields fail checkPwd and also differ, the rule message is
            // shown, not the mismatch.
            if (TextUtils.isEmpty(originalPwd.get())) {
                showToast.postValue("原密码为空, 请输入原密码");
            } else if (!LoginUtil.checkPwd(originalPwd.get())) {
                showToast.postValue("原密码不符合规则");
            } else if (TextUtils.isEmpty(newPwd.get()) || TextUtils.isEmpty(newPwdConfirm.get())) {
                showToast.postValue("新密码为空, 请输入新密码");
            } else if (!LoginUtil.checkPwd(newPwd.get()) || !LoginUtil.checkPwd(newPwdConfirm.get())) {
                showToast.postValue("新密码不符合规则");
            } else if (!newPwd.get().equals(newPwdConfirm.get())) {
                showToast.postValue("两次密码不一致, 请确认");
            } else { // 请求接口
                showLoadingDialog.setValue("正在修改密码...");
                LoginBiz.changePwd(originalPwd.get(), newPwd.get())
                        .subscribe(new ConvertObserver<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                addSubscribe(d);
                            }

                            @Override
                            public void onSuccess(String data) {
                                showLoadingDialog.setValue("");
                                showToast.setValue("修改密码成功");
                                // Stores the new password first, then posts keyAction=actionLogout
                                // to ask for a logout.
                                UserInfoManager.getInstance().setPassword(newPwd.get());
                                Bundle bundle = new Bundle();
                                bundle.putString("keyAction", "actionLogout"); // 修改密码之后需要登出
                                postEvent(bundle);
                            }

                            @Override
                            public void onError(AppDataException exception) {
                                showLoadingDialog.setValue("");
                                showToast.setValue(exception.getErrMsg());
                            }
                        });

            }
        }
    });

    /**
     * 原密码输入监听
     */
    public TextWatcher textOriginalPwdWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            Log.debug_d(TAG, "textOriginalPwdWatcher");
            // Null or empty input stores "", so the isEmpty checks see a cleared field. Every
            // watcher then works out the button state again.
            if (s != null && s.length() > 0) {
                originalPwd.set(s.toString());
            } else {
                originalPwd.set("");
            }
            updateBtnClickableStatus();
        }
    };

    /**
     * 新密码输入监听
     */
    public TextWatcher textNewPwdWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            Log.debug_d(TAG, "textNewPwdWatcher");
            if (s != null && s.length() > 0) {
                newPwd.set(s.toString());
            } else {
                newPwd.set("");
            }
            updateBtnClickableStatus();
        }
    };

    /**
     * 新密码确认输入监听
     */
    public TextWatcher textNewPwdConfirmWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            Log.debug_d(TAG, "textNewPwdConfirmWatcher");
            if (s != null && s.length() > 0) {
                newPwdConfirm.set(s.toString());
            } else {
                newPwdConfirm.set("");
            }
            updateBtnClickableStatus();
        }
    };

    /**
     * Runs after a change to any of the three fields, so clearing one of them disables submit even
     * when the other two are filled.
     */
    private void updateBtnClickableStatus() {
        if (!TextUtils.isEmpty(originalPwd.get())
                && !TextUtils.isEmpty(newPwd.get())
                && !TextUtils.isEmpty(newPwdConfirm.get())) {
            btnClickable.set(true);
        } else {
            btnClickable.set(false);
        }
    }

}
