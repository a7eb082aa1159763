/*
 * Screen for applying to unblock an account. launch passes the user name as the "userName" extra,
 * initParam reads it, and initView shows it in a locked field. The user's reason is limited to 200
 * trimmed characters and may not contain emoji. Confirm sends the name and reason to
 * AccountUnlockActivity's view model and opens a progress dialog. The view model's LiveData then
 * drives toasts and closes the dialog, and a common event whose "keyAction" is "actionBack"
 * finishes the screen.
 */
package com.elmelix.unite.digitalplatform.module.login;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.artemis.util.EmojiFilter;
import com.elmelix.unite.artemis.util.SimpleTextWatcher;
import com.elmelix.unite.comcourier.util.N;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.comui.widget.dialog.CommDialogPrompt;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityAccountUnlockBinding;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.AccountUnlockVM;

/**
 * 账号解封activity
 */
public class AccountUnlockActivity extends BaseActivity<ActivityAccountUnlockBinding> {

    /**
     * Filled through the VMInject annotation rather than constructed here; every callback below
     * dereferences it.
     */
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public AccountUnlockVM viewModel;

    /**
     * May be null if the screen was started without the "userName" extra; it is both displayed and
     * passed to unlockAccount as is.
     */
    String mName;
    ComTopBarNew mTopBarNew; // 标题栏
    TextView userNOTv; // 输入用户号文本框
    Button btnConfirm; // 确定按钮
    private EditText etReason; // 解封理由
    /**
     * Created on the first showProgress call, so dismissProgress before that does nothing.
     */
    CommDialogPrompt commDialogPrompt;

    public static void launch(Activity activity, String userName) {
        Intent intent = new Intent(activity, AccountUnlockActivity.class);
        intent.putExtra("userName", userName);
        activity.startActivity(intent);
    }

    @Override
    public void initParam() {
        this.mName = getIntent().getStringExtra("userName");
    }

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    protected void initView() {
        // initEvent attaches its watcher to etReason, so this assignment has to happen before
        // that.
        etReason = binding.textDescription;
        findView();
        mTopBarNew.setUpMode(ComTopBarNew.MODE_NAVIGATE);
        mTopBarNew.setTitle(R.string.user_account_blocked_apply);
        userNOTv.setText(mName);
        // The user number only displays the name from the intent; disabling it keeps the submitted
        // name equal to mName.
        userNOTv.setEnabled(false);
        // setFilters replaces the whole filter array, so any length or other filter declared on
        // this field in the layout is dropped; the 200-character limit is enforced in initEvent
        // instead.
        etReason.setFilters(new InputFilter[]{new EmojiFilter()});
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = etReason.getText().toString();
                // 判断解封理由是否为空
                if (N.isEmpty(reason)) {
                    ToastUtils.showShort(AccountUnlockActivity.this, R.string.user_account_blocked_apply_reason_empty);
                    return;
                }
                viewModel.unlockAccount(mName, reason);
                // The dialog stays up until the view model posts an empty or null value to
                // showLoadingDialog.
                showProgress();
            }
        });
    }

    private void findView() {
        mTopBarNew = findViewById(R.id.toolBar);
        userNOTv = findViewById(R.id.editTxtNumber);
        btnConfirm = findViewById(R.id.btnConfirm);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_account_unlock;
    }

    @Override
    public void eventOccur(Bundle bundle) {
        // A null bundle is ignored; any "keyAction" value other than "actionBack" has no effect
        // here.
        if (bundle == null) return;
        if ("actionBack".equals(bundle.getString("keyAction"))) {
            finish();
        }
    }

    @Override
    public void initViewObservable() {
        // 监听toast事件
        viewModel.showToast.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String msg) {
                // Null or empty messages are skipped, so the view model can clear the value
                // without a blank toast appearing.
                if (TextUtils.isEmpty(msg)) return;
                ToastUtils.showShort(AccountUnlockActivity.this, msg);
            }
        });
        // 监听showLoadingDialog事件
        viewModel.showLoadingDialog.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String loadingMsg) {
                // 监听dismissDialog事件
                if (TextUtils.isEmpty(loadingMsg)) {
                    dismissProgress();
                } else {
                    showProgress();
                }
            }
        });
    }

    @Override
    public void initEvent() {
        etReason.addTextChangedListener(new SimpleTextWatcher() {
            // 光标开始位置
            int editStart = etReason.getSelectionStart();
            // 光标结束位置
            int editEnd = etReason.getSelectionEnd();

            @Override
            public void afterTextChanged(Editable s) {
                // Cursor positions are read after the edit so that the cut can be made relative to
                // where the user just typed or pasted.
                editStart = etReason.getSelectionStart();
                editEnd = etReason.getSelectionEnd();
                // 先去掉监听器，否则会出现栈溢出
                etReason.removeTextChangedListener(this);
                if (!TextUtils.isEmpty(etReason.getText().toString().trim())) {
                    // 注意这里只能每次都对整个EditText的内容求长度，不能对删除的单个字符求长度
                    if (etReason.getText().toString().trim().length() > 200) {
                        // 删除多余输入的字（不会显示出来）
                        int excess = etReason.getText().toString().trim().length() - 200;
                        // Math.max keeps the start at 0 when the excess is larger than the cursor
                        // offset, e.g. editEnd 1 and excess 3 deletes [0,3).
                        int start = Math.max(0, editEnd - excess);
                        s.delete(start, start + excess);
                        editStart = start;
                        editEnd = start;
                    }
                }
                // 设置新光标所在的位置
                etReason.setText(s);
                // After a cut, editStart equals start, so the cursor sits where the removed
                // characters were.
                etReason.setSelection(editStart);
                // 恢复监听器
                etReason.addTextChangedListener(this);
                // The view model receives the text after any trimming to 200, once the listener
                // has been reattached.
                viewModel.textChanged(s);
            }
        });
    }

    @Override
    public void initData() {
    }

    /**
     * Reuses one dialog instance for the activity's lifetime.
     */
    private void showProgress() {
        if (commDialogPrompt == null) {
            commDialogPrompt = new CommDialogPrompt(this);
        }
        commDialogPrompt.showProgress();
    }

    private void dismissProgress() {
        if (commDialogPrompt != null) {
            commDialogPrompt.dismissProgress();
        }
    }
}
