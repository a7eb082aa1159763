/*
 * Checks an ID card number with the login host as an RxJava Single. When subscribed, it encrypts
 * the number with AESCoder and posts it to checkIdentity. Success emits the raw response string,
 * and failure emits an AppDataException with the server's code and message.
 */
package com.elmelix.unite.digitalplatform.module.login.biz;

import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.utils.SchedulerHelper;
import com.elmelix.unite.comuser.utils.AESCoder;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public class VerifyIdBiz {

    /**
     * 身份证号校验
     *
     * @param cardId 身份证号
     */
    public static Single<String> verifyId(String cardId) {
        // Encryption happens inside subscribe, so an exception thrown by AESCoder.encrypt fails
        // the Single through onError instead of reaching the caller of verifyId.
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(final SingleEmitter<String> emitter) throws Exception {

                ComRequestConfig config = new ComRequestConfig();
                config.setHost(HostManagerUtil.getRdmsLoginHost())
                        .setUrl("/resource/digitalUser/checkIdentity")
                        .setBodyParam("cardId", AESCoder.encrypt(cardId, "YOUR_AES_KEY"));

                // Either callback ends the Single. The result then goes through the same
                // applySingleSchedulers transformer as the other login requests.
                ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
                    @Override
                    public void onSuccess(int requestId, String result) {
                        emitter.onSuccess(result);
                    }

                    @Override
                    public void onFailed(int requestId, String errorCode, String errorMsg) {
                        emitter.onError(new AppDataException(errorCode, errorMsg));
                    }

                });
            }
        }).compose(SchedulerHelper.<String>applySingleSchedulers());
    }
}
