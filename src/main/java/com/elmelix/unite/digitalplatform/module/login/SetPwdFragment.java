/*
 * Collects a new password after the verification-code step and shows a success dialog that hands
 * the user over to login. initData copies the phone, username, verification code, employee number
 * and mobile flag from the fragment arguments into SetPwdVM, reads the stored card id, and builds
 * the dialog ahead of time. onHiddenChanged repeats that copy each time the fragment becomes
 * visible, so the view model follows the current arguments. LiveData observers on both view models
 * drive toasts, the host activity's progress indicator and the success dialog. Event bundles
 * received here go to the host activity, and an unbind-by-mobile action first asks the user to
 * confirm.
 */
package com.elmelix.unite.digitalplatform.module.login;

import android.app.AlertDialog;
import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sf.utils.log.Log;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.artemis.util.InputMethodUtil;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comui.widget.dialog.CustomDialogNew;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentSetPwdBinding;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.SetPwdVM;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.UnbindDigitalMobileByCardVM;

public class SetPwdFragment extends BaseFragment<FragmentSetPwdBinding> {
    private static final String TAG = "SetPwdFragment";

    /**
     * Both view models are filled through VMInject, not in this class; initData, eventOccur and
     * every observer dereference them directly.
     */
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public SetPwdVM viewModel;
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public UnbindDigitalMobileByCardVM unbindDigitalMobileByCardVM;
    /**
     * Built once in initData and shown only by the showSetPwdSuccessDialog observer; it stays null
     * until initData has run, which is why both uses check it.
     */
    private AlertDialog mDialog;

    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_set_pwd;
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        // With no arguments the view model keeps whatever values it already had.
        Bundle bundle = getArguments();
        if(bundle != null){
            viewModel.verificationCode = bundle.getString("bundleVCode");
            viewModel.phone = bundle.getString("bundlePhone");
            viewModel.username = bundle.getString("bundleUsername");
            viewModel.empNum = bundle.getString("keyEmpNum");
            viewModel.mobileNotNull = bundle.getBoolean("keyMobileNotNull");
            // cardId is not taken from the arguments but from stored user info under the key
            // spKeyUserVID.
            viewModel.cardId = UserInfoManager.getInstance().getUserIdCard(getContext(), "spKeyUserVID");
        }
        // The dialog is prepared now but not shown; it appears only when the view model reports
        // success.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View layout = getLayoutInflater().inflate(R.layout.view_dialog_set_pwd, null, false);
        TextView tvOk = layout.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.debug_d(TAG, "go to login");
                if(mDialog != null){
                    mDialog.dismiss();
                }
                // pwd is read when OK is tapped, so the bundle carries whatever the field holds at
                // that moment, together with the phone and username, so the login page can be
                // filled in.
                Bundle bundle = new Bundle();
                bundle.putString("page", "pageLogin");
                bundle.putString("bundlePhone", viewModel.phone);
                bundle.putString("bundleUsername", viewModel.username);
                //这个界面输入的密码其实是新密码
                bundle.putString("bundlePassword", viewModel.pwd.get());
                bundle.putBoolean("bundleAccountConfirmed", true);
                bundle.putString("keyBundleFunctionType", "typeForgetPwd");
                // The bundle is forwarded only when the host is a BaseActivity; otherwise tapping
                // OK just dismisses the dialog.
                if(getActivity() instanceof BaseActivity){
                    ((BaseActivity) getActivity()).eventOccur(bundle);
                }
            }
        });
        builder.setView(layout);
        mDialog = builder.create();

        // Focuses the password field and opens the keyboard on first display.
        binding.etPwd.requestFocus();
        InputMethodUtil.showSoftInput(binding.etPwd);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void eventOccur(Bundle bundle) {
        // A null bundle is ignored and is not forwarded.
        if(bundle == null){
            return;
        }
        //从输入验证码界面进入
        if("pageVCode".equals(bundle.getString("page"))){
            Log.debug_d(TAG,"\u4e0a\u4e00\u9875, \u8fdb\u5165\u8bbe\u7f6e\u9a8c\u8bc1\u7801\u754c\u9762");
        }

        // Each non-null bundle goes to the activity first, so the activity also sees an unbind
        // action before the confirmation dialog opens.
        if(getActivity() instanceof BaseActivity){
            ((BaseActivity) getActivity()).eventOccur(bundle);
        }
        //修改绑定手机号，再次绑定手机号数据业务处理
        if(bundle.containsKey("keyAction") && "unbindDigitalMobileByMobile".equals(bundle.getString("keyAction"))){
            showUnbindDigitalMobileByMobileDialog();
        }
    }

    /**
     * The positive button calls unbindDigitalMobileByMobile with phone, verification code,
     * employee number and username read from the view model at click time. The negative button
     * only closes the dialog, and touching outside does not close it.
     */
    private void showUnbindDigitalMobileByMobileDialog(){
        CustomDialogNew alertDialog = new CustomDialogNew.Builder(getActivity())
                .setTitle(R.string.bind_newMobile_again_title)
                .setMessage(R.string.bind_newMobile_again_desc)
                .setPositiveButton(R.string.bind_newMobile_again_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        unbindDigitalMobileByCardVM.unbindDigitalMobileByMobile(viewModel.phone, viewModel.verificationCode,
                                viewModel.empNum, viewModel.username);
                    }
                })
                .setNegativeButton(R.string.bind_newMobile_again_negative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        // Button colours are set on the dialog that create returned, before it is shown.
        alertDialog.getBtnPositive().setTextColor(getResources().getColor(R.color.comm_color3_new));
        alertDialog.getBtnNegative().setTextColor(getResources().getColor(R.color.comm_dialog_tv));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @Override
    public void initViewObservable() {
        // Every observer here is bound to this fragment's lifecycle, so it stops getting updates
        // once the fragment is destroyed.
        viewModel.showToast.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String msg) {
                showToast(msg);
            }
        });

        // Only a non-null true opens the dialog; false or null leave it as it is, so it closes
        // only through OK.
        viewModel.showSetPwdSuccessDialog.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean show) {
                if(show != null && show){
                    if(mDialog != null){
                        mDialog.show();
                    }
                }
            }
        });

        // A non-empty message shows progress with that text, and null or empty hides it; both
        // happen only when the host is a LoginRegisterActivity.
        viewModel.showLoadingDialog.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String msg) {
                if(!TextUtils.isEmpty(msg)){
                    if(getActivity() instanceof LoginRegisterActivity){
                        ((LoginRegisterActivity) getActivity()).showProgress(msg);
                    }
                }else{
                    if(getActivity() instanceof LoginRegisterActivity){
                        ((LoginRegisterActivity) getActivity()).dismissProgress();
                    }
                }
            }
        });
        // The unbind view model drives the same activity progress indicator, so either view model
        // can hide progress that the other one showed.
        unbindDigitalMobileByCardVM.showLoadingDialog.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String msg) {
                if(!TextUtils.isEmpty(msg)){
                    if(getActivity() instanceof LoginRegisterActivity){
                        ((LoginRegisterActivity) getActivity()).showProgress(msg);
                    }
                }else{
                    if(getActivity() instanceof LoginRegisterActivity){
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
     * Runs each time the fragment is shown or hidden, not only once on creation.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            binding.etPwd.requestFocus();
            InputMethodUtil.showSoftInput(binding.etPwd);
            Bundle bundle = getArguments();
            if(bundle != null){
                viewModel.verificationCode = bundle.getString("bundleVCode");
                viewModel.phone = bundle.getString("bundlePhone");
                viewModel.username = bundle.getString("bundleUsername");
                viewModel.empNum = bundle.getString("keyEmpNum");
                viewModel.mobileNotNull = bundle.getBoolean("keyMobileNotNull");
                viewModel.cardId = UserInfoManager.getInstance().getUserIdCard(getActivity(), "spKeyUserVID");
            }
        }else {
            // Hides the keyboard when the fragment is hidden so it does not stay over the next
            // page.
            InputMethodUtil.hideSoftInput(binding.etPwd);
        }
    }

    /**
     * All toast messages from both view models are shown through this short toast.
     */
    private void showToast(String msg){
        ToastUtils.showShort(getActivity(), msg);
    }
}
