package com.elmelix.unite.digitalplatform.module.message.viewmodel;

import android.arch.lifecycle.Observer;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.tables.AnnounceDetailBean;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.bindingcollectionadapter.ItemBinding;
import com.elmelix.unite.arch.bindingcollectionadapter.OnItemBind;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.message.model.AnnountItemModel;
import com.elmelix.unite.updatemodule.announcement.AnnouncementUpdate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Announcement list for the current user. It pages the local Room table 50 rows at a time and
 * falls back to the network when the local query adds nothing new.
 */
public class AnnountViewModel extends BaseViewModel {

    public final static String EVENT_NAME = "event_name";
    public final static String REFRESH_LOADING = "refresh_loading";

    private final static int limitNum = 50;


    private AnnouncementUpdate updater = new AnnouncementUpdate();

    /**
     * Starts true. Only the init observer changes it, and only to false.
     */
    public ObservableBoolean nodata = new ObservableBoolean(true);

    public ObservableList<AnnountItemModel> observableList = new ObservableArrayList<>();

    /**
     * Every row uses the same card layout, bound through the detailmodel variable.
     */
    public ItemBinding<AnnountItemModel> itemBinding = ItemBinding.of(new OnItemBind<AnnountItemModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, AnnountItemModel item) {
            itemBinding.set(BR.detailmodel, R.layout.view_item_annount_card);
        }
    });

    public BindingCommand noDataClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            refreshAnnount();
        }
    });

    /**
     * Observes the first page at offset 0. A non-empty emission replaces the whole list. A null or
     * empty one changes nothing, so items already shown stay.
     */
    public void init() {

        LocalStoreHelper.getInstance().getRoomDB().getAnnouceDao()
                .queryAnnouncementListForPageLiveData(UserInfoManager.getInstance().getCourierUserInfo().getUsername(), limitNum, 0)
                .observe(getLifecycleOwner(), new Observer<List<AnnounceDetailBean>>() {
            @Override
            public void onChanged(@Nullable List<AnnounceDetailBean> announceDetailBeans) {
                if (announceDetailBeans != null && !announceDetailBeans.isEmpty()) {
                    List<AnnountItemModel> list = new ArrayList<>();
                    for (AnnounceDetailBean announceDetailBean : announceDetailBeans) {
                        list.add(new AnnountItemModel(AnnountViewModel.this, announceDetailBean));
                    }
                    observableList.clear();
                    observableList.addAll(list);
                    nodata.set(false);
                }
            }
        });
    }


    /**
     * gtime is the msgTime of the first item, or 0 when the list is empty. If no local rows newer
     * than that get added, a network pull runs, and that pull posts the completion event itself.
     */
    public void refreshAnnount() {
        // 列表为空时从最早时间开始刷新
        long gtime = observableList.isEmpty() ? 0 : observableList.get(0).bean.msgTime;
        List<AnnounceDetailBean> annountList = LocalStoreHelper.getInstance().getRoomDB().getAnnouceDao()
                .queryAnnouncementListGTime(UserInfoManager.getInstance().getCourierUserInfo().getUsername(), limitNum, gtime);
        boolean success = updateList(annountList, true);
        if(!success){
            pullAnnount(gtime);
        }else{
            postRecycleViewCompleteEvent();
        }
    }


    /**
     * 加载更多公告
     */
    public void loadMoreAnnout() {
        // Expects a non-empty list, because it takes the last item's msgTime as the upper bound.
        AnnountItemModel notice = observableList.get(observableList.size() - 1);
        long time = notice.bean.msgTime;
        List<AnnounceDetailBean> annountList = LocalStoreHelper.getInstance().getRoomDB().getAnnouceDao()
                .queryAnnouncementListLTime(UserInfoManager.getInstance().getCourierUserInfo().getUsername(), limitNum, time);
        boolean success = updateList(annountList, false);
        if(!success){
            loadAnnount(time);
        }else{
            postRecycleViewCompleteEvent();
        }
    }


    /**
     * Sent after both successful and failed loads, so listeners always hear that loading ended.
     */
    private void postRecycleViewCompleteEvent(){
        Bundle bundle = new Bundle();
        bundle.putString(EVENT_NAME, REFRESH_LOADING);
        postEvent(bundle);
    }

    /**
     * 更新列表信息
     */
    private boolean updateList(List<AnnounceDetailBean> annountList, boolean isAddToHead) {

        // Merge rules keyed on msgId. An unknown msgId is added. The same msgId with the same
        // announceType is skipped. The same msgId with a different announceType replaces the old
        // row and keeps its read sign. Returns true only if something was added, and callers use
        // that to decide whether to go to the network.
        List<AnnountItemModel> addInfoList = new ArrayList<>();
        // The loop runs over a copy because observableList.remove happens inside it. Removing from
        // the list being iterated would throw ConcurrentModificationException.
        ObservableList<AnnountItemModel> replicaList = new ObservableArrayList<>();
        replicaList.addAll(observableList);
        for (AnnounceDetailBean announceDetailBean : annountList) {
            boolean addInfoSign = true;
            for (AnnountItemModel announceDetailModel : replicaList) {
                // Incoming beans are checked only against the snapshot, not against each other, so
                // a msgId repeated within annountList is added twice.
                if (announceDetailModel.bean.msgId.equals(announceDetailBean.msgId)) {
                    addInfoSign = false;
                    if (announceDetailModel.bean.announceType != announceDetailBean.announceType) {
                        announceDetailBean.setReadSign(announceDetailModel.bean.getReadSign());
                        observableList.remove(announceDetailModel);
                        addInfoSign = true;
                    }
                    break;
                }
            }
            if (addInfoSign) {
                addInfoList.add(new AnnountItemModel(this, announceDetailBean));
            }
        }
        if (!addInfoList.isEmpty()) {
            orderList(addInfoList);
            // Refresh inserts at the head and load-more appends at the tail. Each inserted batch
            // is in descending msgTime order.
            if (isAddToHead) {
                observableList.addAll(0, addInfoList);
            } else {
                observableList.addAll(addInfoList);
            }
            return true;
        }else{
            return false;
        }
    }

    /**
     * Sorts descending by msgTime, e.g. 100, 300, 200 becomes 300, 200, 100. Comparing directly,
     * instead of subtracting two longs, avoids overflowing the int result.
     */
    private void orderList(List<AnnountItemModel> addInfoList) {
        //时间排序
        Collections.sort(addInfoList, new Comparator<AnnountItemModel>() {
            @Override
            public int compare(AnnountItemModel o1, AnnountItemModel o2) {
                return o1.bean.msgTime > o2.bean.msgTime ? -1 :
                        (o1.bean.msgTime < o2.bean.msgTime ? 1 : 0);
            }
        });
    }

    /**
     * 刷新公告
     */
    public void pullAnnount(long gmtTime) {
        // Requests the range from gmtTime up to now, with both bounds sent as millisecond strings.
        // Results merge at the head on the main thread.
        String ltime = String.valueOf(System.currentTimeMillis());
        updater.getDataFromService("" + gmtTime, ltime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<List<AnnounceDetailBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<AnnounceDetailBean> announceListBeans) {
                        updateList(announceListBeans, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        postRecycleViewCompleteEvent();
                    }

                    @Override
                    public void onComplete() {
                        postRecycleViewCompleteEvent();
                    }
                });
    }

    /**
     * 加载更多数据
     */
    public void loadAnnount(long ltime) {
        // An empty lower bound with ltime as the upper bound fetches older items. Results append
        // at the tail.
        updater.getDataFromService("", ltime+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<List<AnnounceDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<AnnounceDetailBean> announceDetailBeans) {
                        updateList(announceDetailBeans, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        postRecycleViewCompleteEvent();
                    }

                    @Override
                    public void onComplete() {
                        postRecycleViewCompleteEvent();
                    }
                });
    }
}
