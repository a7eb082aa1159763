/*
 * Backs the face verification screen: it resolves an employee number from the login account,
 * fetches the stored face image for that number, uploads a photo, then logs in and routes to the
 * home or launch-setting screen. The expected order is getEmpNum, which chains getFaceInfo on
 * success, then uploadFaceInfo, which relies on the empNum and facePhoto those steps set. phone,
 * username and empNum are public fields the screen can also fill in. The view observes the
 * SingleLiveEvent and ObservableField members for toasts, loading text (cleared with an empty
 * string), the image path and the upload-error dialog. Page changes go out as postEvent bundles,
 * and each of the three Rx subscriptions hands its Disposable to addSubscribe.
 */
package com.elmelix.unite.digitalplatform.module.login.viewmodel;

import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.TextUtils;

import com.sf.utils.GsonUtils;
import com.sf.utils.log.Log;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.bus.event.SingleLiveEvent;
import com.elmelix.unite.business.base.net.ConvertSingleObserver;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.comui.utils.LogUtils;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.biz.FaceBiz;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.GetFaceInfoBean;
import com.elmelix.unite.comuser.model.bean.UploadFaceInfoBean;
import com.elmelix.unite.comuser.utils.UserLogUtils;
import com.elmelix.unite.digitalplatform.module.face.utils.FaceSdkManager;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.module.launchsetting.LaunchSettingActivity;
import com.elmelix.unite.digitalplatform.repo.Login.LoginHandle;

import io.reactivex.disposables.Disposable;

import java.io.File;

public class FaceVerifyVM extends BaseViewModel {
    private static final String TAG = "AndroidTest";

    //标志人脸头像上传失败
    public static final String HEAD_IMG_UPLOAD_ERROR = "HEAD_IMG_UPLOAD_ERROR";

    //根据头像获取头像成功，是否显示头像
    public ObservableField<Boolean> isShowFaceImg = new ObservableField<>(false);
    //头像是否点击状态
    public ObservableField<Boolean> btnClickable = new ObservableField<>(false);
    /**
     * Fired by updateHeadInfoView with the same boolean that drives isShowFaceImg and
     * btnClickable.
     */
    public SingleLiveEvent<Boolean> showFaceImgEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> showToast = new SingleLiveEvent<>();
    /**
     * A non-empty value carries the loading text; an empty string is sent whenever a step
     * finishes.
     */
    public SingleLiveEvent<String> showLoadingDialog = new SingleLiveEvent<>();
    public SingleLiveEvent<String> faceImgUrl = new SingleLiveEvent<>();
    public SingleLiveEvent<String> showDialog = new SingleLiveEvent<>();
    /**
     * Set by getFaceInfo when a downloaded image is saved, by the local-cache fallback in
     * uploadFaceInfo, or directly by the screen since it is public.
     */
    public File facePhoto;
    /**
     * Filled by getEmpNum on success; uploadFaceInfo refuses to run while it is null or empty.
     */
    public String empNum;
    public String username;
    public String phone;


    public FaceVerifyVM() {
    }

