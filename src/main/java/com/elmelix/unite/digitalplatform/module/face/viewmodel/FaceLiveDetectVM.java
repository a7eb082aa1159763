/*
 * Uploads a captured face photo for the current courier and reports the outcome through toasts, a
 * loading dialog and navigation bundles posted with postEvent. uploadFaceInfo checks the file and
 * sends the employee number, full name and file path through FaceBiz. The subscription goes to
 * addSubscribe so the base view model can keep track of it. On success the face-register and
 * face-login flags are saved for the employee number and the screen asks to go back. On any
 * failure an error entry is logged and the screen is routed to the register fragment.
 */
package com.elmelix.unite.digitalplatform.module.face.viewmodel;

import android.os.Bundle;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.business.base.net.ConvertSingleObserver;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.comuser.biz.FaceBiz;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.manager.LoginManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.utils.UserLogUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;

public class FaceLiveDetectVM extends BaseViewModel {

    /**
     * Back goes to the register fragment rather than posting a plain back action, so leaving the
     * capture screen returns to the face-register step.
     */
    public BindingCommand btnBackOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", "faceRegisterFragment");
            postEvent(bundle);
        }
    });

    public void uploadFaceInfo(File facePhoto) {
        // A null or missing file stops here with a toast, and no request is made and no navigation
        // event is posted.
        if (facePhoto == null || !facePhoto.exists()) {
            showToast.setValue("人脸采集图片失败");
        } else {
            showLoadingDialog.setValue("正在上传当前人脸图像...");
            CourierUserInfoBean bean = UserInfoManager.getInstance().getCourierUserInfo();
            FaceBiz.uploadFaceInfo(
                    bean.getEmpNum(),
                    bean.getFullName(),
                    facePhoto.getPath()
            ).subscribe(new ConvertSingleObserver<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                    addSubscribe(d);
                }

                @Override
                public void onSuccess(String faceData) {
                    // An empty string is the value this class uses to close the loading dialog.
                    showLoadingDialog.setValue("");
                    // If either flag save throws, the upload still counts as failed: the error is
                    // logged and the user is sent back to the register fragment, the same as in
                    // onError.
                    try {
                        LoginManager.saveFaceRegisterStatus(getContext(), UserInfoManager.getInstance().getCourierUserInfo().getEmpNum(), true);
                        LoginManager.saveFaceLoginSwitchStatus(getContext(), UserInfoManager.getInstance().getCourierUserInfo().getEmpNum(), true);
                        showToast.postValue("人脸图像采集成功");
                        Bundle bundle = new Bundle();
                        bundle.putString("keyAction", "actionBack");
                        postEvent(bundle);
                    } catch (Exception e) {
                        saveFaceImgUploadErrorLog(e.getLocalizedMessage());
                        showToast.postValue("上传失败:\n" + e.getLocalizedMessage());
                        Bundle bundle = new Bundle();
                        bundle.putString("keyAction", "faceRegisterFragment");
                        postEvent(bundle);
                    }
                }

                @Override
                public void onError(AppDataException e) {
                    saveFaceImgUploadErrorLog(e.getErrMsg());
                    showLoadingDialog.setValue("");
                    showToast.postValue("上传失败:\n" + e.getErrMsg());
                    Bundle bundle = new Bundle();
                    bundle.putString("keyAction", "faceRegisterFragment");
                    postEvent(bundle);
                }
            });
        }

    }

    /**
     * Writes one multi-line debug log entry with the service address, the current employee number
     * and full name, and the given error text.
     */
    private void saveFaceImgUploadErrorLog(String log) {
        CourierUserInfoBean userInfo = UserInfoManager.getInstance().getCourierUserInfo();
        String msg = "=====ERROR=====" + "接口:::" + "https://gateway.example/fvcoreapi/api" + "\n" +
                "=====参数=====empNum:" + userInfo.getEmpNum() + ", username: " + userInfo.getFullName() + "\n" +
                "=====错误结果=====" + log;
        UserLogUtils.d("%s", msg);

    }
}
