/*
 * Loads one delivery task's stored detail for the current user and publishes it through
 * taskDetail. getTaskDetail reads the task's JSON text from DeliveryTaskDbHelper by user id and
 * task id, turns it into a DeliveryTaskResp with GsonUtils, and posts the bean. A thrown error
 * posts null instead, so observers must handle a null detail.
 */
package com.elmelix.taskhistory.vm;

import com.elmelix.taskhistory.bean.delivery.DeliveryTaskResp;
import com.elmelix.taskhistory.db.DeliveryTaskDbHelper;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.bus.event.SingleLiveEvent;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.utils.RxUtils;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;

import rx.Observable;
import rx.Subscriber;

/**
 * 交接历史任务详情
 */
public class DeliveryHistoryDetailVM extends BaseViewModel {
    /**
     * Single-shot result of getTaskDetail: the parsed bean, or null when the read or the parse
     * throws.
     */
    public SingleLiveEvent<DeliveryTaskResp> taskDetail = new SingleLiveEvent<>();

    public void getTaskDetail(final String taskId, final String fromPage) {
        Observable.create(new Observable.OnSubscribe<DeliveryTaskResp>() {
            @Override
            public void call(Subscriber<? super DeliveryTaskResp> subscriber) {
                String userId = UserInfoManager.getInstance().getUserId();
                // The user id is read when the observable runs, so the current user at that moment
                // decides which stored task is returned.
                String ret = DeliveryTaskDbHelper.getInstance(AppContext.getAppContext()).getTaskContent(userId, taskId);
                // Parsing happens inside the observable, so a parse exception reaches onError
                // below rather than the caller of getTaskDetail.
                subscriber.onNext(GsonUtils.json2Bean(ret, DeliveryTaskResp.class));
                subscriber.onCompleted();
            }
        }).compose(RxUtils.<DeliveryTaskResp>applySchedulers()).subscribe(new Subscriber<DeliveryTaskResp>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failure is reported as a null value on the same event, not as a separate error
                // signal.
                taskDetail.postValue(null);
            }

            @Override
            public void onNext(DeliveryTaskResp deliveryTaskResp) {
                taskDetail.postValue(deliveryTaskResp);
            }
        });
    }
}
