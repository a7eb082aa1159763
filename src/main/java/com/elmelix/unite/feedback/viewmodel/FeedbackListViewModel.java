/*
 * Backs one tab of the feedback list, either processing or another tab such as complete, holding
 * an observable list of item models fed from the service, the local Room database and local
 * broadcasts. init chooses the source. The processing tab fetches from the service at once and
 * registers a receiver for newly added feedback. Other tabs observe a LiveData query over a local
 * date window. A refresh fetches the window ending now and prepends new items, and load-more steps
 * one window back from the oldest shown item, trying the database before the service and
 * appending. Each remote result is merged through updateList, and unregister removes the receiver.
 */
package com.elmelix.unite.feedback.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.elmelix.basestore.feedbackstorge.FeedbackLocalDbHelper;
import com.elmelix.basestore.tables.FeedbackItemBean;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.bindingcollectionadapter.ItemBinding;
import com.elmelix.unite.arch.bindingcollectionadapter.OnItemBind;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.user.H5TokenManager;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.feedback.BR;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.biz.FeedbackListBiz;
import com.elmelix.unite.feedback.config.ComConstants;
import com.elmelix.unite.feedback.model.FeedbackItemModel;
import com.elmelix.unite.updatemodule.util.DateUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FeedbackListViewModel extends BaseViewModel {
    /**
     * The key and value put in the event bundle that tells the view a refresh or load has
     * finished.
     */
    public final static String REFRESH_LOADING = "refresh_loading";
    public final static String EVENT_NAME = "event_name";
    private FeedbackListBiz feedbackListBiz = new FeedbackListBiz();
    private ComConstants.TabType listType = ComConstants.TabType.TAB_PROCESSING;
    /**
     * Length of each date window, passed negated to DateUtils.getSectionDate to find the window's
     * start.
     */
    private int timeSpan = 30;
    /**
     * Only created for the processing tab. On other tabs it stays null, which unregister checks.
     */
    private FeedbackReceiver receiver;

    /**
     * Starts true. Every shown path that adds items sets it to false, and none sets it back.
     */
    public ObservableBoolean nodata = new ObservableBoolean(true);
    public ObservableList<FeedbackItemModel> observableList = new ObservableArrayList<>();
    public ItemBinding<FeedbackItemModel> itemBinding = ItemBinding.of(new OnItemBind<FeedbackItemModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, FeedbackItemModel item) {
            itemBinding.set(BR.itemmodel, R.layout.view_item_feedback_card);
        }
    });

    /**
     * The type stored here also decides getTypeStr's status code and the type sent to the service.
     */
    public void init(ComConstants.TabType type) {
        this.listType = type;
        if (type == ComConstants.TabType.TAB_PROCESSING) {
            //初始化处理中的客诉需要实时加载
            refreshFeedbackList();
            receiver = new FeedbackReceiver();
            IntentFilter filter = new IntentFilter("com.elmelix.next.action.addfeedback");
            LocalBroadcastManager.getInstance(AppContext.getAppContext().getApplicationContext()).registerReceiver(receiver, filter);
        } else {
            String endDate = DateUtils.getDate();
            String startDate = DateUtils.getSectionDate(null, -timeSpan);
            //只获取本地数据库的数据，下拉的时候从service获取
            LiveData<List<FeedbackItemBean>> data = FeedbackLocalDbHelper.getInstance().getRoomDB().getFeedbackDao()
                    .queryFeedbackItemListByTimeLieData(UserInfoManager.getInstance().getCourierUserInfo().getEmpNum(), getTypeStr(), startDate, endDate);
            // The observer follows getLifecycleOwner's lifecycle. Each non-empty result replaces
            // the whole list, while a null or empty result leaves the list and nodata unchanged.
            data.observe(getLifecycleOwner(), new Observer<List<FeedbackItemBean>>() {
                @Override
                public void onChanged(@Nullable List<FeedbackItemBean> list) {
                    if (list != null && !list.isEmpty()) {
                        List<FeedbackItemModel> modelList = new ArrayList<>();
                        for (FeedbackItemBean feedbackItemBean : list) {
                            modelList.add(new FeedbackItemModel(FeedbackListViewModel.this, feedbackItemBean));
                        }
                        observableList.clear();
                        observableList.addAll(modelList);
                        nodata.set(false);
                    }
                }
            });
        }
    }

    /**
     * 根据类型返回约定值
     */
    private String getTypeStr() {
        // Gives the status code string that updateList compares with each bean's taskStatusCode.
        // Any tab other than complete gets the same value as processing.
        if (listType == ComConstants.TabType.TAB_PROCESSING) {
            return "1001";
        } else if (listType == ComConstants.TabType.TAB_COMPLETE) {
            return "1002";
        } else {
            return "1001";
        }
    }

    /**
     * 下拉刷新，直接从service拉取进行展示
     */
    public void refreshFeedbackList() {
        // The window ends at today and starts timeSpan earlier. Passing isPull as true places new
        // items at the front.
        String endDate = DateUtils.getDate();
        String startDate = DateUtils.getSectionDate(null, -timeSpan);
        getListDate(startDate, endDate, true);
    }


    /**
     * 上拉加载
     * 首先从数据库中拉取数据
     * 如果没有数据再从service拉取并且更新
     */
    public void loadMoreAnnoutList() {
        //正在处理的不需要加载更多
        if (listType == ComConstants.TabType.TAB_PROCESSING) {
            // The processing tab has no paging, but the event is still posted so the view can stop
            // its loading indicator.
            postRecycleViewCompleteEvent();
            return;
        }
        // An empty list has no oldest item, so only the completion event is posted. The last item is
        // the oldest, so the next window ends at its time.
        if (observableList.isEmpty()) {
            postRecycleViewCompleteEvent();
            return;
        }
        // The next window ends at this item's time, reformatted, and starts timeSpan before it.
        FeedbackItemModel model = observableList.get(observableList.size() - 1);
        String endDate = DateUtils.changeDateFormat6(model.time);
        String startDate = DateUtils.getSectionDate(model.time, -timeSpan);

        // A synchronous database query on the calling thread.
        List<FeedbackItemBean> list = FeedbackLocalDbHelper.getInstance().getRoomDB().getFeedbackDao()
                .queryFeedbackItemListByTime(UserInfoManager.getInstance().getCourierUserInfo().getEmpNum(),
                        getTypeStr(), startDate, endDate);
        // updateList returns false when nothing new was added, and then the same window is
        // requested from the service. Otherwise the local rows are enough, and completion is
        // posted at once.
        if (!updateList(list, false)) {
            getListDate(startDate, endDate, false);
        } else {
            postRecycleViewCompleteEvent();
        }
    }

    /**
     * With no token the method returns without a request and without posting the completion event.
     */
    private void getListDate(String startDate, String endDate, final boolean isPull) {
        String token = H5TokenManager.getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // The result is observed on the main thread, so updateList changes observableList on the
        // main thread.
        feedbackListBiz.getDataFromService(token, listType.getType(), startDate, endDate).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<List<FeedbackItemBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<FeedbackItemBean> list) {
                        updateList(list, isPull);
                    }

                    @Override
                    public void onError(Throwable e) {
                        //异常情况下需要返回给列表控件异常情况通知
                        postRecycleViewCompleteEvent();
                    }

                    @Override
                    public void onComplete() {
                        //最后需要刷新列表
                        postRecycleViewCompleteEvent();
                    }
                });
    }

    /**
     * The listType entry lets listeners tell which tab finished loading.
     */
    private void postRecycleViewCompleteEvent() {
        Bundle bundle = new Bundle();
        bundle.putString(EVENT_NAME, REFRESH_LOADING);
        bundle.putString("listType", listType.getType());
        postEvent(bundle);
    }

    /**
     * 更新列表，将不重复内容展示在列表中。
     * 如果重新从服务器拉取到了数据，则需要显示在列表的最前面，
     * 否则直接添加到列表的最后面
     *
     * @param bean    数据源
     * @param isPull 是否是定时刷新，如果是定时刷新，直接显示在最前面；否则呈现在最后面
     */
    private boolean updateList(List<FeedbackItemBean> bean, boolean isPull) {
        // Merges beans into the shown list and returns true only when at least one new model was
        // added. Removals alone still return false.
        List<FeedbackItemModel> needList = new ArrayList<>();
        // The loop walks this copy because it removes items from observableList while iterating.
        // Walking observableList itself would fail on modification.
        ObservableList<FeedbackItemModel> curList = new ObservableArrayList<>();
        curList.addAll(observableList);
        for (FeedbackItemBean feedbackItemBean : bean) {
            boolean notexist = true;
            for (FeedbackItemModel model : curList) {
                // A bean whose taskId is already shown counts as a duplicate unless its step
                // status has changed.
                if (model.bean.taskId == feedbackItemBean.taskId) {
                    //已经存在了，则判断终止期本地存在的还是从服务端更新数据
                    if (!getTypeStr().equals(feedbackItemBean.taskStatusCode)) {
                        //如果本地客诉的状态和服务器端状态不匹配，则需要删除改客诉
                        observableList.remove(model);
                    }
                    // A changed step status removes the old model and keeps notexist true, so the
                    // fresh bean is added again if its status code still matches this tab. A shown
                    // item whose status code no longer matches is removed and, when the step
                    // status is unchanged, not added back, so it leaves the tab.
                    if (!model.bean.taskStepStatus.equals(feedbackItemBean.taskStepStatus)) {
                        //任务状态改变了，则删除，并且重新获取改客诉内容，更新界面
                        observableList.remove(model);
                        notexist = true;
                    } else {
                        notexist = false;
                    }
                }
            }
            // Beans whose status code differs from this tab's are never added, even when new.
            if (getTypeStr().equals(feedbackItemBean.taskStatusCode) && notexist) {
                needList.add(new FeedbackItemModel(FeedbackListViewModel.this, feedbackItemBean));
            }
        }
        if (!needList.isEmpty()) {
            // New models are sorted newest first. For example, new items created at 09:00 and
            // 11:00 become [11:00, 09:00]. A pull places them ahead of the existing rows, and a
            // load-more places them after.
            orderList(needList);

            if (isPull) {
                observableList.addAll(0, needList);
            } else {
                observableList.addAll(needList);
            }
            nodata.set(false);
            return true;
        }
        return false;
    }

    /**
     * Orders by parsed createDate, newest first, with the same comparison used on the detail
     * screen.
     */
    private void orderList(List<FeedbackItemModel> needList) {
        Collections.sort(needList, new Comparator<FeedbackItemModel>() {
            @Override
            public int compare(FeedbackItemModel t1, FeedbackItemModel t2) {
                FeedbackItemBean bean1 = t1.bean;
                FeedbackItemBean bean2 = t2.bean;
                long time1 = DateUtils.date2TimeStamp(bean1.createDate, "yyyy-MM-dd HH:mm:ss");
                long time2 = DateUtils.date2TimeStamp(bean2.createDate, "yyyy-MM-dd HH:mm:ss");
                if (time1 < time2) {
                    return 1;
                } else if (time1 > time2) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
    }


    /**
     * Receives added feedback on the local broadcast action. It wraps the serialized "feedback"
     * extra in a one-item list and merges it as a pull, so a new item appears at the top.
     */
    private class FeedbackReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                FeedbackItemBean bean = (FeedbackItemBean) intent.getSerializableExtra("feedback");
                List<FeedbackItemBean> list = new ArrayList<>();
                list.add(bean);
                updateList(list, true);
            }
        }
    }

    /**
     * Does nothing on tabs that never registered a receiver. The field is not cleared afterwards.
     */
    public void unregister() {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(AppContext.getAppContext().getApplicationContext()).unregisterReceiver(receiver);
        }
    }

    /**
     * Tapping the empty state runs the same service refresh as a pull-down.
     */
    public BindingCommand noDataClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            refreshFeedbackList();
        }
    });
}
