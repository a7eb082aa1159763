/*
 * Reads the current user's delivery task list from DeliveryTaskDbHelper and publishes it through
 * taskList. Only an empty day, or a day that DateUtils.isToday accepts, leads to a query. Any
 * other day posts null without touching the database, and an error also posts null. The query
 * string is passed to the database helper unchanged.
 */
package com.elmelix.taskhistory.vm;

import com.sf.utils.StringUtils;
import com.elmelix.taskhistory.db.DeliveryTaskDbHelper;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.bus.event.SingleLiveEvent;
import com.elmelix.unite.artemis.util.DateUtils;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.utils.RxUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * 获取交接任务列表
 */
public class DeliveryTasksVM extends BaseViewModel {
    /**
     * Receives the list of row maps from loadTaskList, or null for a day other than today and for
     * any error.
     */
    public SingleLiveEvent<List<Map<String, Object>>> taskList = new SingleLiveEvent<>();

    /**
     * 从DB中读取揽派件交接任务列表
     *
     * @param queryStr 查询条件
     */
    public void loadTaskList(final String day, final String queryStr) {
        Observable.create(new Observable.OnSubscribe<List<Map<String, Object>>>() {
            @Override
            public void call(Subscriber<? super List<Map<String, Object>>> subscriber) {
                List<Map<String, Object>> ret = null;
                // A day of "" or null is treated like today. For a day that isToday rejects, ret
                // stays null and that null is posted as the list.
                if (StringUtils.isEmpty(day) || DateUtils.isToday(day)) {
                    String userId = UserInfoManager.getInstance().getUserId();
                    // The query string goes through as given, and the last two arguments are
                    // always 0 here.
                    ret = DeliveryTaskDbHelper.getInstance(AppContext.getAppContext()).getTaskList(userId, queryStr, 0, 0);
                }
                subscriber.onNext(ret);
                subscriber.onCompleted();
            }
        }).compose(RxUtils.<List<Map<String, Object>>>applySchedulers()).subscribe(new Subscriber<List<Map<String, Object>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // An error posts null, which observers cannot tell apart from the null posted for
                // a day other than today.
                taskList.postValue(null);
            }

            @Override
            public void onNext(List<Map<String, Object>> list) {
                taskList.postValue(list);
            }
        });
    }
}
