/*
 * Supplies the account and security screen with the current courier's name, employee number and
 * department, and turns back and logout taps into events for the hosting view.
 */
package com.elmelix.unite.digitalplatform.module.mine.viewmodel;

import android.os.Bundle;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;

public class AccountSecurityVM extends BaseViewModel {

    public static final String ACTION_LOGOUT = "actionLogout";

    /**
     * 工号和姓名
     */
    public TextObservableField userInfo = new TextObservableField("");

    /**
     * 部门
     */
    public TextObservableField deptInfo = new TextObservableField("");

    /**
     * 返回键按钮
     */
    public BindingCommand btnBackOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Back and logout taps only post a bundle whose keyAction names the action; the
            // navigation or logout itself is left to whoever receives the event.
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", "actionBack");
            postEvent(bundle);
        }
    });

    /**
     * 退出登录
     */
    public BindingCommand btnLogoutOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", ACTION_LOGOUT);
            postEvent(bundle);
        }
    });

    /**
     * Fills both fields once, at construction, from the logged-in user, joining each pair with two
     * spaces; profile changes made later are not picked up by this instance.
     */
    public AccountSecurityVM() {
        CourierUserInfoBean userInfoBean = UserInfoManager.getInstance().getCourierUserInfo();
        userInfo.set(userInfoBean.getFullName() + "  " + userInfoBean.getEmpNum());
        deptInfo.set(userInfoBean.getNetCode() + "  " + userInfoBean.getDeptName());
    }

}
