/*
 * Builds the grouped list of app entries behind the app list screen. It merges built-in and home
 * page apps, sorts them by the first letter of their pinyin name, and groups them by category
 * name. It then turns each non-empty group into a "head" title row followed by its "body" rows,
 * dropping repeated service ids and marking apps already saved in the added-app preferences. The
 * work runs on an IO thread, and the result replaces the observable list on the main thread. The
 * item binding picks each row's layout from the item type that was set here.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.applist;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.github.promeg.pinyinhelper.Pinyin;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.bindingcollectionadapter.ItemBinding;
import com.elmelix.unite.arch.bindingcollectionadapter.LayoutManagers;
import com.elmelix.unite.arch.bindingcollectionadapter.OnItemBind;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.AppRecycleItemViewModel;
import com.elmelix.unite.digitalplatform.module.homepage.utils.AppListSharedPreferences;
import com.elmelix.unite.digitalplatform.repo.homepage.AppRepo;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppListViewModel extends BaseViewModel {
    public ObservableList<AppRecycleItemViewModel> appList = new ObservableArrayList<>();
    /**
     * The layout and binding variable are chosen from the type string set in updateAppList. Any
     * type other than "head" or "body" sets nothing here.
     */
    public ItemBinding<AppRecycleItemViewModel> itemBinding = ItemBinding.of(new OnItemBind<AppRecycleItemViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, AppRecycleItemViewModel item) {
            String itemType = (String) item.getItemType();
            if ("head".equals(itemType)) {
                itemBinding.set(BR.HeadRecycleItemViewModel, R.layout.item_head_app_entrance);
            } else if ("body".equals(itemType)) {
                itemBinding.set(BR.bodyRecycleItemViewModel, R.layout.item_body_app_entrance);
            }
        }
    });

    /**
     * Returns a factory rather than a manager, so each RecyclerView that asks gets its own
     * vertical LinearLayoutManager.
     */
    public LayoutManagers.LayoutManagerFactory fixLinearLayoutManager() {
        return new LayoutManagers.LayoutManagerFactory() {
            @Override
            public RecyclerView.LayoutManager create(RecyclerView recyclerView) {
                LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
                mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                return mLinearLayoutManager;
            }
        };
    }

    public void init() {
        updateAppList();
    }

    /**
     * Each call rebuilds the whole list from scratch. The subscription is not kept, so calls made
     * in quick succession can each deliver a result, and whichever arrives last wins.
     */
    public void updateAppList() {

        // Runs on Schedulers.io() and delivers on the Android main thread, so the repositories and
        // preferences are read off the UI thread. The bound list is only changed on the main
        // thread.
        Observable.create(new ObservableOnSubscribe<List<AppRecycleItemViewModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<AppRecycleItemViewModel>> emitter) throws Exception {

                List<AppRecycleItemViewModel> dataSource = new ArrayList<>();

                // Built-in apps go in first. Because Collections.sort is stable, a built-in app
                // keeps its place ahead of a home page app that starts with the same letter.
                List<ItemModel> orderList = new ArrayList<>();
                orderList.addAll(AppRepo.buildInApp(AppListViewModel.this.getContext()));
                orderList.addAll(AppRepo.getHomePageList());
                orderListatPinyin(orderList);

                // The two preset categories always exist, even when empty. Items with no category
                // go to the "other" list, and items whose category matches the preset name go to
                // the preset list.
                Map<String, List<ItemModel>> appSectionMap = new ConcurrentHashMap<>();
                List<ItemModel> pdItemModelList = new ArrayList<>();
                appSectionMap.put(AppListViewModel.this.getContext().getString(R.string.app_category_zh_name_for_pd), pdItemModelList);
                List<ItemModel> othersItemModelList = new ArrayList<>();
                appSectionMap.put(AppListViewModel.this.getContext().getString(R.string.app_category_zh_name_for_other), othersItemModelList);

                // The sorted order carries over into each category's list, because items are
                // appended in the order they are read.
                for (ItemModel itemModel : orderList) {

                    if (StringUtil.isEmpty(itemModel.categoryZhName)){
                        othersItemModelList.add(itemModel);
                        continue;
                    }
                    if (appSectionMap.containsKey(itemModel.categoryZhName)) {
                        appSectionMap.get(itemModel.categoryZhName).add(itemModel);
                        continue;
                    }
                    // The first item of an unseen category creates that category's list.
                    List<ItemModel> newItemModelList = new ArrayList<>();
                    newItemModelList.add(itemModel);
                    appSectionMap.put(itemModel.categoryZhName, newItemModelList);
                }

                List<ItemModel> listSub = new ArrayList<>();
                // Sections come out in ConcurrentHashMap iteration order, not the order the
                // categories were added, so the order of the title rows does not follow insertion.
                for (Map.Entry<String, List<ItemModel>> entry : appSectionMap.entrySet()) {
                    String categoryZhName = entry.getKey();
                    List<ItemModel> itemModelList = entry.getValue();

                    if (StringUtil.isEmpty(categoryZhName)) continue;
                    // Empty groups, such as a preset category with no apps, get no title row.
                    if (null == itemModelList || itemModelList.isEmpty()) continue;

                    // Category title row
                    listSub.add(new ItemModel(categoryZhName, "serviceid_" + categoryZhName, true) {
                        // Title rows do nothing when started. Their service id is "serviceid_"
                        // plus the category name, which keeps them apart from app ids in the
                        // de-duplication below.
                        @Override
                        public void startApp(Context context) {
                        }
                    });

                    listSub.addAll(itemModelList);
                }


                // De-duplication is by serviceId, and the first occurrence wins. If the same app
                // appears under two categories, only the copy in the section visited first is
                // kept.
                List<String> existApp = new ArrayList<>();
                List<String> addedAppNameList = AppListSharedPreferences.getAppList();
                for (ItemModel item : listSub) {

                    // Skip entries whose serviceId was already added
                    if (existApp.contains(item.serviceId)) {
                        continue;
                    }
                    existApp.add(item.serviceId);
                    // Title rows become "head" items. They are never checked against the added
                    // list.
                    if (item.isTitle) {
                        AppRecycleItemViewModel itemViewModel = new AppRecycleItemViewModel(AppListViewModel.this, item);
                        itemViewModel.multiItemType("head");
                        dataSource.add(itemViewModel);
                    } else {
                        AppRecycleItemViewModel itemViewModel = new AppRecycleItemViewModel(AppListViewModel.this, item);
                        // The added check matches on itemName, not serviceId. A match turns off
                        // isNotAdd and sets the button title to its added label.
                        if (addedAppNameList.contains(item.itemName)) {
                            itemViewModel.isNotAdd.set(false);
                            itemViewModel.buttonTitle.set("已添加");
                            DigitalplatformLogUtils.d("page add name " + item.itemName);
                        }
                        itemViewModel.multiItemType("body");
                        dataSource.add(itemViewModel);
                    }
                }

                // Exactly one list is emitted, then the stream completes.
                emitter.onNext(dataSource);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<AppRecycleItemViewModel>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<AppRecycleItemViewModel> dataSource) {
                // Clearing and re-adding on the main thread means bound views see the new list
                // replace the old one.
                DigitalplatformLogUtils.d("app list size %d", dataSource.size());
                appList.clear();
                appList.addAll(dataSource);
            }

            @Override
            public void onError(Throwable e) {
                // If the build fails, the old list stays as it was and the error is only logged.
                DigitalplatformLogUtils.e(e);
            }

            @Override
            public void onComplete() {
            }
        });

    }


    private List<ItemModel> buildPDApplist(List<ItemModel> list) {
        List<ItemModel> pdAppList = new ArrayList<>();
        list.removeAll(pdAppList);

        return pdAppList;
    }


    /**
     * Sorts the list in place. Only the first character of each pinyin string, upper-cased, is
     * compared. For example, names whose pinyin starts with "b" and "B" tie, and ties keep their
     * input order.
     */
    private void orderListatPinyin(List<ItemModel> list) {
        Collections.sort(list, new Comparator<ItemModel>() {
            @Override
            public int compare(ItemModel o1, ItemModel o2) {
                String s1 = Pinyin.toPinyin(o1.itemName, " ");
                String s2 = Pinyin.toPinyin(o2.itemName, " ");
                // Names whose pinyin is empty sort ahead of all others, and two empty names tie.
                if (StringUtil.isEmpty(s1) && StringUtil.isEmpty(s2)) return 0;
                if (StringUtil.isEmpty(s1)) return -1;
                if (StringUtil.isEmpty(s2)) return 1;

                // If taking the first character throws, the empty default stays in place, and an
                // empty string sorts before any letter.
                String s1_first = "";
                String s2_first = "";
                try {
                    s1_first = s1.toUpperCase().substring(0, 1);
                    s2_first = s2.toUpperCase().substring(0, 1);
                } catch (Exception e) {
                    DigitalplatformLogUtils.e(e);
                }
                return s1_first.compareTo(s2_first);
            }
        });
    }
}
