/*
 * Loads one pickup task's stored detail for the current user and publishes it through taskDetail.
 * getTaskDetail reads the task's JSON text from PickupTaskDbHelper by user id and task id, parses
 * it into a PickupTaskResp with GsonUtils, and posts the result. Any thrown error posts null
 * instead, so observers must handle a null detail.
 */
package com.elmelix.taskhistory.vm;

import com.elmelix.taskhistory.bean.pickup.PickupTaskResp;
import com.elmelix.taskhistory.db.PickupTaskDbHelper;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.bus.event.SingleLiveEvent;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.utils.RxUtils;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;

import rx.Observable;
import rx.Subscriber;

/**
 * 揽件交接：任务详情页
 */
public class TakeHistoryDetailVM extends BaseViewModel {
    /**
     * Single-shot result of getTaskDetail: the parsed pickup bean, or null when the read or the
     * parse throws.
     */
    public SingleLiveEvent<PickupTaskResp> taskDetail = new SingleLiveEvent<>();

    /**
     * @param taskId 根据任务id--获取任务详情
     */
    public void getTaskDetail(final String taskId) {
        Observable.create(new Observable.OnSubscribe<PickupTaskResp>() {
            @Override
            public void call(Subscriber<? super PickupTaskResp> subscriber) {
                // The user id is taken when the observable runs, not when getTaskDetail is called.
                String userId = UserInfoManager.getInstance().getUserId();
                String ret = PickupTaskDbHelper.getInstance(AppContext.getAppContext()).getTaskContent(userId, taskId);
                // Parsing runs inside the observable, so a malformed JSON exception is routed to
                // onError instead of escaping to the caller.
                subscriber.onNext(GsonUtils.json2Bean(ret, PickupTaskResp.class));
                subscriber.onCompleted();
            }
        }).compose(RxUtils.<PickupTaskResp>applySchedulers()).subscribe(new Subscriber<PickupTaskResp>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failure is reported as a null detail on the same event rather than as a
                // distinct error.
                taskDetail.postValue(null);
            }

            @Override
            public void onNext(PickupTaskResp pickupTaskResp) {
                taskDetail.postValue(pickupTaskResp);
            }
        });
    }
}
