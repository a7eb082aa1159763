/*
 * Phone-binding step shown inside a host activity. Whenever it is created or shown again, it
 * copies the employee number, user name and login flag from its arguments into BindPhoneVM, then
 * focuses the phone field and opens the keyboard. It hides the keyboard when it is hidden. Event
 * bundles are forwarded to the host, and toast and loading events from the view model are shown
 * through the host when it is a LoginRegisterActivity.
 */
package com.elmelix.unite.digitalplatform.module.login;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sf.utils.log.Log;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.artemis.util.InputMethodUtil;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentBindPhoneBinding;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.BindPhoneVM;

public class BindPhoneFragment extends BaseFragment<FragmentBindPhoneBinding> {

    private static final String TAG = "BindPhoneFragment";

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public BindPhoneVM viewModel;
    
    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_bind_phone;
    }

    @Override
    public void initParam() {
    }

    @Override
    public void eventOccur(Bundle bundle) {
        // Only logs the two known page values; every non-null bundle, whatever its page, is
        // forwarded to a BaseActivity host unchanged.
        if (bundle != null) {
            String page = bundle.getString("page");
            // 页面验id
            if ("pageVId".equals(page)) {
                Log.debug_d(TAG, "上一页, 进入设置身份验界面");
            } else if ("pageVCode".equals(page)) {
                Log.debug_d(TAG, "进入设置验证码界面");
            }
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity)getActivity()).eventOccur(bundle);
            }
        }
    }

    @Override
    public void initData() {
        // These argument keys are the same ones CodeVerifyFragment reads, so both steps see the
        // same values; getInt yields 0 when "keyFlagLoginCode" is missing.
        Bundle bundle = getArguments();
        if (bundle != null) {
            viewModel.empNum = bundle.getString("keyEmpNum");
            viewModel.username = bundle.getString("bundleUsername");
            viewModel.flagLoginCode = bundle.getInt("keyFlagLoginCode");
        }
        binding.etPhone.requestFocus();
        // The field is focused first so the soft keyboard opens on it.
        InputMethodUtil.showSoftInput(binding.etPhone);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initViewObservable() {
        // 监听toast事件
        viewModel.showToast.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String msg) {
                showToast(msg);
            }
        });
        // 监听showLoadingDialog事件
        viewModel.showLoadingDialog.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String msg) {
                // 监听showLoadingDialog事件
                if (!TextUtils.isEmpty(msg)) {
                    // Loading events are ignored when the host is not a LoginRegisterActivity; a
                    // non-empty message shows progress with that text, an empty one dismisses it.
                    if (getActivity() instanceof LoginRegisterActivity) {
                        ((LoginRegisterActivity) getActivity()).showProgress(msg);
                    }
                    // 监听dismissDialog事件
                } else {
                    if (getActivity() instanceof LoginRegisterActivity) {
                        ((LoginRegisterActivity) getActivity()).dismissProgress();
                    }
                }
            }
        });
        
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 当该Fragment显示的时候，从Bundle中取出工号、用户名等信息
        if (!hidden) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                viewModel.empNum = bundle.getString("keyEmpNum");
                viewModel.username = bundle.getString("bundleUsername");
                viewModel.flagLoginCode = bundle.getInt("keyFlagLoginCode");
            }
            binding.etPhone.requestFocus();
            InputMethodUtil.showSoftInput(binding.etPhone);

        } else {
            // Closes the keyboard so it does not stay open over the next step.
            InputMethodUtil.hideSoftInput(binding.etPhone);
        }
    }

    /**
     * Unlike AccountUnlockActivity, no empty check is made here; the message goes straight to
     * ToastUtils.
     */
    private void showToast(String msg){
        ToastUtils.showShort(getActivity(), msg);
    }
}
