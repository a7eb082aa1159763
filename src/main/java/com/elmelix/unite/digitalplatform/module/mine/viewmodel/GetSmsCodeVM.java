/*
 * View model for a screen where the user types a mobile number and requests an SMS verification
 * code for it. The text watcher copies the typed text into digitalMobile and toggles the
 * delete-button and next-button flags that the layout binds to. The next command calls
 * LoginBiz.getSmsCode with the number and fixed arguments. Results reach the view through the base
 * class's loading-dialog and toast values, and through event bundles whose "keyAction" entry is
 * either "actionBack" or "actionNext".
 */
package com.elmelix.unite.digitalplatform.module.mine.viewmodel;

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
import com.elmelix.unite.business.base.net.ConvertObserver;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.digitalplatform.module.login.api.LoginBiz;

import io.reactivex.disposables.Disposable;

public class GetSmsCodeVM extends BaseViewModel {
    public TextObservableField digitalMobile = new TextObservableField("");

    public ObservableField<Boolean> isShowDeleteBtn = new ObservableField<>(false);

    public ObservableField<Boolean> btnClickable = new ObservableField<>(false);

    public BindingCommand btnDeleteOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The guard skips writing an empty value over a field that is already empty.
            if (!TextUtils.isEmpty(digitalMobile.get())) {
                digitalMobile.set("");
            }
        }
    });

    public TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            // A null or zero-length editable hides the delete button and disables next. Any single
            // character enables next, because no format or length check is made on the number
            // here.
            if (editable != null && editable.length() > 0) {
                isShowDeleteBtn.set(true);
                btnClickable.set(true);
                digitalMobile.set(editable.toString());
            } else {
                isShowDeleteBtn.set(false);
                btnClickable.set(false);
                digitalMobile.set("");
            }
        }
    };

    public BindingCommand btnBackOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", "actionBack");
            postEvent(bundle);
        }
    });

    public BindingCommand btnNextOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            getSmsCode();
        }
    });

    private void getSmsCode() {
        // The dialog is opened with a message, and both callbacks below set it back to an empty
        // string.
        showLoadingDialog.setValue("获取短信验证码");
        LoginBiz.getSmsCode(digitalMobile.get(), "binding", "DXG").subscribe(new ConvertObserver<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Hands the subscription to the base class through addSubscribe.
                addSubscribe(disposable);
            }

            @Override
            public void onSuccess(String s) {
                showLoadingDialog.setValue("");
                showToast.setValue("获取短信验证码成功");
                Bundle bundle = new Bundle();
                bundle.putString("keyAction", "actionNext");
                // The view reads "actionNext" from the bundle and moves on; nothing is posted on
                // error, so the screen stays where it is.
                postEvent(bundle);
            }

            @Override
            public void onError(AppDataException e) {
                showLoadingDialog.setValue("");
                showToast.setValue(e.getErrMsg());
            }
        });
    }
}
