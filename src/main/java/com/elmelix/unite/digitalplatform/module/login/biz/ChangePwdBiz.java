/*
 * Wraps the change-password call as an RxJava Single. When subscribed, it encrypts both passwords
 * with AesChangePwdUtil and posts them to the changePwd endpoint. Success emits the raw response
 * string, and a server failure becomes an AppDataException carrying the error code and message.
 */
package com.elmelix.unite.digitalplatform.module.login.biz;

import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.utils.SchedulerHelper;
import com.elmelix.unite.comuser.utils.AesChangePwdUtil;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * 修改密码业务类
 */
public class ChangePwdBiz {

    public static Single<String> updatePwdByOldPwd(String oldPwd, String newPwd) {
        // Nothing is sent until subscription, and each subscription sends a fresh request; the
        // result then passes through the same applySingleSchedulers transformer as the other login
        // requests.
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(final SingleEmitter<String> emitter) throws Exception {

                ComRequestConfig config = new ComRequestConfig();
                // Unlike the other login requests, no setHost call is made here, so the config
                // keeps whatever host it starts with.
                config.setUrl("/resource/res/changePwd")
                        .setBodyParam("oldPwd", AesChangePwdUtil.getPwdByEncrypt(oldPwd))
                        .setBodyParam("newPwd", AesChangePwdUtil.getPwdByEncrypt(newPwd));

                // Success passes the response string on unparsed, and failure keeps the server's
                // code and message inside the exception.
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
