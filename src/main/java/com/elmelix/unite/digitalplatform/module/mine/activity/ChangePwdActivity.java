/*
 * Hosts the change-password form, binding ChangePwdVM to the layout and reacting to its live data.
 * Toast messages become short toasts. The loading-dialog live data opens a progress dialog for a
 * non-empty message and ends with the dialog closed for a null or empty one. Only one
 * CommDialogPrompt is held at a time, because showProgress closes the current one before creating
 * the next. Back and logout commands reach eventOccur as bundles keyed by keyAction.
 */
package com.elmelix.unite.digitalplatform.module.mine.activity;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.artemis.util.InputMethodUtil;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comui.widget.dialog.CommDialogPrompt;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityChangePwdBinding;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.ChangePwdVM;
import com.elmelix.unite.digitalplatform.repo.Login.LoginHandle;

/**
 * 修改密码
 */
public class ChangePwdActivity extends BaseActivity<ActivityChangePwdBinding> {
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public ChangePwdVM viewModel;
    /**
     * Non-null while a progress dialog is showing; dismissProgress sets it back to null.
     */
    private CommDialogPrompt dialogPrompt;

    @Override
    public int initContentView(@NonNull Bundle savedInstanceState) {
        return R.layout.activity_change_pwd;
    }

    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
    }


    @Override
    public void initEvent() {
    }

    @Override
    public void eventOccur(Bundle bundle) {
        // A null bundle or a missing keyAction is ignored.
        if (bundle == null) {
            return;
        }
        final String action = bundle.getString("keyAction");
        if (action == null) {
            return;
        }
        switch (action) {
            case "actionBack": {
                finish();
                break;
            }
            case "actionLogout": {
                LoginHandle.getInstance().logout(true);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // Focus goes to the original-password field, while the soft keyboard is requested for the
        // new-password field.
        binding.changePwdEtOriginPwd.requestFocus();
        InputMethodUtil.showSoftInput(binding.etNewPwd);
    }

    @Override
    public void initViewObservable() {
        viewModel.showToast.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String msg) {
                ToastUtils.showShort(ChangePwdActivity.this, msg);
            }
        });

        // The message value acts as the switch: non-empty text shows a progress dialog with that
        // text, and null or empty leaves it dismissed.
        viewModel.showLoadingDialog.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String msg) {
                showProgress(msg);
                if (!TextUtils.isEmpty(msg)) {
                    showProgress(msg);
                } else {
                    dismissProgress();
                }

            }
        });

    }

    /**
     * Does nothing once the activity is finishing. Any dialog already showing is dismissed first,
     * so repeated calls replace the dialog rather than stacking them.
     */
    public void showProgress(String msg) {
        if (!isFinishing()) {
            dismissProgress();
            dialogPrompt = new CommDialogPrompt(ChangePwdActivity.this);
            dialogPrompt.showProgress(msg);
        }
    }


    public void dismissProgress() {
        // The reference is cleared only when the held dialog reports it is showing; otherwise it
        // is kept.
        if (dialogPrompt != null && dialogPrompt.isProgressShow()) {
            dialogPrompt.dismissProgress();
            dialogPrompt = null;
        }
    }

}
