/*
 * Hosts the SMS-code screen, whose layout is bound to an injected GetSmsCodeVM, and reacts to that
 * view model in two ways. Bundles passed to eventOccur carry a "keyAction" that either closes the
 * screen or opens UpdateDigitalMobileActivity. LiveData observers turn loading text into a
 * progress dialog and toast text into short toasts. The dialogPrompt field is shared by
 * showProgress and dismissProgress, so at most one progress dialog is held at a time.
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
import com.elmelix.unite.digitalplatform.databinding.ActivityGetSmsCodeBinding;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.GetSmsCodeVM;

public class GetSmsCodeActivity extends BaseActivity<ActivityGetSmsCodeBinding> {

    private CommDialogPrompt dialogPrompt;
    /**
     * ACTION_NEXT is the keyAction value that moves on to the next screen; DIGITAL_MOBILE is the
     * extra key under which the view model's digitalMobile value is handed to it.
     */
    public final static String ACTION_NEXT = "actionNext";
    public final static String DIGITAL_MOBILE = "digitalMobile";

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public GetSmsCodeVM viewModel;

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void initParam() {

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_get_sms_code;
    }

    @Override
    public void eventOccur(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String action = bundle.getString("keyAction");
        if ("actionBack".equals(action)) {
            finish();
        } else if (ACTION_NEXT.equals(action)) {
            Intent intent = new Intent(this, UpdateDigitalMobileActivity.class);
            // The number is read when the action arrives, so it is whatever the view model holds
            // at that moment, which may be null.
            intent.putExtra(DIGITAL_MOBILE, viewModel.digitalMobile.get());
            startActivity(intent);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewObservable() {
        viewModel.showLoadingDialog.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // A null or empty string means loading has finished and hides the dialog; any
                // other text shows the dialog with that message.
                if (TextUtils.isEmpty(s)) {
                    dismissProgress();
                } else {
                    showProgress(s);
                }
            }
        });
        viewModel.showToast.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(GetSmsCodeActivity.this, s);
            }
        });
    }

    @Override
    public void initEvent() {

    }

    /**
     * Nothing is shown on a finishing activity. The old dialog is dismissed first so it is not
     * left on screen when the field is replaced.
     */
    public void showProgress(String msg) {
        if (this.isFinishing()) {
            return;
        }
        this.dismissProgress();
        dialogPrompt = new CommDialogPrompt(this);
        dialogPrompt.showProgress(msg);
    }

    /**
     * The reference is dropped only when the dialog reports it is showing; a dialog that is not
     * showing stays in the field until showProgress replaces it.
     */
    public void dismissProgress() {
        if (dialogPrompt != null && dialogPrompt.isProgressShow()) {
            dialogPrompt.dismissProgress();
            dialogPrompt = null;
        }
    }
}
