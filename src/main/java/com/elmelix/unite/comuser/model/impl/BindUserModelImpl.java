/*
 * Wraps the bind and unbind POST endpoints as RxJava Observables. Each subscription builds a new
 * ComRequestConfig with a single body field holding the username and sends it through
 * ComRequestManager. On success, the raw response text goes to the subscriber and is logged. On
 * failure, the server's error code and message are wrapped in an AppDataException.
 */
package com.elmelix.unite.comuser.model.impl;

import android.util.Log;

import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.comuser.model.BindUserModel;

import rx.Observable;
import rx.Subscriber;

public class BindUserModelImpl implements BindUserModel {

    @Override
    public Observable<String> bind(final String username) {
        // Observable.create defers the work, so the POST is sent only when someone subscribes, and
        // each further subscription sends it again.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ComRequestConfig requestConfig = new ComRequestConfig();
                // No host is set on this request, unlike the checkSmsCode request in
                // FindPwdModelImpl.
                requestConfig.setUrl("/resource/digitalUser/bindSFer");
                // Binding sends the name under "bindUsername", while unBind uses "sgs-username";
                // each endpoint expects its own key.
                requestConfig.setBodyParam("bindUsername", username);
                ComRequestManager.sendPostHttpRequest(requestConfig, new ICallBack() {
                    @Override
                    public void onSuccess(int code, String response) {
                        // The response is handed on as raw text for the caller to parse, then also
                        // written to the debug log.
                        subscriber.onNext(response);
                        Log.d("yanzhengma", response);
                    }

                    @Override
                    public void onFailed(int code, String errorCode, String errorMsg) {
                        // The integer code is dropped; only the string error code and the message
                        // reach the subscriber.
                        subscriber.onError(new AppDataException(errorCode, errorMsg));
                    }
                });
            }
        });
    }

    @Override
    public Observable<String> unBind(final String username) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                ComRequestConfig requestConfig = new ComRequestConfig();
                requestConfig.setUrl("/resource/digitalUser/commUnbind");
                // This key differs from the one used by bind, so the two methods cannot share one
                // body-building step.
                requestConfig.setBodyParam("sgs-username", username);
                ComRequestManager.sendPostHttpRequest(requestConfig, new ICallBack() {
                    @Override
                    public void onSuccess(int code, String response) {
                        subscriber.onNext(response);
                        Log.d("yanzhengma", response);
                    }

                    @Override
                    public void onFailed(int code, String errorCode, String errorMsg) {
                        // Failures here are reported the same way as in bind, through onError with
                        // an AppDataException.
                        subscriber.onError(new AppDataException(errorCode, errorMsg));
                    }
                });
            }
        });
    }
}
