/*
 * Drives identity checks with an employee number and an ID card number. The text watchers and
 * delete commands keep the two fields, their delete-button flags and the submit button in step
 * through updateBtnClickable. The verify command checks the trimmed input and calls
 * LoginBiz.checkIdentity. On success it stores the card number and posts a page event to the code
 * page when the response carries a mobile number, or to the phone-binding page when it does not.
 */
package com.elmelix.unite.digitalplatform.module.login.viewmodel;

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
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.UserCheckIdentityRespBean;
import com.elmelix.unite.digitalplatform.module.login.api.LoginBiz;

import io.reactivex.disposables.Disposable;

/**
 * 身份验证页面(IdCardVerifyFragment): 工号 + 身份证号校验, 有隐私号码时去验证码页面, 否则去绑定手机页面
 */
public class IdCardVerifyViewModel extends BaseViewModel {

    public TextObservableField empNum = new TextObservableField("");
    public TextObservableField idCard = new TextObservableField("");
    /**
     * Each flag is true exactly when its field holds text; the watcher sets it and the delete
     * command clears it.
     */
    public ObservableField<Boolean> isShowDeleteBtn_empNum = new ObservableField<>(false);
    public ObservableField<Boolean> isShowDeleteBtn_idCard = new ObservableField<>(false);
    /**
     * True only when both fields hold text before trimming; the verify command trims them and
     * checks again.
     */
    public ObservableField<Boolean> btnClickable = new ObservableField<>(false);

    public TextWatcher textWatcher_empNum = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // A null Editable is stored as empty text, so the later get and trim calls work on a
            // string.
            empNum.set(s == null ? "" : s.toString());
            isShowDeleteBtn_empNum.set(!TextUtils.isEmpty(empNum.get()));
            updateBtnClickable();
        }
    };

    public TextWatcher textWatcher_idCard = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            idCard.set(s == null ? "" : s.toString());
            isShowDeleteBtn_idCard.set(!TextUtils.isEmpty(idCard.get()));
            updateBtnClickable();
        }
    };

    public BindingCommand btnDeleteOnClick_empNum = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The text, the flag and the button state are all reset directly in this command.
            empNum.set("");
            isShowDeleteBtn_empNum.set(false);
            updateBtnClickable();
        }
    });

    public BindingCommand btnDeleteOnClick_idCard = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            idCard.set("");
            isShowDeleteBtn_idCard.set(false);
            updateBtnClickable();
        }
    });

    /**
     * 返回登录页面
     */
    public BindingCommand btnLoginOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("page", "pageLogin");
            postEvent(bundle);
        }
    });

    public BindingCommand btnVerificationOnClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Example: an input of only spaces turns the button on, then trims to nothing here and
            // shows the employee-number prompt.
            final String emp = empNum.get().trim();
            final String card = idCard.get().trim();
            if (TextUtils.isEmpty(emp)) {
                showToast.setValue("请输入工号");
                return;
            }
            if (TextUtils.isEmpty(card)) {
                showToast.setValue("请输入身份证号");
                return;
            }
            showLoadingDialog.setValue("身份校验中...");
            // The card number goes first and the employee number second, which is the reverse of
            // the order on screen.
            LoginBiz.checkIdentity(card, emp)
                    .subscribe(new ConvertObserver<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onSuccess(String data) {
                            // Both callbacks set the loading field again before anything else.
                            showLoadingDialog.setValue("");
                            // A null bean gives an empty name and no mobile number, which sends
                            // the user to phone binding.
                            UserCheckIdentityRespBean bean = GsonUtils.json2Bean(data, UserCheckIdentityRespBean.class);
                            // The trimmed card number is saved under spKeyUserVID on every
                            // success, whichever page follows.
                            UserInfoManager.getInstance().saveUserIdCard(getContext(), "spKeyUserVID", card);
                            Bundle bundle = new Bundle();
                            // Both routes carry the trimmed employee number and the name from the
                            // response.
                            bundle.putString("keyEmpNum", emp);
                            bundle.putString("bundleUsername", bean == null ? "" : bean.getName());
                            String mobile = bean == null ? null : bean.getDigitalMobile();
                            if (TextUtils.isEmpty(mobile)) {
                                // 未绑定隐私号码, 先绑定手机
                                bundle.putString("page", "pageBindPhone");
                            } else {
                                // The mobile number from the response goes along with the event,
                                // together with the keyMobileNotNull flag.
                                bundle.putString("page", "pageVCode");
                                bundle.putString("bundlePhone", mobile);
                                bundle.putBoolean("keyMobileNotNull", true);
                            }
                            postEvent(bundle);
                        }

                        @Override
                        public void onError(AppDataException e) {
                            showLoadingDialog.setValue("");
                            // Errors show the server message and post no page event, so the user
                            // stays on this page.
                            showToast.setValue(e.getErrMsg());
                        }
                    });
        }
    });

    private void updateBtnClickable() {
        // Uses the untrimmed values, so the button matches exactly what was typed.
        btnClickable.set(!TextUtils.isEmpty(empNum.get()) && !TextUtils.isEmpty(idCard.get()));
    }
}
