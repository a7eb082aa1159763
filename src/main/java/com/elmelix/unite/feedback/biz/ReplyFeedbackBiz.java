/*
 * Posts a reply to a feedback task with its title, text and the ids of photos already uploaded,
 * and emits the service's answer once. The request is sent when the stream is subscribed.
 */
package com.elmelix.unite.feedback.biz;

import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.user.H5TokenManager;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.feedback.model.PhotoPathBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Sends a courier's reply to a feedback task, with the ids of the photos attached.
 */
public class ReplyFeedbackBiz {

    /**
     * Only the static method is used; no instances are made.
     */
    private ReplyFeedbackBiz() {
    }

    /**
     * Emits the service's answer on the main thread.
     */
    public static Observable<String> sendReplyFeedbackRequest(final String taskId, final String content, final String title,
                                                              final List<PhotoPathBean> photos) {
        // Only observeOn is applied, so the request is started on the subscribing thread and only
        // its result and errors arrive on the main thread.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // The list is rebuilt on every subscription from the current state of photos.
                List<String> attachments = new ArrayList<>();
                for (PhotoPathBean photo : photos) {
                    // Photos without a file id are left out; for example, three photos of which
                    // one has no id give two attachments, and none give an empty list.
                    if (photo.getImgFileId() != null) {
                        attachments.add(photo.getImgFileId());
                    }
                }
                HashMap<String, Object> params = new HashMap<>();
                params.put("token", H5TokenManager.getToken());
                params.put("taskId", taskId);
                params.put("title", title);
                params.put("content", content);
                // An empty list is still sent, so the attachments key is always present in the
                // body.
                params.put("attachments", attachments);
                ComRequestManager.sendPostHttpRequest(new ComRequestConfig()
                        .setUrl(URLUtil.getTSUrl("/sgs-gateway-sync/syncquery/replyIncidents"))
                        .setBodyParam(params), new ICallBack() {
                    @Override
                    public void onSuccess(int id, String result) {
                        // The raw body is emitted unparsed; reading it is up to the subscriber.
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailed(int id, String errorCode, String msg) {
                        // No item is emitted on failure; the code and message go to the subscriber
                        // as an AppDataException.
                        subscriber.onError(new AppDataException(errorCode, msg));
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }
}
