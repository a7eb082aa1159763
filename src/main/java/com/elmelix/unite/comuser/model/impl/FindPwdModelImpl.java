/*
 * Turns each account-recovery server call into an RxJava Observable that does its work when
 * subscribed. Every method follows one pattern: build a fresh ComRequestConfig with a path and
 * body fields, post it through ComRequestManager, then send the response text to onNext or turn
 * the failure into an AppDataException for onError. Sensitive fields are encrypted before they are
 * set: bindPhone and verifyID use AESCoder with a constant key string, and updatePwdByOldPwd uses
 * AesChangePwdUtil. checkUserIsNotExist is the only method that reads the response instead of
 * passing it straight on.
 */
package com.elmelix.unite.comuser.model.impl;

import android.util.Log;

import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.comuser.R;
import com.elmelix.unite.comuser.constans.UserErrorCode;
import com.elmelix.unite.comuser.model.FindPwdModel;
import com.elmelix.unite.comuser.utils.AESCoder;
import com.elmelix.unite.comuser.utils.AesChangePwdUtil;

import rx.Observable;
import rx.Subscriber;

public class FindPwdModelImpl implements FindPwdModel {

    /**
     * 用户名
     */
    private static final String USER_NAME = "username";

    public static final String TYPE_VERIFY_CODE_FIND_PWD = "1";

