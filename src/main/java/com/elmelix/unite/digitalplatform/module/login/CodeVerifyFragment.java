/*
 * Verification-code step of the login flow. Two view models work together: VerificationCodeVM
 * drives the layout, the entered code and the countdown, while UnbindDigitalMobileByCardVM
 * performs unbinding once the user confirms a dialog. Event bundles with a known "page" go to the
 * host; "pageSetPWD" is delayed 500 ms and stamped with the current mobileNotNull value. A
 * "keyAction" of either unbind kind opens the matching confirmation. Arguments are copied into the
 * view model on init and on each show, and hiding stops the countdown.
 */
package com.elmelix.unite.digitalplatform.module.login;

import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comui.widget.dialog.CustomDialogNew;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.utils.LoginUtil;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentVerificationCodeBinding;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.UnbindDigitalMobileByCardVM;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.VerificationCodeVM;

public class CodeVerifyFragment extends BaseFragment<FragmentVerificationCodeBinding> {

    /**
     * Bound to the layout; holds the phone, code, card id, countdown and display state used by the
     * dialogs.
     */
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public VerificationCodeVM viewModel;
    
    /**
     * Not bound to the layout; used only for the two unbind calls and observed for toast and
     * loading events.
     */
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public UnbindDigitalMobileByCardVM unbindDigitalMobileByCardVM;

    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_verification_code;
    }
    
    @Override
    public void eventOccur(Bundle bundle) {
        if (bundle == null) return;
        // 发送Bundle给Activity事件处理
        String page = bundle.getString("page");
        // Only these four page values are forwarded; other pages are not, but their bundles are
        // still checked for "keyAction" below.
        if ("pageVId".equals(page)) {
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity)getActivity()).eventOccur(bundle);
            }
        } else if ("pageSetPWD".equals(page)) {
            // postDelayed needs the view, so with no view the "pageSetPWD" event is dropped rather
            // than forwarded.
            if (getActivity() instanceof BaseActivity && getView() != null) {
                getView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the fragment may have left its activity during the
                        // 500 ms delay.
                        if (!(getActivity() instanceof BaseActivity)) return;
                        // The caller's bundle is modified in place, with the value mobileNotNull
                        // has when the runnable runs, not when it was posted.
                        bundle.putBoolean("keyMobileNotNull", viewModel.mobileNotNull.get());
                        ((BaseActivity)getActivity()).eventOccur(bundle);
                    }
                }, 500);
            }
        } else if ("pageLogin".equals(page)) {
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity)getActivity()).eventOccur(bundle);
            }
        } else if ("pageBindPhone".equals(page)) {
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity)getActivity()).eventOccur(bundle);
            }
        }
        // Evaluated independently of "page", so one bundle can both navigate and open an unbind
        // dialog.
        if (bundle.containsKey("keyAction")) {
            String action = bundle.getString("keyAction");
            if ("unbindDigitalMobileByCard".equals(action)) {
                showUnbindDigitalMobileByCardDialog();
            }else if ("unbindDigitalMobileByMobile".equals(action)){
                showUnbindDigitalMobileByMobileDialog();
            }
        }
    }

    /**
     * Same title, text and buttons as the card dialog; confirming sends the raw phone, the entered
     * SMS code, the employee number and the user name.
     */
    private void showUnbindDigitalMobileByMobileDialog() {
        CustomDialogNew cdn = new CustomDialogNew.Builder(getActivity())
                .setTitle(R.string.bind_newMobile_again_title)
                .setMessage(R.string.bind_newMobile_again_desc)
                .setPositiveButton(R.string.bind_newMobile_again_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //调用接口 unbindDigitalMobileByMobile
                        unbindDigitalMobileByCardVM.unbindDigitalMobileByMobile(viewModel.phone,viewModel.smsCode.get(),viewModel.empNum,viewModel.username);
                    }
                })
                .setNegativeButton(R.string.bind_newMobile_again_negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        // The buttons are styled after create, since the dialog exposes them only once it is
        // built.
        cdn.getBtnPositive().setTextColor(getResources().getColor(R.color.comm_color3_new));
        cdn.getBtnNegative().setTextColor(getResources().getColor(R.color.comm_dialog_tv));
        // Touching outside does not dismiss the dialog, so the user has to pick one of its
        // buttons.
        cdn.setCanceledOnTouchOutside(false);
        cdn.show();
    }

    /**
     * Confirming calls the card variant with the card id loaded in initData or onHiddenChanged.
     */
    private void showUnbindDigitalMobileByCardDialog() {
        CustomDialogNew cdn = new CustomDialogNew.Builder(getActivity())
                .setTitle(R.string.bind_newMobile_again_title)
                .setMessage(R.string.bind_newMobile_again_desc)
                .setPositiveButton(R.string.bind_newMobile_again_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //调用接口 unbindDigitalMobileByCard
                        unbindDigitalMobileByCardVM.unbindDigitalMobileByCard(viewModel.cardId,viewModel.empNum,viewModel.username);
                    }
                })
                .setNegativeButton(R.string.bind_newMobile_again_negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        cdn.getBtnPositive().setTextColor(getResources().getColor(R.color.comm_color3_new));
        cdn.getBtnNegative().setTextColor(getResources().getColor(R.color.comm_dialog_tv));
        cdn.setCanceledOnTouchOutside(false);
        cdn.show();
    }

    @Override
    public void initParam() {
        
    }

    @Override
    public void initData() {
        // Without arguments the view model keeps its previous fields, and the card id is not
        // loaded either.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String phNumber = bundle.getString("bundlePhone");
            viewModel.empNum = bundle.getString("keyEmpNum");
            viewModel.username = bundle.getString("bundleUsername");
            // Defaults to false when the key is absent.
            viewModel.mobileNotNull.set(bundle.getBoolean("keyMobileNotNull", false));
            // The value LoginUtil.encodePhoneNumber returns is what the layout shows; the raw
            // number is kept separately in phone for requests.
            viewModel.phoneNumber.set(LoginUtil.encodePhoneNumber(phNumber));
            viewModel.phone = phNumber;
            viewModel.flagLoginCode = bundle.getInt("keyFlagLoginCode");
            // Unlike the other fields, the card id comes from UserInfoManager's stored user data,
            // not from the arguments.
            viewModel.cardId = UserInfoManager.getInstance().getUserIdCard(getActivity(),"spKeyUserVID");
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // The reminder is reset both on resume and on every show or hide, so changes made to it do
        // not carry over.
        viewModel.reminder.set(ResUtil.getString(R.string.login_verification_code_tip1));
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 每次切换时重新设置提示语
        viewModel.reminder.set(ResUtil.getString(R.string.login_verification_code_tip1));
        // 当该Fragment显示的时候，从Bundle中取出手机号，显示
        if (!hidden) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                // Mirrors initData, so returning to this step picks up a phone number or flags
                // changed in the arguments meanwhile.
                viewModel.phoneNumber.set(LoginUtil.encodePhoneNumber(bundle.getString("bundlePhone")));
                viewModel.username = bundle.getString("bundleUsername");
                viewModel.phone = bundle.getString("bundlePhone");
                viewModel.mobileNotNull.set(bundle.getBoolean("keyMobileNotNull", false));
                viewModel.empNum = bundle.getString("keyEmpNum");
                viewModel.cardId = UserInfoManager.getInstance().getUserIdCard(getActivity(),"spKeyUserVID");
                viewModel.flagLoginCode = bundle.getInt("keyFlagLoginCode");
            }
            // 当该Fragment隐藏的时候，停止倒计时，并重置获取验证码按钮文字
        } else {
            // Stops the countdown and restores the button label, so a later show starts with no
            // running timer.
            viewModel.isShowCountDown.set(false);
            viewModel.countDownTimer.cancel();
            viewModel.countDownTxt.set("获取验证码");
        }
    }

    @Override
    public void initViewObservable() {
        // The binding is set again here, as in bindingViewModel.
        binding.setViewModel(viewModel);
        // Same show/dismiss handling as the other login fragments, and only for a
        // LoginRegisterActivity host.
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
        viewModel.showToast.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String msg) {
                showToast(msg);
            }
        });
        
        // The unbind requests report progress through the same host dialog as the code requests.
        unbindDigitalMobileByCardVM.showLoadingDialog.observe(this, new Observer<String>() {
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
        
        unbindDigitalMobileByCardVM.showToast.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String msg) {
                showToast(msg);
            }
        });
        
    }

    /**
     * No empty check is made; messages from both view models go straight to ToastUtils.
     */
    private void showToast(String msg){
        ToastUtils.showShort(getActivity(), msg);
    }
}
