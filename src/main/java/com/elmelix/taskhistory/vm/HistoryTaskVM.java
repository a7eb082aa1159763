/*
 * Backs a two-tab history screen: it counts the current user's pickup and delivery tasks for a day
 * and switches the active tab on click. countTasks queries PickupTaskDbHelper and
 * DeliveryTaskDbHelper only when the day is today and otherwise yields zeros. tabCount always
 * receives a two-element array, pickup at index 0 and delivery at index 1, including {0, 0} on
 * error. Each click command sets selectTabPos and posts switchFragment with the same index, so the
 * bound tab highlight and the shown fragment stay in step.
 */
package com.elmelix.taskhistory.vm;

import android.databinding.ObservableField;

import com.elmelix.taskhistory.db.DeliveryTaskDbHelper;
import com.elmelix.taskhistory.db.PickupTaskDbHelper;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.bus.event.SingleLiveEvent;
import com.elmelix.unite.artemis.util.DateUtils;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.utils.RxUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;

import rx.Observable;
import rx.Subscriber;

/**
 * 获取历史任务数目
 */
public class HistoryTaskVM extends BaseViewModel {
    //任务数--index==0:揽件数，index==1：交接数
    public SingleLiveEvent<int[]> tabCount = new SingleLiveEvent<>();

    //切换Fragment:0-揽件，1-交接
    public SingleLiveEvent<Integer> switchFragment = new SingleLiveEvent<>();

    //当前选中的页签:0-揽件，1-交接
    public ObservableField<Integer> selectTabPos = new ObservableField<>(0);

    /**
     * 用以计算揽派件数目
     *
     * @param day 某天
     */
    public void countTasks(final String day) {
        Observable.create(new Observable.OnSubscribe<int[]>() {
            @Override
            public void call(Subscriber<? super int[]> subscriber) {
                int[] ret;
                // There is no empty-day shortcut here, unlike the list loaders, so whether an
                // empty day is counted depends on DateUtils.isToday alone.
                if (DateUtils.isToday(day)) {
                    String userId = UserInfoManager.getInstance().getUserId();
                    // Element order must match the tab indexes: pickup count first for tab 0,
                    // delivery count second for tab 1.
                    ret = new int[]{PickupTaskDbHelper.getInstance(AppContext.getAppContext()).countTasks(userId)
                            , DeliveryTaskDbHelper.getInstance(AppContext.getAppContext()).countTasks(userId)};
                } else {
                    ret = new int[]{0, 0};
                }
                subscriber.onNext(ret);
                subscriber.onCompleted();
            }
        }).compose(RxUtils.<int[]>applySchedulers()).subscribe(new Subscriber<int[]>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // On error, zeros are posted rather than null, so observers can always index both
                // elements.
                tabCount.postValue(new int[]{0, 0});
            }

            @Override
            public void onNext(int[] counts) {
                tabCount.postValue(counts);
            }
        });
    }

    //切换页签-揽件
    public BindingCommand onRecClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The bound field changes at once, while the fragment switch is delivered through the
            // event. Both use 0 for the pickup tab.
            selectTabPos.set(0);
            switchFragment.postValue(0);
        }
    });

    //切换页签-交接
    public BindingCommand onDeliveryClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Index 1 selects the delivery tab, matching the second element of tabCount.
            selectTabPos.set(1);
            switchFragment.postValue(1);
        }
    });
}