    @Override
    public Observable<String> checkUserIsNotExist(final String cellphone) {

        // No subscribeOn or observeOn is applied here, so any thread switching is left to the
        // caller or the request manager.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ComRequestConfig requestConfig = new ComRequestConfig();
                // Only this request passes its path through URLUtil.getTSUrl; every other method
                // here sets a bare path.
                requestConfig.setUrl(URLUtil.getTSUrl("/resource/mixRes/checkUser")).
                        setBodyParam("username", cellphone);
                ComRequestManager.sendPostHttpRequest(requestConfig, new ICallBack() {
                    @Override
                    public void onSuccess(int code, String response) {
                        // parseBoolean is true only for "true" in any letter case. So "false", an
                        // empty body, null or any other text all count as not existing and take
                        // the error branch.
                        Boolean isExist = Boolean.parseBoolean(response);//是否存在
                        if (isExist == false) {//不存在
                            // The error message is the username resource text, then the phone
                            // number, then the not-registered resource text, tagged with
                            // UserErrorCode.ERROR_USER_NOT_EXIST.
                            subscriber.onError(new AppDataException(UserErrorCode.ERROR_USER_NOT_EXIST,AppContext.
                                    getAppContext().getString(R.string.com_user_username)+cellphone
                                    + AppContext.getAppContext().getString(R.string.com_user_not_register)));
                        } else {
                            // Only a body that parses as true gets here, so the value emitted is
                            // always some casing of "true".
                            subscriber.onNext(response);
                        }
                    }

                    @Override
                    public void onFailed(int code, String errorCode, String errorMsg) {
                        subscriber.onNext(cellphone);
                    }
                });
            }
        });
    }

    @Override
    public Observable<String> getVerifyCode(final String phone, final String functionType, final String appType) {

        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ComRequestConfig requestConfig = new ComRequestConfig();
                // The phone is sent under "mobile" here, while checkVerifyCode sends it under
                // "digitalMobile"; each endpoint expects its own key.
                requestConfig.setUrl("/resource/fxd/getSmsCode");
                requestConfig.setBodyParam("mobile", phone);
                // functionType and appType are passed through as given; TYPE_VERIFY_CODE_FIND_PWD
                // is one public value available for functionType.
                requestConfig.setBodyParam("functionType", functionType);
                requestConfig.setBodyParam("appType", appType);
                ComRequestManager.sendPostHttpRequest(requestConfig, new ICallBack() {
                    @Override
                    public void onSuccess(int code, String response) {
                        subscriber.onNext(response);
                        // The reply is logged at debug level after it has been emitted, under the
                        // same tag that BindUserModelImpl uses.
                        Log.d("yanzhengma", response);
                    }

                    @Override
                    public void onFailed(int code, String errorCode, String errorMsg) {
                        subscriber.onError(new AppDataException(errorCode, errorMsg));
                    }
                });
            }
        });
    }

    @Override
    public Observable<String> checkVerifyCode(final String phone, final String functionType, final String appType, final String smsCode) {

        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ComRequestConfig requestConfig = new ComRequestConfig();
                // This is the only request in the class that sets its host explicitly, taking it
                // from HostManagerUtil.getRdmsLoginHost. The SMS code is sent as entered.
                requestConfig.setHost(HostManagerUtil.getRdmsLoginHost()).
                        setUrl("/resource/digitalUser/checkSmsCode").
                        setBodyParam("digitalMobile", phone).
                        setBodyParam("functionType", functionType).
                        setBodyParam("appType", appType).
                        setBodyParam("smsCode", smsCode);
                ComRequestManager.sendPostHttpRequest(requestConfig, new ICallBack() {
                    @Override
                    public void onSuccess(int code, String response) {
                        // Whatever the check endpoint returns is emitted without inspection, so
                        // deciding pass or fail is left to the caller.
                        subscriber.onNext(response);
                    }

                    @Override
                    public void onFailed(int code, String errorCode, String errorMsg) {
                        subscriber.onError(new AppDataException(errorCode, errorMsg));
                    }
                });
            }
        });
    }

    @Override
    public Observable<String> bindPhone(final String idCard, final String phone, final String smsCode, final String newPassword) {

        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ComRequestConfig requestConfig = new ComRequestConfig();
                // The ID card number and the new password are encrypted with AESCoder under the
                // same constant key before sending. The phone and SMS code go in plain text.
                requestConfig.setUrl("/resource/digitalUser/bindDigitalMobile").
                        setBodyParam("cardId", AESCoder.encrypt(idCard, "AES_KEY_PLACEHOLDER")).
                        setBodyParam("digitalMobile", phone).
                        setBodyParam("smsCode", smsCode).
                        setBodyParam("newPwd", AESCoder.encrypt(newPassword, "AES_KEY_PLACEHOLDER"));
                ComRequestManager.sendPostHttpRequest(requestConfig, new ICallBack() {
                    @Override
                    public void onSuccess(int code, String response) {
                        // The reply text is forwarded unchanged; any failure reported through the
                        // callback arrives as onError instead.
                        subscriber.onNext(response);
                    }

                    @Override
                    public void onFailed(int code, String errorCode, String errorMsg) {
                        subscriber.onError(new AppDataException(errorCode, errorMsg));
                    }
                });
            }
        });
    }


    @Override
    public Observable<String> verifyID(final String cardId, final String checkType) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ComRequestConfig requestConfig = new ComRequestConfig();
                // The card id is encrypted with the same AESCoder key as in bindPhone, so both
                // endpoints receive the same ciphertext format.
                requestConfig.setUrl("/resource/digitalUser/checkIdentity").
                        setBodyParam("cardId", AESCoder.encrypt(cardId, "AES_KEY_PLACEHOLDER"));
                ComRequestManager.sendPostHttpRequest(requestConfig, new ICallBack() {
                    @Override
                    public void onSuccess(int code, String response) {
                        subscriber.onNext(response);
                    }

                    @Override
                    public void onFailed(int code, String errorCode, String errorMsg) {
                        subscriber.onError(new AppDataException(errorCode, errorMsg));
                    }
                });
            }
        });
    }

    @Override
    public Observable<String> updatePwdByOldPwd(final String oldPassword, final String NewPassword) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ComRequestConfig requestConfig = new ComRequestConfig();
                // Both passwords go through AesChangePwdUtil.getPwdByEncrypt, a different helper
                // from the AESCoder calls above, so changing one scheme does not change the other.
                requestConfig.setUrl("/resource/res/changePwd").
                        setBodyParam("oldPwd", AesChangePwdUtil.getPwdByEncrypt(oldPassword)).
                        setBodyParam("newPwd", AesChangePwdUtil.getPwdByEncrypt(NewPassword)) ;
                ComRequestManager.sendPostHttpRequest(requestConfig, new ICallBack() {
                    @Override
                    public void onSuccess(int code, String response) {
                        subscriber.onNext(response);
                    }

                    @Override
                    public void onFailed(int code, String errorCode, String errorMsg) {
                        // As in every other method here, the callback's integer code is dropped
                        // and only errorCode and errorMsg reach the subscriber.
                        subscriber.onError(new AppDataException(errorCode, errorMsg));
                    }
                });
            }
        });
    }


}
