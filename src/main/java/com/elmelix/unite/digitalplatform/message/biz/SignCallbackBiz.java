/*
 * Reports a sign operation to a remote endpoint without waiting for the result. signCallback
 * subscribes to signRequest on the io scheduler. signRequest builds a JSON body from the courier's
 * employee number, the given status and the current time, then posts it with ComRequestManager.
 * The HTTP callback turns the reply into Observable events, but the subscriber's handlers are all
 * empty, so items, completion and errors have no effect.
 */
package com.elmelix.unite.digitalplatform.message.biz;

import com.google.gson.GsonBuilder;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.feedback.model.FeedbackDetailBean;
import com.elmelix.unite.messagemodule.utils.PushLogUtils;
import com.elmelix.unite.updatemodule.util.DateUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignCallbackBiz {

    //签收业务库码接口地址
    public static final String SIGN_CALLBACK_URL = "/ccpservices/signNotice/operation";
    /**
     * Response text treated the same as a missing body; equals makes the comparison
     * case-sensitive.
     */
    public static final String BACK_NULL = "null";

    /**
     * Nothing is sent until subscription, because Observable.create runs this body only then.
     */
    private Observable<String> signRequest(final String signStatus) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                Map<String, String> params = new HashMap<>();
                // If the user info is null this throws, and Observable.create routes the exception
                // to onError.
                params.put("empCode", UserInfoManager.getInstance().getCourierUserInfo()
                        .getEmpNum());
                params.put("operationType", signStatus);
                params.put("operationTime", DateUtils.getDateTime());
                // disableHtmlEscaping keeps characters such as < > = & literal instead of unicode
                // escapes.
                String sParams = new GsonBuilder().disableHtmlEscaping().create().toJson(params);
                PushLogUtils.d("####SignPay: signCallback sParams" + sParams);

                ComRequestConfig requestConfig = new ComRequestConfig();
                requestConfig.setHost(HostManagerUtil.getCCPSignHost())
                        .setUrl(URLUtil.getTSUrl(SIGN_CALLBACK_URL))
                        .setBodyParam(sParams.getBytes());
                ComRequestManager.sendPostHttpRequest(requestConfig, new ICallBack2() {
                    @Override
                    public void onSuccess(int responseCode, String responseContent) {
                        // A null body or the text null completes with no item.
                        if (responseContent == null || responseContent.equals(BACK_NULL)) {
                            emitter.onComplete();
                        } else {
                            PushLogUtils.d("####SignPay: signCallback onSuccess : " + responseContent);
                            FeedbackDetailBean feedbackDetailBean = GsonUtils.json2Bean(responseContent, FeedbackDetailBean.class);
                            // success is emitted only when parsing yields a bean, and onComplete
                            // follows either way, so an unparseable body also ends normally.
                            if (feedbackDetailBean != null) {
                                emitter.onNext("success");
                            }
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onFailed(int responseCode, String errorCode, String errorMessage, List<String> exceptions) {
                        PushLogUtils.d("####SignPay: signCallback onFailed errorCode:" + errorCode + "  errorMsg:" + errorMessage);
                        // Only errorMessage reaches onError; errorCode is just logged and
                        // responseCode is not used.
                        emitter.onError(new Throwable(errorMessage));

                    }
                });
            }
        });
    }

    public void signCallback(final String signStatus) {
        // subscribeOn io moves building and sending the request off the caller's thread, so
        // signCallback returns at once.
        signRequest(signStatus).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String s) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

}
