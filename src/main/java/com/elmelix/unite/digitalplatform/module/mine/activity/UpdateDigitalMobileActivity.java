/*
 * Shows the page for changing the mobile number of the digital account, with its state kept in the
 * injected UpdateDigitalMobileVM. initData copies the "digitalMobile" intent extra into the view
 * model and sets tvDigitalMobile to a fixed prompt string. initViewObservable connects two
 * LiveData streams to the UI. showLoadingDialog drives a single progress dialog held in
 * dialogPrompt, where an empty message closes it and any other text opens a new one, and showToast
 * shows short toasts. View model events arrive in eventOccur keyed by "keyAction".
 */
package com.elmelix.unite.digitalplatform.module.mine.activity;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comui.widget.dialog.CommDialogPrompt;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityUpdateDigitalMobileBinding;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.UpdateDigitalMobileVM;
import com.elmelix.unite.digitalplatform.repo.Login.LoginHandle;

/**
 * 描  述：我的-修改数字化账号手机号页面
 *
 */
public class UpdateDigitalMobileActivity extends BaseActivity<ActivityUpdateDigitalMobileBinding> {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public UpdateDigitalMobileVM viewModel;
    /**
     * Tracks at most one progress dialog; showProgress replaces it and dismissProgress clears it
     * after closing.
     */
    private CommDialogPrompt dialogPrompt;

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_update_digital_mobile;
    }

    @Override
    public void initParam() {
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Without an intent both assignments are skipped, leaving digitalMobile and
        // tvDigitalMobile unchanged.
        if (intent == null) {
            return;
        }
        // getStringExtra returns null when the extra is absent, so digitalMobile may be null after
        // this.
        viewModel.digitalMobile = intent.getStringExtra("digitalMobile");

        // The text field gets a fixed prompt, not the number just received.
        viewModel.tvDigitalMobile.set("请获取验证码");
    }

    @Override
    public void initViewObservable() {
        viewModel.showLoadingDialog.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String msg) {
                // TextUtils.isEmpty treats null and "" alike, so the view model can close the
                // dialog by posting either; for example, posting a message opens the dialog and
                // posting null then closes it.
                if (TextUtils.isEmpty(msg)) {
                    dismissProgress();
                } else {
                    showProgress(msg);
                }
            }
        });
        viewModel.showToast.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String value) {
                ToastUtils.showShort(UpdateDigitalMobileActivity.this, value);
            }
        });
    }

    @Override
    public void eventOccur(Bundle data) {
        if (data == null) {
            return;
        }
        // 事件名称
        String action = data.getString("keyAction");

        // Only "actionBack" and "actionNext" are handled; any other value is ignored.
        if ("actionBack".equals(action)) {
            this.finish();
        } else if ("actionNext".equals(action)) {
            // 退出登录
            LoginHandle.getInstance().logout(true);
        }
    }

    @Override
    public void initEvent() {

    }

    /**
     * 显示进度条
     *
     * @param dialogMsg 进度条提示文字
     */
    public void showProgress(String dialogMsg) {
        // Nothing is shown once the activity is finishing, since its window is about to go away.
        if (!isFinishing()) {
            // Closing any dialog that is still showing keeps only one open, so the old one is not
            // left on screen when dialogPrompt is overwritten.
            dismissProgress();
            dialogPrompt = new CommDialogPrompt(this);
            dialogPrompt.showProgress(dialogMsg);
        }
    }

    /**
     * 关闭进度条
     *
     */
    public void dismissProgress() {
        // Acts only when a dialog exists and reports itself showing; otherwise the call does
        // nothing, so it can be called repeatedly.
        if (dialogPrompt != null && dialogPrompt.isProgressShow()) {
            dialogPrompt.dismissProgress();
            dialogPrompt = null;
        }
    }
}
