/*
 * Screen for taking a face photo and uploading it. Host-activity events open the camera, and the
 * returned image is saved, shown and handed to the view model. The view model's LiveData streams
 * feed back toasts, a progress indicator, a label margin change and two kinds of dialog. The phone
 * number from the arguments and a stored user name are pushed into the view model each time the
 * page is set up or shown again, and each push starts an employee-number lookup. The error dialog
 * is built once in initData and reused, so initData must run before showErrorDialog.
 */
package com.elmelix.unite.digitalplatform.module.login;

import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sf.utils.log.Log;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comui.widget.dialog.CustomDialogNew;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentFaceVerifyBinding;
import com.elmelix.unite.digitalplatform.module.face.utils.FaceSdkManager;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.FaceVerifyVM;

import java.io.File;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * page:人脸上传
 */
public class FaceVerifyFragment extends BaseFragment<FragmentFaceVerifyBinding> {

    /**
     * Log tag shared by the camera and photo-result debug messages.
     */
    private static final String TAG = "AndroidTest";
    /**
     * Upload-error dialog, built once by initErrorDialog and reused by showErrorDialog; its own
     * button listeners read this field when clicked.
     */
    private AlertDialog dialog;

    //通过@VMInject注解，获取对应的ViewModel
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public FaceVerifyVM viewModel;

    @Override
    public void initParam() {

    }

    @Override
    public void bindingViewModel() {
        // Hands the view model to the layout's data binding so layout expressions can read its
        // fields.
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_face_verify;
    }

    /**
     * Builds the error dialog first, then copies the stored user name and the argument phone into
     * the view model and requests the employee number; with no arguments those fields stay unset.
     * EasyImage is set to keep camera images in the vfImg folder and to allow only a single
     * gallery pick, which is why the result handler reads only the first file.
     */
    @Override
    public void initData() {
        //初始化dialog
        initErrorDialog();
        Bundle bundle = getArguments();
        if (bundle != null) {
            //获取用户信息
            viewModel.username = SharePreferencesUtil.getString(getActivity(), "spKeyUserName");
            viewModel.phone = bundle.getString("bundlePhone");
            //获取用户员工号
            viewModel.getEmpNum(viewModel.phone);
        }

        //进行相机的配置
        EasyImage.configuration(getActivity())
                .setImagesFolderName("vfImg")
                .setAllowMultiplePickInGallery(false);
    }

