/*
 * Backs the task list of one tab: it reads that tab's tasks from TaskStorage, writes each task's
 * distance from the courier's location into it, wraps the tasks as MultiRecycleItemModel rows and
 * sorts them per tab into observableList for data binding. On the unaccepted tab it also filters
 * them by reward type. Network refreshes and the get-bill action run through TaskRefreshOperation
 * on an IO thread and report back on the main thread only as Bundle events posted to the common
 * transform event; they leave observableList alone. init fixes the tab first; later, setTaskType
 * and setOrderType change the sort and filter and rebuild the rows from storage.
 */
package com.elmelix.thirdtaskplatform.viewmodel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;
import android.os.Bundle;

import com.elmelix.thirdtaskplatform.BR;
import com.elmelix.thirdtaskplatform.R;
import com.elmelix.thirdtaskplatform.TaskConstant;
import com.elmelix.thirdtaskplatform.bean.ThirdTaskBean;
import com.elmelix.thirdtaskplatform.biz.TaskRefreshOperation;
import com.elmelix.thirdtaskplatform.data.TaskStorage;
import com.elmelix.thirdtaskplatform.model.MultiRecycleItemModel;
import com.elmelix.thirdtaskplatform.utils.RefreshUtils;
import com.elmelix.thirdtaskplatform.utils.SfServicePlatformLogUtils;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.bindingcollectionadapter.ItemBinding;
import com.elmelix.unite.arch.bindingcollectionadapter.OnItemBind;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.bean.CourierLocationBean;
import com.elmelix.unite.business.user.CourierLocationManager;
import com.elmelix.unite.updatemodule.util.DateUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TTaskListViewModel extends BaseViewModel {

    /**
     * Sort choices for the unaccepted list, picked through setTaskType; the RIGHT_ values are its
     * reward filters, picked through setOrderType. Only orderBillList reads them, so they have no
     * effect on the other tabs.
     */
    private static final int LEFT_LIST_ORDER_TYPE_DEFAULT = 0;
    private static final int LEFT_LIST_ORDER_TYPE_DISTANCE = 1;
    private static final int LEFT_LIST_ORDER_TYPE_BONUS = 2;
    private static final int RIGHT_LIST_FILTER_TYPE_ALL = 0;
    private static final int RIGHT_LIST_FILTER_TYPE_CASH = 1;
    private static final int RIGHT_LIST_FILTER_TYPE_SCORE = 2;

    /**
     * The current sort and filter persist, so every later rebuild applies them until they are
     * changed.
     */
    private int mCurrentLeftOrderType = LEFT_LIST_ORDER_TYPE_DEFAULT;
    private int mCurrentRightFilterType = RIGHT_LIST_FILTER_TYPE_ALL;

    /**
     * With TAB_DEFAULT, refreshTaskList, loadMoreTaskList and orderList all take their default
     * branch and do nothing, so init or setTabType has to set a real tab first.
     */
    private TaskConstant.TabType tabType = TaskConstant.TabType.TAB_DEFAULT;

    private TaskRefreshOperation taskRefreshOperation = new TaskRefreshOperation();

    /**
     * fields for databinding
     */
    public ObservableBoolean selectmenu = new ObservableBoolean(false);
    /**
     * Starts true so the empty view shows until a non-empty list is bound; updateRecycleItem,
     * removeRecycleItem and clearRecycleItem keep it in step with observableList.
     */
    public ObservableBoolean nodata = new ObservableBoolean(true);
    public ObservableList<MultiRecycleItemModel> observableList =
        new ObservableArrayList<MultiRecycleItemModel>();
    /**
     * Every row, whatever its position, uses view_item_task_detail with its item bound to the
     * layout's detailmodel variable.
     */
    public ItemBinding<MultiRecycleItemModel> itemBinding =
        ItemBinding.of(new OnItemBind<MultiRecycleItemModel>() {
            @Override
            public void onItemBind(ItemBinding itemBinding, int position,
                MultiRecycleItemModel multiItem) {
                itemBinding.set(BR.detailmodel, R.layout.view_item_task_detail);
            }
        });
    /**
     * Keys and values of the Bundles posted to the transform event: EVENT_NAME holds
     * REFRESH_LOADING, SHOW_GET_BILL_LOADING or GET_BILL_RESULT, and GET_BILL_STATUS holds
     * getBill's boolean outcome.
     */
    public static final String EVENT_NAME = "event_name";
    public static final String REFRESH_LOADING = "refresh_loading";
    public static final String SHOW_GET_BILL_LOADING = "show_get_bill_loading";
    public static final String GET_BILL_RESULT = "get_bill_result";
    public static final String GET_BILL_STATUS = "get_bill_status";
    /**
     * Tapping the empty view starts a first-page request for the current tab.
     */
    public BindingCommand noDataClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            refreshTaskList();
        }
    });
    /**
     * fields for databinding end
     */

    public void init(TaskConstant.TabType type){
        // Only the unaccepted tab turns selectmenu on; nothing in this class sets it back to
        // false.
        this.tabType = type;
        if (tabType == TaskConstant.TabType.TAB_UNACCEPTASK){
            selectmenu.set(true);
        }
        TaskStorage.getInstance().getNewDataStatus(this.tabType);
        List<ThirdTaskBean> list = getCurrentList();
        // An empty cached list starts a first-page request, but that empty list is still bound at
        // once, so nodata stays true until the rows are rebuilt. The list must be non-null, since
        // updateRecycleItem(List) calls isEmpty on it.
        if (list.isEmpty()) {
            refreshTaskList();
        }
        updateRecycleItem(list);
    }

    public void setTabType(TaskConstant.TabType tabType) {
        this.tabType = tabType;
    }

    /**
     * Rebuilds the rows from the tab's stored list and returns true only when that list holds at
     * least one task, so a caller can tell whether anything was there.
     */
    public boolean updateRecycleItem() {
        SfServicePlatformLogUtils.d("updateRecycleItem");
        List<ThirdTaskBean> list = getCurrentList();
        boolean loadResult = false;
        if (list != null && !list.isEmpty()) {
            loadResult = true;
        }
        updateRecycleItem(list);
        return loadResult;
    }

    /**
     * Replaces every row with clear and then addAll; the new rows already carry distances and are
     * filtered and sorted by buildItemList. The list must be non-null.
     */
    public void updateRecycleItem(List<ThirdTaskBean> list) {
        if (list.isEmpty()) {
            nodata.set(true);
        } else {
            nodata.set(false);
        }
        observableList.clear();
        observableList.addAll(buildItemList(list));
    }

    /**
     * Appends one page. buildItemList sorts the new batch on its own, so the combined rows are not
     * re-sorted as a whole, and nodata is left as it was.
     */
    public void loadMoreRecycleItem(List<ThirdTaskBean> list) {
        if (list != null && !list.isEmpty()) {
            observableList.addAll(buildItemList(list));
        }
    }
    /**
     * Only the first bean is looked at, so list must hold at least one element, because get(0)
     * throws on an empty list. The first row with the same task id is removed.
     */
    public void removeRecycleItem(List<ThirdTaskBean> list) {
        ThirdTaskBean thirdTaskBean = list.get(0);
        if(thirdTaskBean != null){
            String taskid = thirdTaskBean.getTaskid();
            for(MultiRecycleItemModel model : observableList){
                if(taskid.equals(model.getThirdTaskBean().getTaskid())){
                    observableList.remove(model);
                    // Leaving the loop right after remove is required: going on with a for-each
                    // over the list just changed would throw ConcurrentModificationException.
                    break;
                }
            }
        }
        // nodata is only raised here, never cleared, since removing a row cannot make an empty
        // list non-empty.
        if (observableList.isEmpty()) {
            nodata.set(true);
        }

    }

    public void clearRecycleItem() {
        nodata.set(true);
        observableList.clear();
    }

    public void refreshTaskList() {
        SfServicePlatformLogUtils.d("refreshTaskList");
        switch (tabType) {
            case TAB_DOINGTASK:
            case TAB_COMPLETETASK:
                // Start 0 and end 1 ask for the first page, for both task tabs.
                getTaskList(tabType, 0, 1);
                break;
            case TAB_UNACCEPTASK:
                getBillList(tabType, 0, 1);
                break;
            default:
                break;
        }
    }

    public void loadMoreTaskList() {
        SfServicePlatformLogUtils.d("loadMoreTaskList");
        // Example: if storage reports page 2, the request goes out with start 2 and end 3.
        int pageNum = TaskStorage.getInstance().getPageNumber(tabType);
        switch (tabType) {
            case TAB_DOINGTASK:
            case TAB_COMPLETETASK:
                getTaskList(tabType, pageNum, pageNum + 1);
                break;
            case TAB_UNACCEPTASK:
                getBillList(tabType, pageNum, pageNum + 1);
                break;
            default:
                break;
        }
    }

    /**
     * The emitted list is not used here. onNext and onError both post the same REFRESH_LOADING
     * event and leave observableList untouched, so the rows change only when updateRecycleItem or
     * loadMoreRecycleItem runs afterwards.
     */
    private void getTaskList(TaskConstant.TabType type, final int start, final int end) {
        taskRefreshOperation.getTaskList(type, start, end).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<List<ThirdTaskBean>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(List<ThirdTaskBean> value) {
                    Bundle data = new Bundle();
                    data.putString(EVENT_NAME, REFRESH_LOADING);
                    getCommonEvent().getTranformEvent().postValue(data);
                }

                @Override
                public void onError(Throwable e) {
                    Bundle data = new Bundle();
                    data.putString(EVENT_NAME, REFRESH_LOADING);
                    getCommonEvent().getTranformEvent().postValue(data);
                }

                @Override
                public void onComplete() {
                }
            });
    }

    /**
     * Same flow as getTaskList, but it asks for bills for the unaccepted tab.
     */
    private void getBillList(TaskConstant.TabType type, final int start, final int end) {
        taskRefreshOperation.getBillList(type, start, end).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<ThirdTaskBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<ThirdTaskBean> value) {
                Bundle data = new Bundle();
                data.putString(EVENT_NAME, REFRESH_LOADING);
                getCommonEvent().getTranformEvent().postValue(data);
            }

            @Override
            public void onError(Throwable e) {
                Bundle data = new Bundle();
                data.putString(EVENT_NAME, REFRESH_LOADING);
                getCommonEvent().getTranformEvent().postValue(data);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * SHOW_GET_BILL_LOADING is posted before the request starts. The outcome then arrives as
     * GET_BILL_RESULT, with GET_BILL_STATUS set to the emitted Boolean, or to false when the
     * request fails.
     */
    public void getBill(ThirdTaskBean bean) {
        Bundle data = new Bundle();
        data.putString(EVENT_NAME, SHOW_GET_BILL_LOADING);
        getCommonEvent().getTranformEvent().postValue(data);
        taskRefreshOperation.getBill(bean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean value) {
                Bundle data = new Bundle();
                data.putString(EVENT_NAME, GET_BILL_RESULT);
                data.putBoolean(GET_BILL_STATUS, value);
                getCommonEvent().getTranformEvent().postValue(data);
            }

            @Override
            public void onError(Throwable e) {
                Bundle data = new Bundle();
                data.putString(EVENT_NAME, GET_BILL_RESULT);
                data.putBoolean(GET_BILL_STATUS, false);
                getCommonEvent().getTranformEvent().postValue(data);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Position 0, 1 or 2 picks the bidding-deadline, distance or bonus sort; any other position
     * keeps the previous sort. The rows are then rebuilt from storage, and the sort takes effect
     * only on the unaccepted tab.
     */
    public void setTaskType(int position) {
        switch (position) {
            case 0:
                mCurrentLeftOrderType = LEFT_LIST_ORDER_TYPE_DEFAULT;
                break;
            case 1:
                mCurrentLeftOrderType = LEFT_LIST_ORDER_TYPE_DISTANCE;
                break;
            case 2:
                mCurrentLeftOrderType = LEFT_LIST_ORDER_TYPE_BONUS;
                break;
        }
        updateRecycleItem();
    }

    /**
     * Position 0, 1 or 2 picks the all, cash or score filter; any other position keeps the
     * previous filter, and the rebuild applies it only on the unaccepted tab.
     */
    public void setOrderType(int position) {
        switch (position) {
            case 0:
                mCurrentRightFilterType = RIGHT_LIST_FILTER_TYPE_ALL;
                break;
            case 1:
                mCurrentRightFilterType = RIGHT_LIST_FILTER_TYPE_CASH;
                break;
            case 2:
                mCurrentRightFilterType = RIGHT_LIST_FILTER_TYPE_SCORE;
                break;
        }
        updateRecycleItem();
    }

    private List<ThirdTaskBean> getCurrentList() {
        return TaskStorage.getInstance().getTaskList(tabType);
    }

    /**
     * Writes the distance in meters into the beans passed in, so the same bean objects carry it
     * afterwards. CourierLocationManager must already hold a location bean.
     */
    private void computeDistanceFromMe(List<ThirdTaskBean> thirdTaskBeanList) {
        // 计算每个点到 courierLat courierLng 的距离， 保存到 thirdTaskBean.setDistanceFromMe
        CourierLocationBean locationBean =
            CourierLocationManager.getInstance().getLocationBean();
        Double courierLat = Double.valueOf(locationBean.getLatitude());
        Double courierLng = Double.valueOf(locationBean.getLongitude());
        for (ThirdTaskBean taskBean : thirdTaskBeanList) {
            double distance = RefreshUtils.LantitudeLongitudeDist(courierLat, courierLng,
                taskBean.getLatitude(), taskBean.getLongitude());
            taskBean.setDistanceFromMe(distance);
        }
    }

    /**
     * Distances are set before the sort because the distance sort reads getDistanceFromMe. Each
     * bean becomes one row tied to this view model and the tab, and the rows are then filtered and
     * sorted in place.
     */
    private List<MultiRecycleItemModel> buildItemList(List<ThirdTaskBean> list) {
        List<MultiRecycleItemModel> multiRecycleItemModels = new ArrayList<>();
        // 计算距离
        computeDistanceFromMe(list);
        for (ThirdTaskBean item : list) {
            multiRecycleItemModels.add(new MultiRecycleItemModel(this, item, tabType));
        }
        // 排序
        orderList(multiRecycleItemModels);
        return multiRecycleItemModels;
    }

    /**
     * Sorts in place per tab; TAB_DEFAULT and any other tab keep the stored order.
     */
    private void orderList(List<MultiRecycleItemModel> list) {
        switch (tabType) {
            case TAB_DOINGTASK:
                orderDoingList(list);
                break;
            case TAB_UNACCEPTASK:
                orderBillList(list);
                break;
            case TAB_COMPLETETASK:
                orderCompletedList(list);
                break;
            default:
                break;
        }
    }

    /**
     * Ascending by expected finish time, or by expected start time when the finish time is empty,
     * parsed as yyyy-MM-dd HH:mm:ss. For example, a task due 09:00 comes before one due 10:30.
     * Equal times compare as 0, and Collections.sort is stable, so ties keep the stored order.
     */
    private void orderDoingList(List<MultiRecycleItemModel> list) {
        Collections.sort(list, new Comparator<MultiRecycleItemModel>() {
            @Override
            public int compare(MultiRecycleItemModel o1, MultiRecycleItemModel o2) {
                ThirdTaskBean task1 = o1.getThirdTaskBean();
                ThirdTaskBean task2 = o2.getThirdTaskBean();
                String t1 = StringUtil.isEmpty(task1.getExpectFinishTm()) ? task1.getExpectStartTm()
                    : task1.getExpectFinishTm();
                String t2 = StringUtil.isEmpty(task2.getExpectFinishTm()) ? task2.getExpectStartTm()
                    : task2.getExpectFinishTm();
                long order1 = DateUtils.date2TimeStamp(t1, "yyyy-MM-dd HH:mm:ss");
                long order2 = DateUtils.date2TimeStamp(t2, "yyyy-MM-dd HH:mm:ss");

                if (order1 < order2)
                    return -1;
                else if (order1 > order2)
                    return 1;
                else
                    return 0;
            }
        });
    }

    /**
     * Newest first by modify time: the comparator returns 1 when the first time is earlier, the
     * reverse of orderDoingList. So a task modified at 10:30 sorts ahead of one modified at 09:00.
     */
    private void orderCompletedList(List<MultiRecycleItemModel> list) {
        Collections.sort(list, new Comparator<MultiRecycleItemModel>() {
            @Override
            public int compare(MultiRecycleItemModel o1, MultiRecycleItemModel o2) {
                ThirdTaskBean task1 = o1.getThirdTaskBean();
                ThirdTaskBean task2 = o2.getThirdTaskBean();
                long order1 = DateUtils.date2TimeStamp(task1.getModifyTime(), "yyyy-MM-dd HH:mm:ss");
                long order2 = DateUtils.date2TimeStamp(task2.getModifyTime(), "yyyy-MM-dd HH:mm:ss");

                if (order1 < order2)
                    return 1;
                else if (order1 > order2)
                    return -1;
                else
                    return 0;
            }
        });
    }

    /**
     * Filters by reward type and then sorts, both on the caller's list in place.
     */
    private void orderBillList(List<MultiRecycleItemModel> list) {
        // 过滤
        final ThirdTaskBean.TaskRewardType mType;
        switch (mCurrentRightFilterType) {
            case RIGHT_LIST_FILTER_TYPE_ALL:
                mType = ThirdTaskBean.TaskRewardType.DEFAULT;
                break;
            case RIGHT_LIST_FILTER_TYPE_CASH:
                mType = ThirdTaskBean.TaskRewardType.MONEY;
                break;
            case RIGHT_LIST_FILTER_TYPE_SCORE:
                mType = ThirdTaskBean.TaskRewardType.INTEGRATION;
                break;
            default:
                mType = ThirdTaskBean.TaskRewardType.DEFAULT;
                break;
        }
        // DEFAULT means no filter. Otherwise the kept rows are copied out with RefreshUtils.filter
        // and written back with clear and addAll, because the caller keeps this same list
        // reference and orderList returns nothing. For example, the cash filter keeps only beans
        // whose bonus type is MONEY.
        if (mType != ThirdTaskBean.TaskRewardType.DEFAULT) {
            List<MultiRecycleItemModel> temp =
                RefreshUtils.filter(list, new RefreshUtils.ListUtilsHook<MultiRecycleItemModel>() {
                    @Override
                    public boolean handle(MultiRecycleItemModel sou) {
                        if(sou.getThirdTaskBean().getBonusType() == mType){
                            return true;
                        }
                        return false;
                    }
                });
            list.clear();
            list.addAll(temp);
        }
        // 排序
        switch (mCurrentLeftOrderType) {
            case LEFT_LIST_ORDER_TYPE_DEFAULT:
                Collections.sort(list, new Comparator<MultiRecycleItemModel>() {
                    @Override
                    public int compare(MultiRecycleItemModel o1, MultiRecycleItemModel o2) {
                        ThirdTaskBean task1 = o1.getThirdTaskBean();
                        ThirdTaskBean task2 = o2.getThirdTaskBean();
                        // Earliest bidding deadline first. The sign of the long difference is
                        // mapped to -1, 0 or 1 rather than cast to int, because a cast could drop
                        // the high bits.
                        long time1 = task1.getBiddingLimitTime();
                        long time2 = task2.getBiddingLimitTime();
                        long c = time1 - time2;
                        if (c > 0) {
                            return 1;
                        }
                        if (c < 0) {
                            return -1;
                        }
                        return 0;
                    }
                });
                break;
            case LEFT_LIST_ORDER_TYPE_DISTANCE:
                Collections.sort(list, new Comparator<MultiRecycleItemModel>() {
                    @Override
                    public int compare(MultiRecycleItemModel o1, MultiRecycleItemModel o2) {
                        ThirdTaskBean task1 = o1.getThirdTaskBean();
                        ThirdTaskBean task2 = o2.getThirdTaskBean();
                        // Nearest first, by the meters that computeDistanceFromMe set.
                        double c = task1.getDistanceFromMe() - task2.getDistanceFromMe();
                        if (c > 0) {
                            return 1;
                        }
                        if (c < 0) {
                            return -1;
                        }
                        return 0;
                    }
                });
                break;
            case LEFT_LIST_ORDER_TYPE_BONUS:
                Collections.sort(list, new Comparator<MultiRecycleItemModel>() {
                    @Override
                    public int compare(MultiRecycleItemModel o1, MultiRecycleItemModel o2) {
                        ThirdTaskBean task1 = o1.getThirdTaskBean();
                        ThirdTaskBean task2 = o2.getThirdTaskBean();
                        // The operands are swapped (task2 minus task1), so the highest bonus comes
                        // first. With amounts 5 and 10, where task1 holds 5, c is 5, the
                        // comparator returns 1, and the task paying 10 goes ahead.
                        double c = task2.getBonusAmount() - task1.getBonusAmount();
                        if (c > 0) {
                            return 1;
                        }
                        if (c < 0) {
                            return -1;
                        }
                        return 0;
                    }
                });
                break;
        }
    }
}