    /**
     * 返回按钮点击事件
     */
    public BindingCommand btnBackOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Log.debug_d(TAG, "btnBackOnClick");
            Bundle bundle = new Bundle();
            // The "page" key tells the observer of postEvent which page to switch to; the value is
            // matched as a plain string.
            bundle.putString("page", "pageVCode");
            postEvent(bundle);
        }
    });

    /**
     * 拍照按钮点击事件
     */
    public BindingCommand btnTakePhotoOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("page", "pageTakeCamera");
            postEvent(bundle);
        }
    });

    /**
     * 提交头像信息
     */
    public void uploadFaceInfo() {
        // Checked first, so a missing employee number stops the upload before any photo lookup.
        if (TextUtils.isEmpty(empNum)) {
            showToast.setValue("当前工号不存在");
            return;
        }

        // The local cached image is used only when no downloaded photo was set; if the cache also
        // returns null, the next check stops the upload.
        if (facePhoto == null && FaceSdkManager.getLocalCacheHeadImg(getContext()) != null) {
            LogUtils.d("从服务器未获取到图像信息,启用本地图像");
            facePhoto = new File(FaceSdkManager.getLocalCacheHeadImg(getContext()));
        }
        if( facePhoto == null ) {
            showToast.setValue("当前图片不存在, 请先拍照获取人脸图片");
            return;
        }
        showLoadingDialog.setValue("正在上传当前人脸图像...");
        FaceBiz.uploadFaceInfo(empNum, username, facePhoto.getPath()).subscribe(new ConvertSingleObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String s) {
                // The loading text is cleared on arrival, then set again with a login message if
                // the code is "0".
                showLoadingDialog.setValue("");
                try {
                    UploadFaceInfoBean uploadFaceInfoBean = GsonUtils.json2Bean(s, UploadFaceInfoBean.class);
                    LogUtils.d("bean: " + uploadFaceInfoBean);
                    // Only the code string "0" counts as success. Any other code goes to the
                    // failure branch, and a parse error or an exception while reading the bean
                    // lands in the catch block.
                    if ("0".equals(uploadFaceInfoBean.getCode())) {
                        //上传头像成功,自动登录
                        showLoadingDialog.setValue("人脸图像上传成功, 登录中...");
                        login();
                    } else {
                        UserLogUtils.d("%s", "=====ERROR=====接口:::https://face-gw.example/fvcoreapi/api\n=====参数=====empNum:"
                                + empNum + ", username: " + username
                                + "\n=====错误结果=====result:" + s);
                        showLoadingDialog.setValue("");
                        showToast.postValue("上传失败:\nerrorCode:" + uploadFaceInfoBean.getCode() + ", errorMsg:" + uploadFaceInfoBean.getMsg());
                        // HEAD_IMG_UPLOAD_ERROR tells the view which dialog to show; all three
                        // failure paths post it.
                        showDialog.postValue(HEAD_IMG_UPLOAD_ERROR);
                    }
                } catch (Exception e) {
                    UserLogUtils.d("%s", "=====ERROR=====接口:::https://face-gw.example/fvcoreapi/api\n=====参数=====empNum:"
                            + empNum + ", username: " + username
                            + "\n=====错误结果=====" + e.getLocalizedMessage());
                    showLoadingDialog.setValue("");
                    showToast.postValue("上传失败");
                    showDialog.postValue(HEAD_IMG_UPLOAD_ERROR);
                }


            }

            @Override
            public void onError(AppDataException e) {
                UserLogUtils.d("%s", "=====ERROR=====接口:::https://face-gw.example/fvcoreapi/api\n=====参数=====empNum:"
                        + empNum + ", username: " + username
                        + "\n=====错误结果=====" + e.getErrMsg());
                showLoadingDialog.setValue("");
                showToast.postValue("人脸图片上传失败:\n错误原因: " + e.getErrMsg());
                showDialog.postValue(HEAD_IMG_UPLOAD_ERROR);
            }
        });
    }


    /**
     * Logs in with the phone field and the password held by UserInfoManager, so phone must be set
     * before uploadFaceInfo succeeds.
     */
    private void login() {
        LoginHandle.getInstance().doLoginRequest(phone, UserInfoManager.getInstance().getPassword(), new LoginHandle.LoginResponse() {
            @Override
            public void success(String userName, int pageKey) {

                showLoadingDialog.setValue("");
                jumpToLaunchSettingOrHome(pageKey);
            }

            @Override
            public void error(String errorCode, String errorMsg) {
                showLoadingDialog.setValue("");
                showToast.postValue("登录失败" + "-" + errorMsg);
                Log.debug_d(TAG, "errorCode: " + errorCode + "\nerrorMsg: " + errorMsg);
            }
        });
    }

    /**
     * Runs the after-login tasks and the face-status refresh before navigating. finish is then
     * called after either start, so this screen leaves the back stack.
     */
    private void jumpToLaunchSettingOrHome(int pageKey) {

        LoginHandle.getInstance().startTaskAfterLogin();
        //获取人脸注册状态
        FaceBiz.getFaceRegisterStatusFromNet(getContext(), UserInfoManager.getInstance().getCourierUserInfo().getEmpNum());
        showToast.postValue("登录成功");
        // The first time the preference reads false, it is stored as true and bit 0x10 is ORed
        // into pageKey, so later logins skip this step.
        if (!SharePreferencesUtil.getBoolean(getContext(), "digitalplatform_sp_key_is_first_use_app")) {
            SharePreferencesUtil.putBoolean(getContext(), "digitalplatform_sp_key_is_first_use_app", true);
            //首次使用app,加上首次使用页面标志
            pageKey = pageKey | 0x10;
        }

        //判断如果不是直接进入首页,则跳转设置界面(忽略0x1000标志位)
        if ((pageKey & ~0x1000) == 0) {

            startActivity(HomeActivity.class);

        } else {
            Intent intent = new Intent();
            intent.setClass(getContext(), LaunchSettingActivity.class);
            intent.putExtra("pageKey", pageKey);
            startActivity(intent);
        }
        finish();
    }

    /**
     * 根据登录账号获取工号
     */
    public void getEmpNum(String account) {
        showLoadingDialog.setValue("正在获取当前工号...");
        FaceBiz.getEmpNum(account).subscribe(new ConvertSingleObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String empNum) {
                // The outer-class qualifier is needed because the parameter shadows the field. The
                // loading text is not cleared here, because getFaceInfo replaces it straight away.
                FaceVerifyVM.this.empNum = empNum;
                //获取到工号 获取人脸头像信息
                getFaceInfo();
            }

            @Override
            public void onError(AppDataException e) {
                // On failure the image is hidden and the button made unclickable, and empNum keeps
                // its previous value.
                showLoadingDialog.setValue("");
                showToast.setValue(e.getErrMsg());
                //如果网络请求异常
                updateHeadInfoView(false, "");
            }
        });
    }

    /**
     * 根据工号获取头像信息
     */
    private void getFaceInfo() {
        showLoadingDialog.setValue("正在获取人脸头像...");
        FaceBiz.getFaceInfo(empNum).subscribe(new ConvertSingleObserver<String>() {

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String sb) {
                try {
                    // getData is read before the code check; any exception from a null bean or bad
                    // JSON falls through to the catch, which hides the image.
                    GetFaceInfoBean getFaceInfoBean = GsonUtils.json2Bean(sb, GetFaceInfoBean.class);
                    GetFaceInfoBean.HeadInfo headInfo = getFaceInfoBean.getData();
                    if ("0".equals(getFaceInfoBean.getCode())) {
                        LogUtils.d("获取头像信息成功");
                        // An empty image value or the literal string "null" is treated as no
                        // stored face.
                        if (headInfo == null || TextUtils.isEmpty(headInfo.getImage()) || "null".equals(headInfo.getImage())) {
                            updateHeadInfoView(false, "");
                        } else {
                            // saveDownLoadImage turns the image value into a local file, and that
                            // file becomes the photo later sent by uploadFaceInfo.
                            facePhoto = FaceSdkManager.saveDownLoadImage(getContext(), headInfo.getImage());
                            LogUtils.d("fileName: " + facePhoto.getName());
                            updateHeadInfoView(true, facePhoto.getPath());
                        }
                    } else {
                        LogUtils.d("上传失败: " + getFaceInfoBean.getCode() + "\nmsg: " + getFaceInfoBean.getMsg());
                        updateHeadInfoView(false, "");
                    }
                } catch (Exception e) {
                    android.util.Log.v(TAG, "e:" + e.getLocalizedMessage());
                    Log.debug_e(TAG, "解析异常: " + e);
                    updateHeadInfoView(false, "");
                }
                // Runs after both the success branches and the catch block, so the loading text is
                // always cleared on this path.
                showLoadingDialog.setValue("");
            }

            @Override
            public void onError(AppDataException e) {
                LogUtils.e("errorMsg: " + e.getErrMsg());
                showLoadingDialog.setValue("");
                showToast.setValue(e.getErrMsg());
                //如果网络请求异常
                updateHeadInfoView(false, "");
            }
        });
    }

    /**
     * 更新view显示
     *
     * @param isShow         是否要显示头图片
     * @param headPhotoResID 头像图片路径
     */
    private void updateHeadInfoView(boolean isShow, String headPhotoResID) {
        // An empty path is passed whenever isShow is false, so the view gets a blank image source
        // together with the hide signal.
        faceImgUrl.setValue(headPhotoResID);
        btnClickable.set(isShow);
        isShowFaceImg.set(isShow);
        showFaceImgEvent.setValue(isShow);
    }
}
