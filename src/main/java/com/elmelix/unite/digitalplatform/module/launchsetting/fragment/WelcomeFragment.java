/*
 * Shows the welcome step of the launch setting flow. It wraps the injected LaunchSettingVM in a
 * BottomViewModel, binds it, and in initData shows a single middle button labelled with
 * start_play. Any event is forwarded to the host activity as an empty bundle, whatever it
 * contains. setButtonText chooses the bottom layout mode from which labels are non-empty, then
 * sets all three labels.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentWelcomePageBinding;
import com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.LaunchSettingVM;

/**
 * 欢迎页
 */
public class WelcomeFragment extends BaseFragment<FragmentWelcomePageBinding> {

    /**
     * Kept as a field so setButtonText can update it without reading it back from the binding; it
     * stays null until bindingViewModel has run.
     */
    private BottomViewModel bottomViewModel;
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public LaunchSettingVM viewModel;

    @Override
    public void bindingViewModel() {
        bottomViewModel = new BottomViewModel(viewModel);
        binding.setBottomViewModel(bottomViewModel);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initViewObservable() {
    }

    @Override
    public void initData() {
        // Trace: left and right are empty and middle is not, so only the second check in
        // setButtonText fires and the mode becomes ONE_LONG_BUTTON.
        setButtonText("", getString(R.string.start_play), "");
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_welcome_page;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void eventOccur(Bundle bundle) {
        ((BaseActivity) getActivity()).eventOccur(new Bundle());
    }

    public void setButtonText(String left, String middle, String right) {
        // If a side label and the middle label are both set, the middle check runs second and wins
        // with ONE_LONG_BUTTON. If all three are empty, the mode is left as it was.
        if (!TextUtils.isEmpty(left) || !TextUtils.isEmpty(right)) {
            bottomViewModel.buttonMode.set(BottomViewModel.ButtonMode.TEXT_AND_BUTTON);
        }
        if (!TextUtils.isEmpty(middle)) {
            bottomViewModel.buttonMode.set(BottomViewModel.ButtonMode.ONE_LONG_BUTTON);
        }
        // Labels are set after the mode, including empty strings, which clear any earlier text.
        bottomViewModel.leftButtonText.set(left);
        bottomViewModel.middleButtonText.set(middle);
        bottomViewModel.rightButtonText.set(right);
    }
}
