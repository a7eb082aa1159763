/*
 * Backs the face login settings screen by mirroring the per-employee face login switch and
 * reacting to its toggle. Turning the switch off is saved directly, while turning it on hands over
 * to the face registration step through a posted event.
 */
package com.elmelix.unite.digitalplatform.module.mine.viewmodel;

import android.databinding.ObservableField;
import android.os.Bundle;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.manager.LoginManager;

public class FaceSettingsVM extends BaseViewModel {

    /**
     * 人脸识别开关状态
     */
    public ObservableField<Boolean> faceSwitchStatus = new ObservableField<>(false);

    public BindingCommand btnBackOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", "actionBack");
            postEvent(bundle);
        }
    });

    /**
     * 刷新人脸识别状态
     */
    public void refreshFaceLoginSwitchStatus() {
        // The switch is stored per employee number, so the value follows whoever is currently
        // logged in.
        faceSwitchStatus.set(LoginManager.isFaceLoginSwitchOn(AppContext.getAppContext(), UserInfoManager.getInstance().getCourierUserInfo().getEmpNum()));
    }

    public BindingCommand btnFaceSwitchOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Only the off path changes the stored switch here; the on path posts
            // faceRegisterFragment and leaves faceSwitchStatus false until
            // refreshFaceLoginSwitchStatus reads a saved on value.
            if (faceSwitchStatus.get() == true) {
                LoginManager.saveFaceLoginSwitchStatus(AppContext.getAppContext(), UserInfoManager.getInstance().getCourierUserInfo().getEmpNum(), false);
                faceSwitchStatus.set(!faceSwitchStatus.get());
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("keyAction", "faceRegisterFragment");
                postEvent(bundle);
            }
        }
    });

}
