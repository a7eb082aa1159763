/*
 * View model for binding a user from a scanned employee number. A scan result goes into
 * setEmpNumContent, which checks that it is digits only. A passing scan is stored in empNum and
 * enables the next button; a failing scan clears the field and disables the button, and either way
 * a toast reports the outcome. The back and next commands each post a Bundle whose keyAction value
 * tells observers which button was pressed.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting.viewmodel;

import android.databinding.ObservableField;
import android.os.Bundle;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.business.base.databinding.TextObservableField;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 扫描绑定用户
 **/
public class BindUserScanVM extends BaseViewModel {

    public TextObservableField empNum = new TextObservableField("");
    /**
     * Starts false and becomes true only after a scan passes checkEmp; each failing scan sets it
     * back to false.
     */
    public ObservableField<Boolean> btnClickable = new ObservableField<>(false);

    public BindingCommand btnBackOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", "actionBack");
            postEvent(bundle);
        }
    });

    public BindingCommand btnNextOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", "actionConfirm");
            postEvent(bundle);
        }
    });

    public void setEmpNumContent(String scannerResult) {
        if (checkEmp(scannerResult)) {
            this.empNum.set(scannerResult);
            btnClickable.set(true);
            showToast.setValue("扫描工号成功");
        } else {
            empNum.set("");
            btnClickable.set(false);
            showToast.setValue("请扫描正确的工号");
        }

    }


    /**
     * 工号只能由数字组成
     */
    private boolean checkEmp(String empString) throws PatternSyntaxException {

        // matches() needs the whole string to be digits, and * allows zero of them: "123" and the
        // empty string pass, while "12a" fails.
        Pattern p = Pattern.compile("[0-9]*");
        Matcher m = p.matcher(empString);
        return m.matches();
    }
}
