/*
 * Unbinds a user's digital mobile number through one of two server calls, one keyed by employee
 * number and card id and one by mobile number and SMS code, then sends the screen to the
 * phone-binding page. Both entry methods store the username in a field, show a loading dialog,
 * subscribe to the matching LoginBiz call and hand its Disposable to addSubscribe. Each result
 * callback posts an empty string to the loading dialog and shows a toast. Only success moves on to
 * gotoBindMobilePage, which reads the stored username and sets LoginManager's sub-function type,
 * and VerificationCodeVM.getSmsCode later reads that value.
 */
package com.elmelix.unite.digitalplatform.module.login.viewmodel;

import android.os.Bundle;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.business.base.net.ConvertObserver;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.comuser.manager.LoginManager;
import com.elmelix.unite.comuser.utils.AESCoder;
import com.elmelix.unite.digitalplatform.module.login.api.LoginBiz;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import io.reactivex.disposables.Disposable;

public class UnbindDigitalMobileByCardVM extends BaseViewModel {

    /**
     * Set by both unbind methods and read only later in gotoBindMobilePage from the success
     * callback, so a second unbind call before the first returns replaces the name the first one
     * forwards.
     */
    public String username;

    /**
     * Action value that VerificationCodeVM posts under "keyAction" when its contact-us button is
     * pressed.
     */
    public static final String unbind_Digital_Mobile_By_Card = "unbindDigitalMobileByCard";

    /**
     * Action value that VerificationCodeVM posts under "keyAction" when checkSmsCode or
     * bindPhoneWithLogin fails with error code 20100189.
     */
    public static final String unbind_Digital_Mobile_By_Mobile = "unbindDigitalMobileByMobile";

    public void unbindDigitalMobileByCard(String cardId, String empNum, String username) {
        this.username = username;
        // postValue rather than setValue is used, so the callbacks can clear the dialog whatever
        // thread they run on.
        this.showLoadingDialog.postValue("正在进行解绑, 请稍等");
        String cardIdAes = AESCoder.encrypt(cardId, "YOUR_AES_KEY");
        DigitalplatformLogUtils.d("重新绑定手机号---unbindDigitalMobileByCard()---cardIdAes = %s, empNum = %s, cardId = %s"
                , cardIdAes
                , empNum
                , cardId);
        // The request takes the employee number first and the plain card id second.
        LoginBiz.unbindDigitalMobileByCard(empNum, cardId)
                .subscribe(new ConvertObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable with the base view model ties the request to
                        // the view model's subscription list.
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(String data) {
                        DigitalplatformLogUtils.d("重新绑定手机号---unbindDigitalMobileByCard()---onSuccess---cardIdAes = %s, empNum = %s, cardId = %s, result = %s"
                                , cardIdAes
                                , empNum
                                , cardId
                                , data);
                        showLoadingDialog.postValue("");
                        showToast.postValue("解绑成功");
                        // Navigation happens only here; on error the user stays on the current
                        // page with a failure toast.
                        gotoBindMobilePage(empNum);
                    }

                    @Override
                    public void onError(AppDataException e) {
                        DigitalplatformLogUtils.d("重新绑定手机号---unbindDigitalMobileByCard()---onError---cardIdAes = %s, empNum = %s, cardId = %s, exception = %s"
                                , cardIdAes
                                , empNum
                                , cardId
                                , e.getErrMsg());
                        showLoadingDialog.postValue("");
                        showToast.postValue("解绑失败: " + e.getErrMsg());
                    }
                });
    }

    /**
     * The SMS code goes to the server unchanged; only the log lines replace it with "***".
     */
    public void unbindDigitalMobileByMobile(String digitalMobile, String smsCode, String empNum, String username) {
        this.username = username;
        this.showLoadingDialog.postValue("正在进行解绑, 请稍等");
        // 验证码不写入日志
        DigitalplatformLogUtils.d("重新绑定手机号---unbindDigitalMobileByMobile()---digitalMobile = %s, smsCode = %s, username = %s"
                , digitalMobile
                , "***"
                , username);
        // Unlike the card path, this request carries no employee number, but empNum is still
        // forwarded to the bind page on success.
        LoginBiz.unbindDigitalMobileByMobile(digitalMobile, smsCode)
                .subscribe(new ConvertObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(String data) {
                        DigitalplatformLogUtils.d("重新绑定手机号---unbindDigitalMobileByMobile()---onSuccess---digitalMobile = %s, smsCode = %s, username = %s, result = %s"
                                , digitalMobile
                                , "***"
                                , username
                                , data);
                        showLoadingDialog.postValue("");
                        showToast.postValue("解绑成功");
                        gotoBindMobilePage(empNum);
                    }

                    @Override
                    public void onError(AppDataException e) {
                        DigitalplatformLogUtils.d("重新绑定手机号---unbindDigitalMobileByMobile()---onError---digitalMobile = %s, smsCode = %s, username = %s, exception = %s"
                                , digitalMobile
                                , "***"
                                , username
                                , e.getErrMsg());
                        showLoadingDialog.postValue("");
                        showToast.postValue("解绑失败: " + e.getErrMsg());
                    }
                });
    }


    /**
     * Builds the event for the phone-binding page from the stored username and the given employee
     * number.
     */
    private void gotoBindMobilePage(String empNum) {
        LoginManager.setSubFunctionType("subType1");
        Bundle bundle = new Bundle();
        bundle.putString("page", "pageBindPhone");
        bundle.putString("bundleUsername", username);
        bundle.putString("keyEmpNum", empNum);
        String functionType = LoginManager.getFunctionType();
        DigitalplatformLogUtils.d("重新绑定手机号---gotoBindMobilePage()---functionType = %s, username = %s, empNum = %s"
                , functionType
                , username
                , empNum);
        // Example: coming from forgot-password sets subType2, so VerificationCodeVM.getSmsCode
        // then requests a code with functionType "binding" instead of "resetPwd"; any other
        // function type ends as subType1.
        if ("typeForgetPwd".equals(functionType)) {
            LoginManager.setSubFunctionType("subType2");
        } else {
            LoginManager.setSubFunctionType("subType1");
        }
        // The posted bundle carries page "pageBindPhone", "bundleUsername" and "keyEmpNum" for
        // whoever handles the event.
        postEvent(bundle);
    }

}
