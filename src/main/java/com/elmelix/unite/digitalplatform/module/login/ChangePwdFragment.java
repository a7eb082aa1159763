/*
 * Password-change step in the login flow. It binds ChangePwdVM to its layout and passes every
 * non-null event bundle up to a BaseActivity host. It turns the view model's toast events into
 * toasts and its loading events into the host's progress dialog; the dialog is used only when the
 * host is a LoginRegisterActivity.
 */
package com.elmelix.unite.digitalplatform.module.login;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentChangePwdBinding;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.ChangePwdVM;

public class ChangePwdFragment extends BaseFragment<FragmentChangePwdBinding> {

    private static final String TAG = "ChangePwdFragment";

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public ChangePwdVM viewModel;
    
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_change_pwd;
    }

    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void initParam() {
        
    }

    @Override
    public void initData() {
        getArguments();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void eventOccur(Bundle args) {
        if (args != null) {
            args.getString("page");
            // The bundle is forwarded unchanged, so the host decides the navigation from its
            // "page" and other keys.
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity)getActivity()).eventOccur(args);
            }
        }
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

    /**
     * No empty check is made, so an empty message is passed to ToastUtils as is.
     */
    private void showToast(String msg){
        ToastUtils.showShort(getActivity(), msg);
    }
}
