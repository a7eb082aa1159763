/*
 * Loads the detail of one feedback task from the service and exposes it as bindable text fields
 * plus a list of step content items. init stores the task status and then subscribes on the io
 * scheduler, observing on the main thread. Each emitted bean goes through updateUi, which fills
 * the text fields and hands the steps to setList. setList flattens every step's content into item
 * models, sorts them newest first, replaces the list and sets the button and tip flags. Errors
 * produce no change to the screen state.
 */
package com.elmelix.unite.feedback.viewmodel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;

import com.elmelix.basestore.tables.FeedbackItemBean;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.bindingcollectionadapter.ItemBinding;
import com.elmelix.unite.arch.bindingcollectionadapter.OnItemBind;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.feedback.BR;
import com.elmelix.unite.feedback.R;
import com.elmelix.unite.feedback.biz.FeedbackDetailBiz;
import com.elmelix.unite.feedback.model.FeedbackDetailBean;
import com.elmelix.unite.feedback.model.FeedbackDetailItemModel;
import com.elmelix.unite.updatemodule.util.DateUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FeedbackDetailViewModel extends BaseViewModel {
    public TextObservableField content = new TextObservableField("");
    //处理进度按钮
    public ObservableBoolean btnShow = new ObservableBoolean(false);
    /**
     * Shows the empty hint; setList sets it to true exactly when no content item survives.
     */
    public ObservableBoolean tipShow = new ObservableBoolean(false);
    public TextObservableField createDate = new TextObservableField("");
    public TextObservableField user = new TextObservableField("");

    /**
     * setList reads this when deciding whether to show the button, so init stores it before
     * starting the request.
     */
    private int taskStatusCode;

    private FeedbackDetailBiz feedbackDetailBiz = new FeedbackDetailBiz();

    public ObservableList<FeedbackDetailItemModel> observableList = new ObservableArrayList<>();
    /**
     * Every row uses the same layout, bound through the itemmodel variable.
     */
    public ItemBinding<FeedbackDetailItemModel> itemBinding = ItemBinding.of(new OnItemBind<FeedbackDetailItemModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, FeedbackDetailItemModel item) {
            itemBinding.set(BR.itemmodel, R.layout.view_item_feedback_detail);
        }
    });

    public void init(String taskId, int taskStatusCode) {
        this.taskStatusCode = taskStatusCode;
        feedbackDetailBiz.getDataFromService(taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FeedbackDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FeedbackDetailBean feedbackDetailBean) {
                        updateUi(feedbackDetailBean);
                    }

                    // On error the fields keep their previous values and tipShow is not touched.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void updateUi(FeedbackDetailBean feedbackDetailBean) {
        content.set(feedbackDetailBean.content);
        createDate.set(feedbackDetailBean.createDate);
        // For example, ownerName "Name" and owner "42" give "Name(42)".
        user.set(feedbackDetailBean.ownerName + "(" + feedbackDetailBean.owner + ")");
        setList(feedbackDetailBean.taskStepList);
    }

    private void setList(List<FeedbackDetailBean.StepItem> taskStepList) {
        List<FeedbackDetailItemModel> list = new ArrayList<>();
        for (FeedbackDetailBean.StepItem stepItem : taskStepList) {
            // Null steps and steps with no content add nothing to the list.
            if (stepItem == null || stepItem.contentList == null || stepItem.contentList.isEmpty()) {
                continue;
            }
            for (FeedbackDetailBean.ContentItem contentItem : stepItem.contentList) {
                if (contentItem == null) {
                    continue;
                }
                // Copies the step's name onto each of its content items, so every row carries the
                // step it came from.
                contentItem.stepName = stepItem.stepName;
                list.add(new FeedbackDetailItemModel(this, contentItem));
            }
        }
        // The sort runs before publishing, so the bound list changes only once.
        orderList(list);
        // Clearing first makes each response replace the earlier rows rather than add to them.
        observableList.clear();
        observableList.addAll(list);
        // The button appears only for a task still in progress that has at least one item. Nothing
        // in this class sets it back to false.
        if (taskStatusCode == FeedbackItemBean.StatusType.PROGESSING && list.size() > 0) {
            btnShow.set(true);
        }
        tipShow.set(list.size() > 0 ? false : true);
    }

    /**
     * Sorts by createDate, parsed with the pattern yyyy-MM-dd HH:mm:ss, newest first. For example,
     * 10:00 against 09:00 gives time1 > time2, which returns -1 and puts 10:00 first.
     * Collections.sort is stable, so items with equal times keep their flattened order.
     */
    private void orderList(List<FeedbackDetailItemModel> list) {
        Collections.sort(list, new Comparator<FeedbackDetailItemModel>() {
            @Override
            public int compare(FeedbackDetailItemModel t1, FeedbackDetailItemModel t2) {
                FeedbackDetailBean.ContentItem bean1 = t1.bean;
                FeedbackDetailBean.ContentItem bean2 = t2.bean;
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
}
