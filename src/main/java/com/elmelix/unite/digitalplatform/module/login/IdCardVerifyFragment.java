/*
 * Drives the ID-verification page: it binds its view model to the layout and turns the view
 * model's toast and loading-dialog LiveData into toasts and into the host LoginRegisterActivity's
 * progress dialog. Each time the page first loads data or is shown again, it focuses the
 * employee-number field and opens the keyboard. When the arguments carry "keyClearData" set to
 * true, it also blanks the empNum and idCard fields. Hiding the page removes that key, so later
 * shows keep what was typed unless the host passes the key again. Events go up to the host
 * activity.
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
import com.elmelix.unite.artemis.util.InputMethodUtil;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentVerificationIdBinding;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.IdCardVerifyViewModel;

/**
 * <p><b>身份验证页面</b></p>
 */

public class IdCardVerifyFragment extends BaseFragment<FragmentVerificationIdBinding> {

    /**
     * Nothing in this class assigns this field, yet every hook below dereferences it, so it must
     * be set before those hooks run.
     */
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public IdCardVerifyViewModel viewModel;

    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void initParam() {
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_verification_id;
    }

    @Override
    public void initViewObservable() {
        // Observing with this fragment as owner means updates are delivered only while its
        // lifecycle is active.
        viewModel.showToast.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String value) {
                showToast(value);
            }
        });
        viewModel.showLoadingDialog.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String value) {
                // Non-empty text replaces any open progress dialog with one showing that text,
                // while null or "" dismisses it; with any other host the update is silently
                // dropped.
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
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        // Focus goes to the employee-number field and the keyboard opens on it, so the user can
        // type at once.
        binding.etEmpnum.requestFocus();
        InputMethodUtil.showSoftInput(binding.etEmpnum);

        Bundle arguments = getArguments();
        if (null == arguments) {
            return;
        }

        // getBoolean already defaults to false, so a missing key and a false value both leave the
        // fields untouched.
        if (arguments.containsKey("keyClearData")) {
            boolean clearData = arguments.getBoolean("keyClearData");
            if (clearData) {
                viewModel.empNum.set("");
                viewModel.idCard.set("");
            }
        }
    }

    @Override
    public void eventOccur(Bundle bundle) {
        // A null bundle is dropped here, which matters because LoginRegisterActivity.eventOccur
        // calls getString on the bundle without a null check.
        if (null != bundle && getActivity() instanceof BaseActivity)
            ((BaseActivity) getActivity()).eventOccur(bundle);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The host switches pages with hide and show, which do not run initData again, so the
        // focus, keyboard and clearing steps are repeated here.
        if (!hidden) {
            binding.etEmpnum.requestFocus();
            InputMethodUtil.showSoftInput(binding.etEmpnum);

            Bundle arguments = getArguments();
            if (null == arguments) {
                return;
            }

            if (arguments.containsKey("keyClearData")) {
                boolean clearData = arguments.getBoolean("keyClearData");
                if (clearData) {
                    viewModel.empNum.set("");
                    viewModel.idCard.set("");
                }
            }
        } else {
            Bundle arguments = getArguments();
            if (null == arguments) {
                return;
            }
            // Once the key is removed, the next show keeps the entered values unless the host sets
            // new arguments that carry it again.
            arguments.remove("keyClearData");
            InputMethodUtil.hideSoftInput(binding.etEmpnum);
        }
    }

    private void showToast(String title) {
        ToastUtils.showShort(getActivity(), title);
    }

}
