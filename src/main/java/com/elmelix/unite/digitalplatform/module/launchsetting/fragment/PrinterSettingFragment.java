/*
 * Runs the printer-setup step of the launch setting flow. It binds the injected LaunchSettingVM,
 * plus a BottomViewModel wrapping that same VM, to the layout, then fills the tip title and the
 * three bottom button labels from string resources. Clicks arrive in eventOccur as a bundle:
 * "btnRightOnClick" opens PrinterSettingActivity for a result, and anything else is passed to the
 * host activity as an empty bundle. setTipTitle and setButtonText read both view models back from
 * the binding, so they only work once bindingViewModel has set them.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentPrinterConnectBinding;
import com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel;
import com.elmelix.unite.digitalplatform.module.launchsetting.LaunchSettingActivity;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.LaunchSettingVM;
import com.elmelix.unite.messagemodule.activity.PrinterSettingActivity;

/**
 * <p>打印机设置<p>
 */
public class PrinterSettingFragment extends BaseFragment<FragmentPrinterConnectBinding> {

    private static final String TAG = "PrinterSettingFragment";
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public LaunchSettingVM viewModel;

    @Override
    public void bindingViewModel() {
        // The binding's view model is what setTipTitle later reads back; the bottom view model
        // below wraps this same instance, so both bound models share one VM.
        binding.setViewModel(viewModel);
        BottomViewModel bottomViewModel = new BottomViewModel(viewModel);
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
        setTipTitle(getString(R.string.launch_setting_little_assistant), getString(R.string.launch_setting_printer_setting));
        // The middle label is passed as an empty string, so only the left and right buttons get
        // text; this version does not touch the bottom view model's buttonMode.
        setButtonText(getString(R.string.launch_setting_next_wait_connect), "", getString(R.string.launch_setting_add_printer));
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_printer_connect;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void eventOccur(Bundle bundle) {
        // bundle.toString() is called directly, so eventOccur expects a non-null bundle.
        Log.d(TAG, bundle.toString());
        String click = bundle.getString("click");
        // Only the right button is handled here; every other click value, including a missing
        // "click" key (null), falls through to the host activity with an empty bundle.
        if ("btnRightOnClick".equals(click)) {
            PrinterSettingActivity.gotoActivityForResult(this.getActivity(), 0, LaunchSettingActivity.PRINTER_SETTING_SUCCEED_CODE);
            // Returning here keeps the right-button click from also being forwarded to the host
            // activity.
            return;
        }
        ((BaseActivity) getActivity()).eventOccur(new Bundle());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No result handling is done in this fragment; the result only goes to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void setTipTitle(String title, String subTitle) {
        binding.getViewModel().setTipTitle(title, subTitle);
    }

    public void setButtonText(String left, String middle, String right) {
        // Each label is set on the BottomViewModel fetched from the binding, so a null bottom view
        // model would fail on the first of these calls.
        binding.getBottomViewModel().leftButtonText.set(left);
        binding.getBottomViewModel().middleButtonText.set(middle);
        binding.getBottomViewModel().rightButtonText.set(right);
    }
}
