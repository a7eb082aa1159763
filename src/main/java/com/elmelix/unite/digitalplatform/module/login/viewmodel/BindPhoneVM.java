/*
 * Backs the phone-binding page. The text watcher copies the input into phone and toggles the
 * delete and next buttons, and the delete command clears phone. The next command checks the number
 * and posts a bundle naming the verification-code page. The bundle carries the number plus empNum,
 * username and flagLoginCode, which are read from the public fields at click time.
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
import com.elmelix.unite.comuser.manager.LoginManager;
import com.elmelix.unite.comuser.utils.LoginUtil;

/**
 * Description:这是 BindPhoneVM 绑定手机号
 */
public class BindPhoneVM extends BaseViewModel {
    private static final String TAG = "BindPhoneVM";

    /**
     * Holds the current input, updated by textWatcher and cleared by btnDeleteOnClick.
     */
    public TextObservableField phone = new TextObservableField("");
    public ObservableField<Boolean> isShowDeleteBtn = new ObservableField<>(false);
    public ObservableField<Boolean> btnClickable = new ObservableField<>(false);
    public String username;
    public String empNum;
    public int flagLoginCode;

    /**
     * Goes back to pageLogin when LoginManager reports the typeLoginBindPhone function type.
     * Otherwise it goes to pageVId and carries empNum.
     */
    public BindingCommand btnBackOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            if ("typeLoginBindPhone".equals(LoginManager.getFunctionType())) {
                bundle.putString("page", "pageLogin");
            } else {
                bundle.putString("keyEmpNum", empNum);
                bundle.putString("page", "pageVId");
            }
            postEvent(bundle);
        }
    });

    public BindingCommand btnDeleteOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Log.debug_d(TAG, "btnDeleteOnClick");
            if (!TextUtils.isEmpty(phone.get())) {
                phone.set("");
            }
        }
    });

    public BindingCommand btnNextOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Log.debug_d(TAG, "btnNextOnClick");
            // The loading message is set and cleared within this same synchronous call, around the
            // check.
            showLoadingDialog.setValue("号码校验中...");
            // Accepts either the domestic or the foreign format from LoginUtil. Any other input
            // shows a toast and posts no event.
            if (LoginUtil.checkPhone(phone.get()) || LoginUtil.checkForeignPhone(phone.get())) {
                // 跳转到验证码页面
                Log.debug_d(TAG, "phone: " + phone.get());
                Bundle bundle = new Bundle();
                bundle.putString("page", "pageVCode");
                bundle.putString("bundlePhone", phone.get());
                bundle.putString("keyEmpNum", empNum);
                bundle.putString("bundleUsername", username);
                bundle.putInt("keyFlagLoginCode", flagLoginCode);
                postEvent(bundle);
            } else {
                showToast.postValue("请输入正确的手机号码");
            }
            showLoadingDialog.setValue("");

        }
    });

    /**
     * Any non-empty text enables the next button, and the format is checked only on click.
     */
    public TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            Log.debug_d(TAG, "textWatcher");
            if (s != null && s.length() > 0) {
                isShowDeleteBtn.set(true);
                btnClickable.set(true);
                phone.set(s.toString());
            } else {
                isShowDeleteBtn.set(false);
                btnClickable.set(false);
                phone.set("");
            }
        }
    };


}
