/*
 * Backs the face-login screen by showing the stored digital mobile number and turning the three
 * buttons into navigation bundles, keyed by "page" and posted with postEvent.
 */
package com.elmelix.unite.digitalplatform.module.face.viewmodel;

import android.os.Bundle;
import android.text.TextUtils;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.unite.digitalplatform.module.face.fragment.FaceLoginFragment;

public class FaceLoginVM extends BaseViewModel {
    /**
     * Starts empty and stays so until initUserInfo copies the current courier's digital mobile
     * into it.
     */
    public TextObservableField digitalMobile = new TextObservableField("");

    public FaceLoginVM() {
    }

    public void initUserInfo() {
        digitalMobile.set(UserInfoManager.getInstance().getCourierUserInfo().getDigitalMobile());
    }

    public BindingCommand btnLoginByFaceOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            String userId = UserInfoManager.getInstance().getLastLoginUserName();
            // TextUtils.isEmpty treats both null and "" as empty, so a missing last-login name
            // only shows a toast and never opens face verification.
            if (TextUtils.isEmpty(userId)) {
                ToastUtils.showShort(getContext(), "当前账号为空");
            } else {
                // 跳转人脸识别登录
                Bundle bundle = new Bundle();
                bundle.putString("page", "pageVFaceVerify");
                // The last-login name travels with the bundle under keyUserId for the verify page.
                bundle.putString("keyUserId", userId);
                postEvent(bundle);
            }
        }
    });

    public BindingCommand btnForgetPwdOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The tap is tracked before navigating, and keyClearData plus the forget-password
            // function type travel with the ID page request.
            SfGatherHelper.trackEvent(getContext(), "忘记密码", FaceLoginFragment.class);
            Bundle bundle = new Bundle();
            bundle.putString("page", "pageVId");
            bundle.putBoolean("keyClearData", true);
            bundle.putString("keyBundleFunctionType", "typeForgetPwd");
            postEvent(bundle);
        }
    });

    public BindingCommand btnChangeAccountOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // 跳转账号密码登录
            Bundle bundle = new Bundle();
            bundle.putString("page", "pageLogin");
            postEvent(bundle);
        }
    });
}
