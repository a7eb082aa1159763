/*
 * Drives the password-login page: it binds LoginVM and wires the view model's LiveData to the
 * host's progress dialog, dialog dispatch, toasts and the face-registered flag. It also listens on
 * the shared "key_login" channel so the open progress dialog can show each login step's text. On
 * every resume, and whenever the page is shown again, it reads its arguments. If
 * "bundleAccountConfirmed" is true, it loads the phone, password and display name into the view
 * model. It then records that flag, refreshes the button state and rechecks face registration for
 * the current account. Page events are logged and passed to gotoActivitySwitchPage.
 */
package com.elmelix.unite.digitalplatform.module.login;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sf.utils.log.Log;
import com.elmelix.unite.arch.LiveDataManager;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comuser.manager.LoginManager;
import com.elmelix.unite.comuser.model.LoginBean;
import com.elmelix.unite.comuser.utils.LoginUtil;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentLoginBinding;
import com.elmelix.unite.digitalplatform.module.login.fragment.BaseLoginFragment;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.LoginVM;

/**
 * <p><b>主页面</b></p>
 */

public class LoginFragment extends BaseLoginFragment<FragmentLoginBinding> {

    private static final String TAG = "LoginFragment";

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public LoginVM viewModel;

    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_login;
    }

    @Override
    public void initViewObservable() {
        // The same rule applies as on the other login pages: non-empty text opens or replaces the
        // host's progress dialog, and null or "" dismisses it.
        viewModel.showLoadingDialog.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String value) {
                if (!TextUtils.isEmpty(value)) {
                    if (getActivity() instanceof LoginRegisterActivity) {
                        ((LoginRegisterActivity) getActivity()).showProgress(value);
                    }
                } else {
                    if (getActivity() instanceof LoginRegisterActivity) {
                        ((LoginRegisterActivity) getActivity()).dismissProgress();
                    }
                }
            }
        });

        // Each dialog request is handed to the inherited dialogDispatch together with this view
        // model.
        viewModel.showDialog.observe(this, data -> dialogDispatch(viewModel, data));

        viewModel.showToast.observe(this, this::showToast);
        // The binding flag is written both from this LiveData and directly by isFaceRegister, so
        // whichever writes last wins.
        viewModel.isFaceRegistered.observe(this, b -> binding.setIsFaceResigtered(b));
        // Updates with a null bean or a step of -1 are ignored; any other step's description
        // replaces the text of the open progress dialog, and nothing happens when no dialog is
        // open.
        LiveDataManager.get("key_login", LoginBean.class).observe(this, data -> {
            if (data == null) {
                return;
            }
            if (data.getCurrentLoginStep() == -1) {
                return;
            }
            if (getActivity() instanceof LoginRegisterActivity) {
                ((LoginRegisterActivity)getActivity()).refreshLoadingPrompt(data.getCurrentLoginStepDesc());
            }
        });
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void eventOccur(Bundle bundle) {
        // The page value only picks a debug line; every non-null bundle, including one with an
        // unknown page, goes on to gotoActivitySwitchPage.
        if (null != bundle) {
            String page = bundle.getString("page");
            if ("pageVId".equals(page)) {
                Log.debug_d(TAG, "上一页, 进入验证身份证信息界面");
            } else if ("pageBindPhone".equals(page)) {
                Log.debug_d(TAG, "进入绑定手机号码界面");
            } else if ("pageVFaceVerify".equals(page)) {
                Log.debug_d(TAG, "进入人脸登录界面");
            }
            gotoActivitySwitchPage(bundle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle arguments = getArguments();
        if(arguments != null){
            // The flag defaults to false when the key is absent, so arguments without it take the
            // unconfirmed path.
            boolean hasAccountConfirmed = arguments.getBoolean("bundleAccountConfirmed", false);
            if(hasAccountConfirmed){
                viewModel.setLoginAccount(arguments.getString("bundlePhone"));
                viewModel.setLoginPwd(arguments.getString("bundlePassword"));

                String username =  arguments.getString("bundleUsername");
                // When no display name is supplied, the encoded form of the phone number just set
                // is used; for example, a bundle with only a phone and a password shows the
                // encoded phone.
                viewModel.setUsername(TextUtils.isEmpty(username) ? LoginUtil.encodePhoneNumber(viewModel.getAccount()) : username);
            }

            // The flag is written even when false, so a page shown with new arguments drops an
            // earlier confirmed state; when there are no arguments, the previous value stays.
            viewModel.hasAccountConfirmed.set(hasAccountConfirmed);
        }
        // The button state is recomputed after the account fields may have changed, so it reflects
        // the values just loaded.
        viewModel.updateBtnClickableStatus();
        isFaceRegister(viewModel.getAccount());
    }

    //根据账号（手机号码),判断是否注册 人脸
    private void isFaceRegister(String userName) {
        // The face-login flag follows LoginManager's record for the given account.
        binding.setIsFaceResigtered(LoginManager.isFaceRegistered(getContext(), userName));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Showing a hidden fragment does not call onResume, so the argument loading and refresh
        // from onResume are repeated here.
        if(!hidden){
            Bundle arguments = getArguments();
            if(arguments != null){
                boolean hasAccountConfirmed = arguments.getBoolean("bundleAccountConfirmed", false);
                if(hasAccountConfirmed){
                    viewModel.setLoginAccount(arguments.getString("bundlePhone"));
                    viewModel.setLoginPwd(arguments.getString("bundlePassword"));

                    String username =  arguments.getString("bundleUsername");
                    viewModel.setUsername(TextUtils.isEmpty(username) ? LoginUtil.encodePhoneNumber(viewModel.getAccount()) : username);
                }

                viewModel.hasAccountConfirmed.set(hasAccountConfirmed);
            }
            viewModel.updateBtnClickableStatus();
            isFaceRegister(viewModel.getAccount());
        }
    }

    @Override
    public void initParam() {
    }
}
