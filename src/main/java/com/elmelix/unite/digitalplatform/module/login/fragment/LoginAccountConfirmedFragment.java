/*
 * Login screen for an account that has already been confirmed. It fills the view model from the
 * fragment arguments: the phone number, a greeting built from the user name, and the password.
 * This happens in initData and again each time the fragment is shown after being hidden. It
 * observes three LiveData values from the view model: loading text drives the
 * LoginRegisterActivity progress dialog, dialog keys go to dialogDispatch, and messages go to a
 * toast. Bundles passed to eventOccur are forwarded to the host activity.
 */
package com.elmelix.unite.digitalplatform.module.login.fragment;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentLoginAccoutConfirmedBinding;
import com.elmelix.unite.digitalplatform.module.login.LoginRegisterActivity;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginAccountConfirmedVM;

/**
 * 登录
 */

public class LoginAccountConfirmedFragment extends BaseLoginFragment<FragmentLoginAccoutConfirmedBinding> {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public LoginAccountConfirmedVM viewModel;

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void initData() {
        // With no arguments the view model keeps whatever values it already had.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        //隐私号码
        viewModel.digitalMobile = bundle.getString("bundlePhone");
        // The greeting is the name appended to "Hello! ", so the user name "li" shows as "Hello!
        // li".
        viewModel.name.set("Hello! " + bundle.getString("bundleUsername"));
        viewModel.loginPwd.set(bundle.getString("bundlePassword"));
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initViewObservable() {
        //显示/隐藏加载框
        viewModel.showLoadingDialog.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String loadingMsg) {
                // A non-empty message shows the progress dialog with that text, and null or empty
                // hides it. Both actions happen only when the host is a LoginRegisterActivity.
                if (!TextUtils.isEmpty(loadingMsg)) {
                    if (getActivity() instanceof LoginRegisterActivity) {
                        ((LoginRegisterActivity) getActivity()).showProgress(loadingMsg);
                    }
                } else {
                    if (getActivity() instanceof LoginRegisterActivity) {
                        ((LoginRegisterActivity) getActivity()).dismissProgress();
                    }
                }
            }
        });

        //弹窗对话框分发
        viewModel.showDialog.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String dialogKey) {
                // Every key the view model posts is handed to the base class, which picks the
                // dialog or ignores an unknown key.
                dialogDispatch(viewModel, dialogKey);
            }
        });

        //显示toast
        viewModel.showToast.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public void initEvent() {

    }

    @Override
    public int initContentView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_login_accout_confirmed;
    }

    @Override
    public void eventOccur(Bundle bundle) {
        // A null Bundle is dropped; otherwise it reaches the host only if the host is a
        // BaseActivity.
        if (bundle == null) {
            return;
        }
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).eventOccur(bundle);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, it repeats initData's steps so the view
        // model matches the current arguments.
        if (!hidden) {
            Bundle bundle = getArguments();
            if (bundle == null) {
                return;
            }
            //隐私号码
            viewModel.digitalMobile = bundle.getString("bundlePhone");
            viewModel.name.set("Hello! " + bundle.getString("bundleUsername"));
            viewModel.loginPwd.set(bundle.getString("bundlePassword"));
        }
    }
}
