/*
 * Shows the face login page, binds FaceLoginVM to the layout and reloads user info whenever the
 * page becomes visible. Bundles from the page are forwarded unchanged to the host activity when it
 * is a BaseActivity.
 */
package com.elmelix.unite.digitalplatform.module.face.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentFaceLoginBinding;
import com.elmelix.unite.digitalplatform.module.face.viewmodel.FaceLoginVM;

public class FaceLoginFragment extends BaseFragment<FragmentFaceLoginBinding> {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public FaceLoginVM viewModel;

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume means that returning from another screen shows current user
        // data.
        viewModel.initUserInfo();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Showing or hiding a fragment doesn't trigger onResume, so showing the page reloads
            // here too.
            viewModel.initUserInfo();
        }
    }

    @Override
    public void initParam() {
    }

    @Override
    public int initContentView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_face_login;
    }

    @Override
    public void eventOccur(Bundle bundle) {
        // Null bundles are dropped before forwarding.
        if (bundle == null) return;
        gotoActivitySwitchPage(bundle);
    }

    private void gotoActivitySwitchPage(Bundle bundle) {
        // Under a host that is not a BaseActivity, the bundle is silently dropped.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).eventOccur(bundle);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initViewObservable() {

    }

}
