/*
 * Binding screen in which the user enters a number into empNum, by typing or scanning, and binds
 * through BindUserVM. BindUserVM supplies toasts, a loading dialog and whether binding is
 * mandatory. LaunchSettingVM carries the title and backs the two-button bottom bar. For an empty
 * or "001" net code, initData fixes the left button to logout; otherwise it asks BindUserVM for
 * the department, whose isMustBind result makes the left button logout or ignore. Left clicks log
 * out or forward to the host activity according to that same flag, right clicks bind, and scan
 * results fill empNum.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting.fragment;

import android.arch.lifecycle.Observer;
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
import com.elmelix.unite.comui.widget.dialog.CommDialogPrompt;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentBindUserBinding;
import com.elmelix.unite.digitalplatform.module.launchsetting.BindUserScanActivity;
import com.elmelix.unite.digitalplatform.module.launchsetting.BottomViewModel;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.BindUserVM;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel.LaunchSettingVM;
import com.elmelix.unite.digitalplatform.repo.Login.LoginHandle;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

/**
 * 绑定用户
 */
public class BindUserFragment extends BaseFragment<FragmentBindUserBinding> {

    private static final String TAG = BindUserFragment.class.getSimpleName() ;

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public BindUserVM bindUserVM;
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public LaunchSettingVM launchSettingVM ;

    /**
     * Request code for the scan activity; onActivityResult reads only results carrying this code
     * and RESULT_SCAN.
     */
    public static final int REQUEST_SCAN = 1000;
    public static final int RESULT_SCAN = 2000;
    /**
     * Extra key under which the scan activity's text is read back.
     */
    public static final String SCAN_CONTENT = "scanContent";

    /**
     * Holds the progress dialog currently shown; showProgress dismisses the old one before
     * creating a new one, and dismissProgress clears it back to null.
     */
    private CommDialogPrompt dialogPrompt;

    @Override
    public void initParam() {
    }

    @Override
    public void bindingViewModel() {
        binding.setBindUserVM( bindUserVM );
        binding.setLaunchSettingVM( launchSettingVM );
        // Built locally and kept only in the binding, so later code reaches it through
        // binding.getBottomViewModel().
        BottomViewModel bottomViewModel = new BottomViewModel( launchSettingVM ) ;
        binding.setBottomViewModel( bottomViewModel ) ;
    }

