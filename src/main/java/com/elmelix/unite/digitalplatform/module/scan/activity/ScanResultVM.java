/*
 * View model for the scan result screen. A text watcher keeps qrCode in step with the input box
 * and enables confirm only while the box is non-empty. Confirm runs regular, which validates
 * through strRegular. On success it posts an actionConfirm bundle carrying a JSON result, and on
 * failure it posts a toast. Back posts actionBack. ScanResultActivity.eventOccur matches these
 * same keyAction strings.
 */
package com.elmelix.unite.digitalplatform.module.scan.activity;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.artemis.util.SimpleTextWatcher;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanResultVM extends BaseViewModel {

    /**
     * 校验用的正则
     */
    public String regularStr = "";
    /**
     * 是否需要做校验
     */
    public boolean isCheckLegit = false;
    public TextObservableField title = new TextObservableField("");
    public TextObservableField qrCode = new TextObservableField("");
    public ObservableField<Boolean> btnClickable = new ObservableField<>(false);

    public BindingCommand btnBackOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", "actionBack");
            // Delivered to the activity's eventOccur, which cancels the screen with the check flag
            // attached.
            postEvent(bundle);
        }
    });

    public BindingCommand btnConfirmOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            //提交正则
            regular(qrCode.get());
        }
    });

    public TextWatcher textWatcherQrCode = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Null or empty text clears qrCode and disables the confirm button.
            if (s != null && s.length() > 0) {
                btnClickable.set(true);
                qrCode.set(s.toString());
            } else {
                btnClickable.set(false);
                qrCode.set("");
            }

        }
    };

    public void setCode(String code) {
        qrCode.set(code);
    }

    /**
     * 扫码正则
     */
    public void regular(String result) {
        if (!strRegular(result)) {
            DigitalplatformLogUtils.d("扫码,校验失败\n regularStr:%s, result:%s", regularStr, result);
            // The toast includes the rejected code so the user can see what failed.
            showToast.postValue("当前条码" + result + "不符合规则");
        } else {
            try {
                // For example, an accepted "AB12" becomes {"success":true,"result":"AB12"}, sent
                // as a string under scan_regular_result.
                JSONObject regularResult = new JSONObject();
                regularResult.put("success", true);
                regularResult.put("result", result);

                Bundle bundle = new Bundle();
                bundle.putString("keyAction", "actionConfirm");
                bundle.putString("scan_regular_result", regularResult.toString());

                postEvent(bundle);
            } catch (JSONException e) {
                // On a JSON error nothing is posted, so the screen stays open.
                e.printStackTrace();
            }
        }
    }

    private boolean strRegular(String strValue) {
        // The checks run in order. An empty value always fails, even with checking off. With
        // checking off, any non-empty value passes. With checking on, an empty pattern fails.
        // Otherwise the whole value must match, because matches() is used and not find(). With the
        // pattern \d{4}, "1234" passes and "12345" fails.
        if (TextUtils.isEmpty(strValue)) {
            return false;
        }
        if (!isCheckLegit) {
            return true;
        }
        if (TextUtils.isEmpty(regularStr)) {
            return false;
        }
        return Pattern.compile(regularStr).matcher(strValue).matches();
    }
}