    /**
     * Repeats the argument read and the employee-number lookup each time the fragment becomes
     * visible again after being hidden; hiding it does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                //获取用户信息
                viewModel.username = SharePreferencesUtil.getString(getActivity(), "spKeyUserName");
                viewModel.phone = bundle.getString("bundlePhone");
                //获取用户员工号
                viewModel.getEmpNum(viewModel.phone);
            }
        }
    }

    /**
     * The pageTakeCamera event opens the system camera through EasyImage with type 0. Every
     * non-null event, camera or not, is then forwarded to the host if it is a BaseActivity; a null
     * bundle is ignored.
     */
    @Override
    public void eventOccur(Bundle args) {
        if (args != null) {
            String page = args.getString("page");
            if ("pageTakeCamera".equals(page)) {
                Log.debug_d(TAG, "调用系统相机拍照");
                EasyImage.openCamera(this, 0);
            }

            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).eventOccur(args);
            }
        }
    }

    @Override
    public void initViewObservable() {
        viewModel.showToast.observe(this, this::showToast);
        // True sets the top margin of the tvFaceTip0 label to the y30 dimension and false sets it
        // to y74; the other three margins are kept, and null leaves the label as it is.
        // getDimension returns pixels as a float, so Math.round turns, say, 30.6 into 31 for
        // setMargins.
        viewModel.showFaceImgEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                if (isShow != null) {
                    View vgLabel = binding.tvFaceTip0;
                    //获取当前Layout的参数对象
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) vgLabel.getLayoutParams();
                    int margin = layoutParams.leftMargin;
                    //设置当前Layout的参数对象

                    layoutParams.setMargins(margin, Math.round(isShow ? getResources().getDimension(R.dimen.y30) : getResources().getDimension(R.dimen.y74)),
                            layoutParams.rightMargin, layoutParams.bottomMargin);

                    // Reassigning the params makes the view request a new layout, so the changed
                    // margin takes effect.
                    vgLabel.setLayoutParams(layoutParams);//将设置好的布局参数应用到控件中
                }
            }
        });
        // A non-empty string shows the host's progress indicator with that text, and null or empty
        // dismisses it; both act only when the host is LoginRegisterActivity.
        viewModel.showLoadingDialog.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String str) {
                if (!TextUtils.isEmpty(str)) {
                    if (getActivity() instanceof LoginRegisterActivity) {
                        ((LoginRegisterActivity) getActivity()).showProgress(str);
                    }
                } else {
                    if (getActivity() instanceof LoginRegisterActivity) {
                        ((LoginRegisterActivity) getActivity()).dismissProgress();
                    }
                }
            }
        });
        viewModel.faceImgUrl.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String urlPath) {
                // Loads either a remote URL or the local path set after a photo is taken into the
                // header image, showing the default face icon while loading and the error icon if
                // loading fails.
                Glide.with(FaceVerifyFragment.this)
                        .load(urlPath)
                        .placeholder(R.drawable.icon_face_default)
                        .error(R.drawable.icon_face_error)
                        .into(binding.faceVerifyIvHeader);
            }
        });

        // loginSidFreeze opens the frozen-account dialog and HEAD_IMG_UPLOAD_ERROR opens the
        // reusable error dialog; any other value is ignored. The courier info is fetched on every
        // emission, though only the freeze dialog uses it.
        viewModel.showDialog.observe(this, type -> {

            CourierUserInfoBean courierUserInfoBean = UserInfoManager.getInstance().getCourierUserInfo();
            if ("loginSidFreeze".equals(type)) {
                showIdFreezeDailog(courierUserInfoBean);
            } else if ("HEAD_IMG_UPLOAD_ERROR".equals(type)) {
                showErrorDialog();
            }
        });
    }

    /**
     * The positive go-back button only closes the dialog. The negative button opens
     * AccountUnlockActivity with the courier's user name and full name, then closes it.
     */
    private void showIdFreezeDailog(CourierUserInfoBean courierUserInfoBean) {
        CustomDialogNew cdn = new CustomDialogNew.Builder(getActivity())
                .setTitle(R.string.user_account_blocked_title)
                .setMessage(R.string.user_account_blocked)
                .setPositiveButton(R.string.go_back, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.user_account_blocked_apply_reason, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AccountUnlockActivity.launch(getActivity(), courierUserInfoBean.getUsername(), courierUserInfoBean.getFullName());
                        dialog.dismiss();
                    }
                })
                .create();
        // Button colours are set after create() because the buttons are read from the built
        // dialog.
        cdn.getBtnPositive().setTextColor(getResources().getColor(R.color.comm_dialog_tv));
        cdn.getBtnNegative().setTextColor(getResources().getColor(R.color.comm_color3_new));
        cdn.setCanceledOnTouchOutside(false);
        cdn.show();
    }

    private void gotoActivitySwitchPage(Bundle args) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).eventOccur(args);
        }
    }

    /**
     * A confirm click starts viewModel.uploadFaceInfo; the fragment sends nothing itself.
     */
    @Override
    public void initEvent() {
        //view点击事件
        binding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.uploadFaceInfo();
            }
        });
    }

    private void showToast(String message) {
        ToastUtils.showShort(getActivity(), message);
    }

    /**
     * EasyImage reads the camera result and reports it through one of the three callbacks below.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.debug_d(TAG, "获取照片");
        EasyImage.handleActivityResult(requestCode, resultCode, intent, getActivity(), new DefaultCallback() {
            @Override
            public void onImagesPicked(@NonNull List<File> imageFiles, EasyImage.ImageSource source, int type) {

                // Only the first file is used. Its path is saved through FaceSdkManager and then
                // shown through faceImgUrl, which fires the Glide observer. The button is then
                // made clickable and the File is kept on the view model.
                String path = imageFiles.get(0).getAbsolutePath();
                //保存图片
                FaceSdkManager.saveTakePhoto(FaceVerifyFragment.this.getContext(), path);
                Log.debug_d(TAG, "获得照片来源: " + source + "\n" +
                        "照片路径: " + path);
                // setValue rather than postValue works here because activity results arrive on the
                // main thread.
                viewModel.faceImgUrl.setValue(path);
                viewModel.btnClickable.set(true);
                viewModel.facePhoto = imageFiles.get(0);
            }

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                Log.debug_d(TAG, "获取照片失败: " + e);
                // A failed pick clears the stored file.
                viewModel.facePhoto = null;
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                Log.debug_d(TAG, "取消拍照");
                // Cancelling the camera likewise clears the stored file.
                viewModel.facePhoto = null;
            }
        });
    }

    /**
     * Shows the shared dialog only when it is not already on screen, so repeated
     * HEAD_IMG_UPLOAD_ERROR events do not stack it.
     */
    private void showErrorDialog() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * The again option only closes the dialog. The other-login option closes it and asks a
     * BaseActivity host to switch to pageLogin, passing the current phone.
     */
    private void initErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated without a parent because the builder attaches the view itself through setView.
        View dialogView = this.getLayoutInflater().inflate(R.layout.view_dialog_face_verify_error, null, false);
        TextView tvAgain = dialogView.findViewById(R.id.tv_again);
        TextView tvOtherLogin = dialogView.findViewById(R.id.tv_other_login);

        tvAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These listeners are attached before dialog is assigned at the end of this
                // method, hence the null checks; by the time a click can happen the dialog exists.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        tvOtherLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();

                    if (getActivity() instanceof BaseActivity) {
                        Bundle bundle = new Bundle();
                        bundle.putString("page", "pageLogin");
                        bundle.putString("bundlePhone", viewModel.phone);
                        ((BaseActivity) getActivity()).eventOccur(bundle);
                    }
                }
            }
        });

        builder.setView(dialogView);
        dialog = builder.create();
    }
}