    @Override
    public void initViewObservable() {
        // Observers use this fragment as lifecycle owner, so LiveData stops delivering to them
        // once it is destroyed.
        bindUserVM.showToast.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String toast) {
                ToastUtils.showShort(BindUserFragment.this.getActivity(), toast);
            }
        });

        bindUserVM.showLoadingDialog.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String loadingText) {
                // Null or empty text hides the dialog; anything else replaces any open dialog with
                // one showing that text.
                if (TextUtils.isEmpty(loadingText)){
                    dismissProgress();
                }else{
                    showProgress(loadingText);
                }

            }
        });

        // Only the left label varies; the right one is always the bind action.
        bindUserVM.isMustBindObervable.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isMustBind) {
                // 若 VM 中该属性没值, 则按必须绑定处理
                if (isMustBind == null){
                    // A null value is handled exactly like true.
                    setButtonText(getString(R.string.digital_mine_logout),
                            "",
                            getString(R.string.lauch_binding));
                }
                // 必须绑定: 左侧按钮为退出登录
                else if(isMustBind){
                    setButtonText(getString(R.string.digital_mine_logout),
                            "",
                            getString(R.string.lauch_binding));
                    // 非必须绑定: 左侧按钮为忽略
                }else{
                    setButtonText(getString(R.string.launch_setting_newemp_ignore), "", getString(R.string.lauch_binding));
                }
            }
        });



    }

    @Override
    public void initData() {
        // Also switches the bottom bar to BUTTON_AND_BUTTON before any button texts are set.
        setTipTitle(getString(R.string.launch_setting_you_need_to_bind_user),
                getString(R.string.lauch_setting_no_work_su));

        CourierUserInfoBean userInfo = UserInfoManager.getInstance().getCourierUserInfo();
        DigitalplatformLogUtils.d("三线绑一线---netCode = %s", userInfo.getNetCode());
        // An empty net code or the literal "001" skips the lookup and treats binding as mandatory;
        // isMustBindObervable stays unset here, which eventOccur also reads as mandatory.
        if (TextUtils.isEmpty(userInfo.getNetCode()) || "001".equals(userInfo.getNetCode())) {
            setButtonText(getString(R.string.digital_mine_logout),
                    "",
                    getString(R.string.lauch_binding));
        }else {
            bindUserVM.getByDeptCode();
        }
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_bind_user;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void eventOccur(Bundle eventMsg) {
        // A null message is ignored rather than logged or forwarded.
        if (eventMsg == null) {
            return;
        }
        Log.d(TAG, eventMsg.toString()) ;
        // There is no default here, but the constant-first equals calls tolerate a missing key.
        String click = eventMsg.getString("click");
        if ("btnLeftOnClick".equals(click)) {
            // Null counts as mandatory, so after the "001" path, where the value is never set, a
            // left press logs out.
            Boolean isMustBind = bindUserVM.isMustBindObervable.getValue();
            // In the optional case the original eventMsg, not an empty Bundle, goes to the host
            // activity.
            if (isMustBind == null || isMustBind) {
                LoginHandle.getInstance().logout(true);
            } else {
                ((BaseActivity)getActivity()).eventOccur(eventMsg);
            }
        } else if ("btnRightOnClick".equals(click)) {
            // The bind request is handled inside BindUserVM; a "bindSuccess" event is forwarded
            // unchanged to the activity.
            bindUserVM.bindSFer();
        } else if ("bindSuccess".equals(click)) {
            ((BaseActivity)getActivity()).eventOccur(eventMsg);
        } else if ("scan".equals(click)) {
            scan();
        }
    }


    private void scan() {
        // The result comes back to onActivityResult tagged with REQUEST_SCAN.
        startActivityForResult(new Intent(getActivity(), BindUserScanActivity.class), BindUserFragment.REQUEST_SCAN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All checks must hold; a cancelled scan or a result without the SCAN_CONTENT extra leaves
        // empNum as it was.
        if (requestCode == REQUEST_SCAN
                && resultCode == RESULT_SCAN
                && data != null && data.getExtras() != null
                && data.getExtras().containsKey(BindUserFragment.SCAN_CONTENT)) {
            //获取扫描结果
            String result = data.getStringExtra(BindUserFragment.SCAN_CONTENT);
            //更新上方输入框
            bindUserVM.empNum.set(result);
        }
    }

    public void  setTipTitle(String tipTitle, String tipSubTitle) {
        binding.getLaunchSettingVM().setTipTitle(tipTitle,tipSubTitle) ;
        // The mode is set here, so setTipTitle must run before the buttons are expected to show as
        // a pair.
        binding.getBottomViewModel().buttonMode.set(BottomViewModel.ButtonMode.BUTTON_AND_BUTTON);

    }

    public void setButtonText(String left, String middle, String right) {
        binding.getBottomViewModel().leftButtonText.set(left);
        binding.getBottomViewModel().middleButtonText.set( middle );
        binding.getBottomViewModel().rightButtonText.set( right );
    }

    public void showProgress(String loadingText) {
        // No dialog is created while the activity is finishing.
        if (!getActivity().isFinishing()) {
            dismissProgress();
            dialogPrompt = new CommDialogPrompt(getActivity());
            dialogPrompt.showProgress(loadingText);
        }
    }

    public void dismissProgress() {
        // Only a dialog that is still showing is dismissed and cleared; one no longer showing
        // stays referenced until the next showProgress replaces it.
        if (dialogPrompt != null && dialogPrompt.isProgressShow()) {
            dialogPrompt.dismissProgress();
            dialogPrompt = null;
        }
    }
}
