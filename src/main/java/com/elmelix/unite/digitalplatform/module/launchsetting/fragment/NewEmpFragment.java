/*
 * New-employee choice screen that inflates its layout and binds two injected view models, NewEmpVM
 * and LaunchSettingVM, to it. All of its lifecycle hooks and eventOccur are empty, so the fragment
 * itself reacts to no events. setTipTitle is its one public entry point, passing title and
 * subtitle to LaunchSettingVM through the binding.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentNewEmpBinding;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.LaunchSettingVM;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.NewEmpVM;

/**
 * 新人选择
 */
public class NewEmpFragment extends BaseFragment<FragmentNewEmpBinding> {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public NewEmpVM newEmpVM;
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public LaunchSettingVM launchSettingVM ;


    @Override
    public void initParam() {

    }

    @Override
    public void bindingViewModel() {
        // Must run before setTipTitle, which reads LaunchSettingVM back from the binding.
        binding.setNewEmpVM( newEmpVM );
        binding.setLaunchSettingVM( launchSettingVM );
    }

    @Override
    public void initViewObservable() {
    }

    @Override
    public void initData() {
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_new_emp;
    }

    @Override
    public void initEvent() {

    }

    /**
     * Events are dropped here; nothing is forwarded to the host activity.
     */
    @Override
    public void eventOccur(Bundle eventMsg) {
    }

    public void  setTipTitle(String tipTitle, String tipSubTitle) {
        binding.getLaunchSettingVM().setTipTitle(tipTitle,tipSubTitle) ;
    }
}
