/*
 * Checks an SMS code with the login host as an RxJava Single. The phone, function type, platform
 * type and code go in the POST body. Success emits the raw response string, and failure emits an
 * AppDataException after first reporting it through ErrorUtil.
 */
package com.elmelix.unite.digitalplatform.module.login.biz;

import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.utils.ErrorUtil;
import com.elmelix.unite.business.utils.SchedulerHelper;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public class CodeVerifyBiz {

    /**
     * 校验短信验证码 方法
     *
     * @param phone    手机号
     * @param appType  校验的platform
     * @param smsCode  验证码
     */
    public static Single<String> checkVerificationCode(String phone, String functionType, String appType, String smsCode) {
        // The request is built and sent only on subscription, so each subscriber triggers its own
        // check.
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(final SingleEmitter<String> emitter) throws Exception {

                ComRequestConfig config = new ComRequestConfig();
                // The phone is sent under the digitalMobile key, while the code request in
                // VerifyCodeBiz uses mobile.
                config.setHost(HostManagerUtil.getRdmsLoginHost())
                        .setUrl("/resource/digitalUser/checkSmsCode")
                .setBodyParam("digitalMobile", phone)
                .setBodyParam("functionType", functionType)
                .setBodyParam("appType", appType)
                .setBodyParam("smsCode", smsCode);

                ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
                    @Override
                    public void onSuccess(int requestId, String result) {
                        emitter.onSuccess(result);
                    }

                    @Override
                    public void onFailed(int requestId, String errorCode, String errorMsg) {
                        // The failure is first handed to ErrorUtil. A second AppDataException with
                        // the same code and message then fails the Single, so subscribers still
                        // receive the error.
                        ErrorUtil.error(new AppDataException(errorCode, errorMsg));
                        emitter.onError(new AppDataException(errorCode, errorMsg));
                    }

                });
            }
        }).compose(SchedulerHelper.applySingleSchedulers());
    }
}
