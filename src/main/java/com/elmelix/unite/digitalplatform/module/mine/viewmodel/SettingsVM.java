/*
 * Supplies the text and the back and logout actions for a settings screen, reading the courier's
 * details from UserInfoManager. The user line is filled in the constructor, while the department
 * line stays empty until setDeptInfo is called. The buttons only post keyAction bundles for the
 * host to act on.
 */
package com.elmelix.unite.digitalplatform.module.mine.viewmodel;

import android.os.Bundle;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;

public class SettingsVM extends BaseViewModel {
    public TextObservableField userInfo = new TextObservableField("");
    public TextObservableField deptInfo = new TextObservableField("");

    /**
     * Joins the full name and employee number with two spaces.
     */
    public SettingsVM() {
        CourierUserInfoBean courierUserInfo = UserInfoManager.getInstance().getCourierUserInfo();
        String umpNum = courierUserInfo.getFullName() + "  " + courierUserInfo.getEmpNum();
        userInfo.set(umpNum);
    }

    /**
     * Reads the courier info again at call time, so it shows the department selected now; the net
     * code and department name are joined with two spaces.
     */
    public void setDeptInfo() {
        CourierUserInfoBean courierUserInfo = UserInfoManager.getInstance().getCourierUserInfo();
        String netCodeName = courierUserInfo.getNetCode() + "  " + courierUserInfo.getSelectedDeptName();
        deptInfo.set(netCodeName);
    }

    public BindingCommand btnBackOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", "actionBack");
            postEvent(bundle);
        }
    });

    /**
     * Posts the same "actionLogout" action as the logout button, so both buttons lead to the same
     * handling.
     */
    public BindingCommand btnChangeAccontOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", "actionLogout");
            postEvent(bundle);
        }
    });

    public BindingCommand btnLogoutOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", "actionLogout");
            postEvent(bundle);
        }
    });
}
