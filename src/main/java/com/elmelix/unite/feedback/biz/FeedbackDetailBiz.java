/*
 * Asks the service for one task's detail and turns the answer into a single-item stream. The
 * request starts on subscription, and the callback emits the parsed bean and completes, or fails.
 * Nothing here picks a scheduler, so callers set threads themselves.
 */
package com.elmelix.unite.feedback.biz;

import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.user.H5TokenManager;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.feedback.model.FeedbackDetailBean;

import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * One feedback task with its handling steps, from the service.
 */
public class FeedbackDetailBiz {

    /**
     * Every subscription sends a new request; the result is not cached.
     */
    public Observable<FeedbackDetailBean> getDataFromService(final String taskId) {
        return Observable.create(new ObservableOnSubscribe<FeedbackDetailBean>() {
            @Override
            public void subscribe(final ObservableEmitter<FeedbackDetailBean> emitter) {
                HashMap<String, Object> params = new HashMap<>();
                // The token is read at subscription time, so a token refreshed between creating
                // and subscribing to the stream is the one sent.
                params.put("token", H5TokenManager.getToken());
                params.put("taskId", taskId);
                ComRequestManager.sendPostHttpRequest(new ComRequestConfig()
                        .setUrl(URLUtil.getTSUrl("/sgs-gateway-sync/syncquery/queryIncidentDetail"))
                        .setBodyParam(params), new ICallBack() {
                    @Override
                    public void onSuccess(int id, String result) {
                        FeedbackDetailBean bean;
                        // Malformed JSON does not throw to the request layer; it is passed to the
                        // subscriber as an error.
                        try {
                            bean = GsonUtils.json2Bean(result, FeedbackDetailBean.class);
                        } catch (Exception e) {
                            emitter.onError(e);
                            return;
                        }
                        // An empty or "null" body can parse to null; it becomes an
                        // AppDataException naming the task instead of an item.
                        if (bean == null) {
                            emitter.onError(new AppDataException("no detail of task " + taskId));
                            return;
                        }
                        // At most one item is ever emitted, and onComplete follows it right away.
                        emitter.onNext(bean);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailed(int id, String errorCode, String msg) {
                        // The service's error code and message are kept on the exception so
                        // callers can show or branch on them.
                        emitter.onError(new AppDataException(errorCode, msg));
                    }
                });
            }
        });
    }
}
