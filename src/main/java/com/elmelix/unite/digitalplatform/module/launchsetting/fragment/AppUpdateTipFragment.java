/*
 * Drives the app-update prompt. initData lets the view model initialise, then shows one long
 * "start update" button when forceUpdate is set. Otherwise it shows a left "next say" text plus a
 * right start button. Starting an update disables the button and relabels it. An "updatesucces"
 * event re-enables it with a fail-and-return or update-and-restart label, depending on how many
 * entries of mlist ended up in errorlist, and sets restart on success. With forceUpdate false, a
 * later middle-button press launches the home activity with startType "restart" when restart is
 * set, then hands control back to the host activity.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentAppUpdateTipBinding;
import com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.AppUpdateTipViewModel;

/**
 * APK升级提示
 */
public class AppUpdateTipFragment extends BaseFragment<FragmentAppUpdateTipBinding> {

    private static final String TAG = AppUpdateTipFragment.class.getSimpleName() ;

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public AppUpdateTipViewModel viewModel ;

    private BottomViewModel bottomViewModel ;

    @Override
    public void initParam() {

    }

    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
        bottomViewModel = new BottomViewModel(viewModel) ;
        binding.setBottomViewModel( bottomViewModel ) ;
    }

    @Override
    public void initViewObservable() {
    }

    @Override
    public void initData() {
        // init runs before forceUpdate is read below.
        viewModel.init() ;
        setTipTitle(getString(R.string.launch_setting_little_assistant),
                getString(R.string.launch_setting_app_update));
        // 强制更新
        if (viewModel.forceUpdate){
            // Only the middle text is non-empty, so setButtonText selects ONE_LONG_BUTTON.
            setButtonText("",
                    getString(R.string.launch_setting_start_update),
                    "");
        }else{
            // 可选更新
            setButtonText(getString(R.string.launch_setting_next_say),
                    "",
                    getString(R.string.launch_setting_start_update));
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_app_update_tip;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void eventOccur(Bundle eventMsg) {
        Log.d(TAG, eventMsg.toString()) ;
        String click = eventMsg.getString("click","") ;
        // The right button exists only in the optional-update layout; it starts the download the
        // same way the forced middle button does.
        if( click.equals("btnRightOnClick") ){
            // The button is disabled and relabelled with the cancel text while the update runs; it
            // is enabled again only in the "updatesucces" branch.
            bottomViewModel.btnClickable.set(false);
            setButtonText("",
                    getString(R.string.launch_setting_cancel_update),
                    "");
            viewModel.startUpdate() ;
        } else if (click.equals("btnMiddleOnClick")) { // 强制升级
            // With forceUpdate true, the middle button always starts an update. With it false, a
            // middle label is set only after the right button has started one, so this press
            // follows that update.
            if (viewModel.forceUpdate){
                bottomViewModel.btnClickable.set(false);
                setButtonText("",
                        getString(R.string.launch_setting_cancel_update),
                        "");
                viewModel.startUpdate() ;
            }else {
                if (viewModel.restart){
                    // An implicit intent addressed by action string, with startType "restart"
                    // passed as an extra.
                    Intent mIntent = new Intent("com.elmelix.unite.digitalplatform.module.homepage.HomeActivity");
                    mIntent.putExtra("startType","restart");
                    getActivity().startActivity(mIntent);
                }
                ((BaseActivity)getActivity()).eventOccur(new Bundle()) ;
            }

        } else if (click.equals("updatesucces")){
            // Example: 3 in mlist and 3 in errorlist means every download failed; 1 of 3 failed
            // still takes the restart branch.
            int errorSize = viewModel.errorlist.size();
            int mlistSize = viewModel.mlist.size();
            if (errorSize > 0){
                // The toast fires for any failure, including partial ones.
                String errorMessage = "存在 "+errorSize + " 个应用下载失败!";
                ToastUtils.showLong(getActivity(),errorMessage);
            }
            // errorSize != 0 covers the empty case: with both lists empty, 0 == 0 alone would pick
            // the failure branch.
            if (errorSize!= 0 && errorSize == mlistSize){
                setButtonText("",
                        getString(R.string.launch_setting_complete_fail_and_return),
                        "");
                bottomViewModel.btnClickable.set(true);
            }else {
                setButtonText("",
                        getString(R.string.launch_setting_complete_update_and_restart),
                        "");
                bottomViewModel.btnClickable.set(true);
                // Read by the next non-forced middle-button press to decide whether to restart
                // into the home activity.
                viewModel.restart = true;
            }
        } else {
            ((BaseActivity)getActivity()).eventOccur(new Bundle()) ;
        }
    }

    public void  setTipTitle(String tipTitle, String tipSubTitle) {
        binding.getViewModel().setTipTitle(tipTitle,tipSubTitle) ;
    }

    public void setButtonText(String nextSay, String gotitstr, String middleButtonText) {
        // Any left or right text selects TEXT_AND_BUTTON; a non-empty middle text then overrides
        // it to ONE_LONG_BUTTON. With all three empty, the mode is left as it was.
        if (!TextUtils.isEmpty(nextSay) || !TextUtils.isEmpty(middleButtonText)) {
            bottomViewModel.buttonMode.set(BottomViewModel.ButtonMode.TEXT_AND_BUTTON) ;
        }
        if (!TextUtils.isEmpty(gotitstr)) {
            bottomViewModel.buttonMode.set(BottomViewModel.ButtonMode.ONE_LONG_BUTTON);
        }
        // All three texts are written on every call, so an empty argument clears that label.
        bottomViewModel.leftButtonText.set(nextSay);
        bottomViewModel.middleButtonText.set( gotitstr );
        bottomViewModel.rightButtonText.set( middleButtonText );
    }
}
