/*
 * Requests an SMS verification code as an RxJava Single. The phone, function type and platform
 * type are posted to getSmsCode on the login host. Success emits the raw response string, and
 * failure logs the server message before emitting an AppDataException.
 */
package com.elmelix.unite.digitalplatform.module.login.biz;

import com.sf.utils.LogUtils;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.utils.SchedulerHelper;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public class VerifyCodeBiz {

    /**
     * 获取短信验证码
     *
     * @param phone 手机号
     * @param appType  用于哪个platform校验
     * @param functionType  功能类型
     */
    public static Single<String> getVerifyCode(String phone,String functionType, String appType) {
        // Sending is deferred until subscription, so each subscribe sends another SMS request.
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(final SingleEmitter<String> emitter) throws Exception {

                ComRequestConfig config = new ComRequestConfig();
                // The host comes from HostManagerUtil.getRdmsLoginHost, the same one the code
                // check uses; the phone goes under the mobile key.
                config.setHost(HostManagerUtil.getRdmsLoginHost())
                        .setUrl("/resource/fxd/getSmsCode")
                        .setBodyParam("mobile", phone)
                        .setBodyParam("functionType", functionType)
                        .setBodyParam("appType", appType);

                ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
                    @Override
                    public void onSuccess(int requestId, String result) {
                        emitter.onSuccess(result);
                    }

                    @Override
                    public void onFailed(int requestId, String errorCode, String errorMsg) {
                        // Only the message is logged; the error code travels on in the exception.
                        LogUtils.e("获取验证码失败" ,errorMsg);
                        emitter.onError(new AppDataException(errorCode, errorMsg));
                    }

                });
            }
        }).compose(SchedulerHelper.<String>applySingleSchedulers());
    }

}
