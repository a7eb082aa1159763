/*
 * Drives the screen where a locked user writes a reason to request unlocking: each text change
 * updates a remaining-character count and decides whether submit is enabled, and unlockAccount
 * sends the user name and reason through LoginBiz and reports the result through the loading,
 * toast and event channels inherited from BaseViewModel.
 */
package com.elmelix.unite.digitalplatform.module.login.viewmodel;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.Editable;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.business.base.net.ConvertObserver;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.login.api.LoginBiz;

import io.reactivex.disposables.Disposable;

/**
 * Description:这是 AccountUnlockVM 输入被锁定的原因
 */
public class AccountUnlockVM extends BaseViewModel {

    /**
     * Turns true only once the reason reaches 20 characters.
     */
    public ObservableField<Boolean> btnClickable = new ObservableField<>(false);
    public TextObservableField reasonCount = new TextObservableField("200");

    /**
     * Counts down from 200 and enables at 20 characters. A 35-character reason shows "165" and
     * enables the button, and a 5-character one shows "195" and keeps it disabled. A null or empty
     * reason restores "200". Nothing here caps the length, so 210 characters would show "-10".
     */
    public void textChanged(Editable s) {
        if (s != null && s.length() > 0) {
            btnClickable.set(s.length() >= 20);
            reasonCount.set(String.valueOf(200 - s.length()));
        } else {
            reasonCount.set("200");
            btnClickable.set(false);
        }
    }

    public void unlockAccount(String userName, String reason) {
        showLoadingDialog.postValue("请稍等...");
        LoginBiz.unlockAccount(userName, reason)
                .subscribe(new ConvertObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the base view model through addSubscribe.
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(String data) {
                        // Both callbacks reset showLoadingDialog, pairing with the waiting message
                        // posted at the start.
                        showLoadingDialog.postValue("");
                        showToast.postValue(ResUtil.getString(R.string.user_account_blocked_apply_reason_success));
                        // On success, asks for the back action through postEvent with
                        // keyAction=actionBack.
                        Bundle bundle = new Bundle();
                        bundle.putString("keyAction", "actionBack");
                        postEvent(bundle);
                    }

                    @Override
                    public void onError(AppDataException exception) {
                        showLoadingDialog.postValue("");
                        showToast.postValue(exception.getErrMsg());
                    }
                });
    }

}
