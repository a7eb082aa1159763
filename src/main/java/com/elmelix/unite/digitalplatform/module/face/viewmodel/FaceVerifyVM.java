/*
 * Runs the face login for one user id through LoginHandle and hands success to handleLoginResult
 * from BaseLoginVM. It stores the password argument so the getAccount and getPassword overrides
 * return the values this login uses. Back and login failure share one routing rule: the face-login
 * page when a face is registered for the last-login name, otherwise the password login page.
 */
package com.elmelix.unite.digitalplatform.module.face.viewmodel;

import android.os.Bundle;

import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.manager.LoginManager;
import com.elmelix.unite.comuser.utils.LoginStatistics;
import com.elmelix.unite.digitalplatform.module.login.viewmodel.BaseLoginVM;
import com.elmelix.unite.digitalplatform.repo.Login.LoginHandle;

public class FaceVerifyVM extends BaseLoginVM {
    /**
     * Must be set by the caller before loginByFace; getAccount returns it and it is the id passed
     * to LoginHandle.
     */
    public String userId;
    private String password = "";

    public BindingCommand btnBackOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            if (LoginManager.isFaceRegistered(getContext(), UserInfoManager.getInstance().getLastLoginUserName())) {
                bundle.putString("page", "pageVFaceLogin");
            } else {
                bundle.putString("page", "pageLogin");
            }
            postEvent(bundle);
        }
    });

    @Override
    public String getAccount() {
        return userId;
    }

    @Override
    public String getPassword() {
        return password;
    }

    /**
     * The password is stored first because the login call reads it back through getPassword, and
     * the compression statistic is logged before the request starts.
     */
    public void loginByFace(String password) {
        this.password = password;
        // 上传一次人脸图片压缩上传埋点
        LoginStatistics.logSuccessEnd("compressImg", "compressImgSuccess");
        showLoadingDialog.setValue("人脸登录中...");
        LoginHandle.getInstance().loginByFace(userId, getPassword(), new LoginHandle.LoginResponse() {
            @Override
            public void success(String result, int loginCode) {
                showLoadingDialog.setValue("");
                // Only the user id and login code are passed on, and the result is not used here.
                handleLoginResult(userId, loginCode);
            }

            @Override
            public void error(String errorCode, String errorMsg) {
                showLoadingDialog.setValue("");
                // The toast shows the raw error code and message, and the user is then routed the
                // same way as in btnBackOnClick.
                showToast.postValue("登录失败-errorCode-" + errorCode + "\nerrorMsg-" + errorMsg);
                Bundle bundle = new Bundle();
                if (LoginManager.isFaceRegistered(getContext(), UserInfoManager.getInstance().getLastLoginUserName())) {
                    bundle.putString("page", "pageVFaceLogin");
                } else {
                    bundle.putString("page", "pageLogin");
                }
                postEvent(bundle);
            }
        });
    }
}
