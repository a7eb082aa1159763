/*
 * Backs the home page fragment: it holds the observable counters, labels and flags that the layout
 * binds to, the grid of app entries, the urgent-announcement marquee and the click commands that
 * open other screens. updateAppList builds the grid by merging built-in and home-page apps,
 * ordering them by the saved name list and skipping repeated service ids. saveListOrder and
 * removeItem write the order back to AppListSharedPreferences. Badge setters cap counts at 99 and
 * raise a plus flag, and the pending-pickup label adds two counts that arrive from different
 * sources. The hosting view learns of changes through postEvent bundles keyed by "page" or
 * "NOTIFYVIEW".
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment;

import android.arch.lifecycle.LiveData;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.tables.AnnounceDetailBean;
import com.elmelix.thirdtaskplatform.data.TaskStorage;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.base.MultiItemViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.arch.binding.viewadapter.recyclerview.FixedFullyGridLayoutManager;
import com.elmelix.unite.arch.bindingcollectionadapter.ItemBinding;
import com.elmelix.unite.arch.bindingcollectionadapter.LayoutManagers;
import com.elmelix.unite.arch.bindingcollectionadapter.OnItemBind;
import com.elmelix.unite.artemis.util.DateUtils;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.comui.widget.marqueeview.MarqueeView;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.face.FaceConfig;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.unite.digitalplatform.BR;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.homepage.biz.WXUnpayCountBiz;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.applist.AppListActivity;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.HomeItemObervable;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.MultiRecycleItemViewModel;
import com.elmelix.unite.digitalplatform.module.homepage.utils.AppListSharedPreferences;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.biz.BindUserBiz;
import com.elmelix.unite.digitalplatform.module.message.adapter.UrgentAnnountAdapter;
import com.elmelix.unite.digitalplatform.module.message.model.MarqueeItemImpl;
import com.elmelix.unite.digitalplatform.module.mine.model.MyPartnerModel;
import com.elmelix.unite.digitalplatform.repo.homepage.AppRepo;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentViewModel extends BaseViewModel {

    /**
     * Item type tags for the app grid. itemBinding uses them to pick a layout, and the span lookup
     * uses them to pick a cell width.
     */
    public static final String MultiRecycleType_Head = "head";
    public static final String MultiRecycleType_Body = "body";
    //收派件量:带加号
    public ObservableBoolean takePlus = new ObservableBoolean(false);
    /**
     * Set by setSendNum when the count reaches 100, so the view can show the capped "99" with a
     * plus sign.
     */
    public ObservableBoolean sendPlus  = new ObservableBoolean(false);
    public ObservableBoolean thirdTaskPlus  = new ObservableBoolean(false);
    /**
     * Filled in init with the exception-list icon.
     */
    public ObservableField<Drawable> showButton = new ObservableField<>();

    /** 收派件量 */
    public TextObservableField takeNum = new TextObservableField("0");
    public TextObservableField sendNum  = new TextObservableField("0");
    /**
     * Written by setEmpNetCode, which init calls with the user's net code.
     */
    public TextObservableField netCode  = new TextObservableField("");
    /** 收代件量 */
    public TextObservableField thirdTaskNum  = new TextObservableField("0");
    public ObservableField<String> deptName  = new ObservableField<>("");

    /**
     * Overtime labels carry the " 件" suffix and are written by setTakeSubNum and setSendSubNum.
     */
    public ObservableField<String> takeNum_overtime = new ObservableField<>("0 件");
    public ObservableField<String> sendNum_overtime  = new ObservableField<>("0 件");
    //待取件量
    public ObservableField<String> takeUnpayNum = new ObservableField<>("0 件");
    public ObservableField<String> sendPayNum  = new ObservableField<>("0 件");

    //待取件量由这两部分相加得到
    private ObservableField<Integer> takeUnpayCount = new ObservableField<>(0);
    /**
     * Filled only from the WeChat query in getWXUnpayDate. Whichever of the two counts changes,
     * the label is rebuilt from both latest values: take 3 and WeChat 2 give "5 件".
     */
    private ObservableField<Integer> wxUnpayCount = new ObservableField<>(0);
    /**
     * Toggled by annountDataConvert: it is true only while the marquee holds a non-empty list.
     */
    public ObservableBoolean showUrgentAnnount = new ObservableBoolean(false);
    /**
     * Holds the last non-empty list passed to the marquee, and gotoUrgentAnnount indexes into it.
     * It stays null until the first non-empty announcement list arrives.
     */
    private List<MarqueeItemImpl> marqueeItems;
    /**
     * Event name emitted to the React Native JS side by sendGetCompanionDataEvent.
     */
    private static final String EVENT_GET_COMPANION_DATA = "GET_COMPANION_DATA";

    /**
     * 卡片展示的违规数与预警线数
     */
    private int violationsNum = 0;
    /**
     * These are read only in postShowCardInfo, and this class assigns them nothing beyond their
     * initial zero.
     */
    private int warningLineNum = 0;

    //首页应用列表
    public ObservableBoolean editMode = new ObservableBoolean(false);
    /**
     * A plain list, so edits don't reach the adapter by themselves. After changing it,
     * notifyRecycleView tells the host to refresh.
     */
    public List<MultiItemViewModel> observableList = new ArrayList<>();
    /**
     * Chooses a layout for each item from its type tag. An item with any other tag gets no layout
     * set here.
     */
    public ItemBinding<MultiItemViewModel> itemBinding = ItemBinding.of(new OnItemBind<MultiItemViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {
            // The cast assumes every item's type was set as a String, as updateAppList does.
            String itemType = (String) item.getItemType();

            if (MultiRecycleType_Head.equals(itemType)) {
                itemBinding.set(BR.viewModel, R.layout.item_head_entrance);
            } else if (MultiRecycleType_Body.equals(itemType)) {
                itemBinding.set(BR.viewModel, R.layout.item_body_entrance);
            }
        }
    });

    /**
     * 首页搜索按钮点击事件
     */
    public BindingCommand searchClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Only logs; the search click opens nothing.
            DigitalplatformLogUtils.d("searchClickCommand");
        }
    });

    /**
     * 首页 收件按钮点击事件
     */
    public BindingCommand takeClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The tracking event is tagged with the HomeFragmentThird class as its page.
            SfGatherHelper.trackEvent(getContext(), "收件",HomeFragmentThird.class);
            DigitalplatformLogUtils.d("takeClickCommand");
            Bundle bundle = new Bundle();
            bundle.putString("routeName", "TaskList");
            // This is an implicit intent whose action and category share the same string. The
            // routeName extra tells the receiving React Native activity which screen to show.
            Intent intent = new Intent("com.elmelix.rnActivity.ACTION_START");
            intent.addCategory("com.elmelix.rnActivity.ACTION_START");
            intent.putExtras(bundle);
            startActivity(intent);
        }
    });

    /**
     * 首页 派件按钮点击事件
     */
    public BindingCommand sendClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            SfGatherHelper.trackEvent(getContext(), "派件",HomeFragmentThird.class);
            DigitalplatformLogUtils.d("sendClickCommand");
            Bundle bundle = new Bundle();
            bundle.putString("routeName", "DeliveryTaskList");
            // Unlike the take command, this goes through the micro-app starter with form type 1
            // and the delivery start action, carrying the DeliveryTaskList route.
            SfMicroAppStarter.buildPD(getContext())
                    .setFormType(1)
                    .setAppStartPage("com.elmelix.deliveryActivity.ACTION_START")
                    .setBundle(bundle)
                    .startApp();
        }
    });

    /**
     * 首页 抢单按钮点击事件
     */
    public BindingCommand getClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            SfGatherHelper.trackEvent(getContext(), "抢单",HomeFragmentThird.class);
            DigitalplatformLogUtils.d("getClickCommand");
            // Opens the task screen by action string alone, with no extras.
            Intent mIntent = new Intent("com.elmelix.next.ThirdTaskActivity");
            startActivity(mIntent);
        }
    });

    /**
     * 首页折叠事件
     */
    public BindingCommand foldClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The fragment handles the fold itself; this only posts page=fold to it.
            Bundle bundle = new Bundle();
            bundle.putString("page", "fold");
            postEvent(bundle);
        }
    });

    /**
     * 首页 更多按钮点击事件
     */
    public BindingCommand moreClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            DigitalplatformLogUtils.d("moreClickCommand");
            // An explicit intent to the full app list, where apps can be picked for the home page.
            Intent intent = new Intent(getContext(), AppListActivity.class);
            startActivity(intent);
        }
    });

    /**
     * 完成按钮点击事件，退出编辑模式
     */
    public BindingCommand completeClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Leaves edit mode through setEditMode, which skips the write if edit mode is already
            // off.
            setEditMode(false);
        }
    });

    /**
     * Must run after the view model has a context, since it reads resources. The third-task count
     * is written as raw text here, so setThirdTaskNum's 99 cap and plus flag are not applied on
     * first display.
     */
    public void init() {
        setEmpNetCode(UserInfoManager.getInstance().getNetCode());
        showButton.set(getContext().getResources().getDrawable(R.mipmap.icon_show_exception_list));
        //收代件初始化
        thirdTaskNum.set(String.valueOf(TaskStorage.getInstance().getNewThirdTaskNumber()));
    }

    /**
     * Builds a four-column grid: body items take one column and head items take the full row. The
     * span lookup reads observableList at layout time, so the list must match what the adapter is
     * showing.
     */
    public LayoutManagers.LayoutManagerFactory fixFullyGridLayoutManager() {
        return new LayoutManagers.LayoutManagerFactory() {
            @Override
            public RecyclerView.LayoutManager create(RecyclerView recyclerView) {
                final FixedFullyGridLayoutManager gridLayoutManager = new FixedFullyGridLayoutManager(recyclerView.getContext(), 4);
                gridLayoutManager.setScrollEnabled(true);
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        String itemType = (String) observableList.get(position).getItemType();
                        if (MultiRecycleType_Body.equals(itemType)) {
                            return 1;
                        } else if (MultiRecycleType_Head.equals(itemType)) {
                            return gridLayoutManager.getSpanCount();
                        }
                        return 0;
                    }
                });
                return gridLayoutManager;
            }
        };
    }

    //生成新的首页应用列表
    public void updateAppList() {
        // Locks on the class object, so every instance shares this lock with saveListOrder and
        // rebuilds can't interleave with saves.
        synchronized (HomeFragmentViewModel.class) {
            observableList.clear();
            // Built-in apps come before home-page apps. getVaildList then reorders by saved names,
            // so this order only decides which item wins when two share an itemName.
            List<ItemModel> allList = AppRepo.buildInApp(getContext());
            allList.addAll(AppRepo.getHomePageList());
            DigitalplatformLogUtils.d("all app size %d", allList.size());
            allList = getVaildList(allList);
            DigitalplatformLogUtils.d("getVaildList size %d", allList.size());

            // Removes duplicates by serviceId, keeping the first occurrence. If two ordered items
            // share a serviceId, only the earlier one becomes a grid cell.
            List<String> existApp = new ArrayList<>();
            for (int i = 0, l = allList.size(); i < l; i++) {
                ItemModel item = allList.get(i);
                if (existApp.contains(item.serviceId)) {
                    continue;
                }
                existApp.add(item.serviceId);
                /** 获取抢单市场应用红点展示状态 */
                if (HomeItemObervable.GRAB_TASK_MARKET_ITEM.equals(item.serviceId)) {
                    // The grab-task market's red dot comes from the shared HomeItemObervable
                    // value. A null value means no dot.
                    HomeItemObervable.HomeItemBean redDotBean = HomeItemObervable.getInstance().getValue();
                    item.redDotVisible = redDotBean != null && redDotBean.redDotVisible;
                }
                // Every cell is a body item, so every cell spans one column.
                MultiItemViewModel multiItemViewModel = new MultiRecycleItemViewModel(HomeFragmentViewModel.this, item);
                multiItemViewModel.multiItemType(MultiRecycleType_Body);
                observableList.add(multiItemViewModel);
            }
        }
    }

    public void setEditMode(boolean option) {
        // Returns early when the value is unchanged, so observers are notified only on a real
        // change.
        if (option == editMode.get()) {
            return;
        }
        editMode.set(option);
    }

    public void removeItem(MultiRecycleItemViewModel viewModel) {
        // Refuses to remove the last remaining app and shows a toast instead. This check runs
        // before the membership test.
        if (observableList.size() == 1) {
            showToast.postValue("只剩下一个应用了，留下它吧！");
            return;
        }
        if (observableList.contains(viewModel)) {
            observableList.remove(viewModel);
            // The saved list is keyed by itemName, so the entry is dropped by name while the cell
            // itself is removed by reference.
            AppListSharedPreferences.removeToList(viewModel.model.itemName);
            notifyRecycleView();
        }
    }

    //保存首页列表顺序
    public void saveListOrder() {
        // Shares the class-level lock with updateAppList. The cast assumes every entry is a
        // MultiRecycleItemViewModel, which is what updateAppList creates.
        synchronized (HomeFragmentViewModel.class) {
            List<String> saveList = new ArrayList<>();
            List<String> existApp = new ArrayList<>();
            for (MultiItemViewModel viewModel : observableList) {
                MultiRecycleItemViewModel itemViewModel = (MultiRecycleItemViewModel) viewModel;
                // Keeps the first name for each serviceId, matching the dedup in updateAppList, so
                // the saved order reads back the same way.
                if (existApp.contains(itemViewModel.model.serviceId)) {
                    continue;
                }
                existApp.add(itemViewModel.model.serviceId);
                saveList.add(itemViewModel.model.itemName);
            }
            AppListSharedPreferences.saveAppList(saveList);
        }
    }
    /**
     * 获取列表上次保存顺序
     */
    public List<ItemModel> getVaildList(List<ItemModel> allList) {
        // The result follows the saved name order. For each name, the first model with an equal
        // itemName is taken. Saved names with no model are dropped, and so are models not named.
        // For example, saved [B, A] and models [A, B, C] give [B, A].
        List<String> savedNames = AppListSharedPreferences.getAppList();
        if (savedNames == null || savedNames.isEmpty()) {
           // With nothing saved, this falls back to the default page list, which
           // getVaildDefaultList also stores.
           savedNames = getVaildDefaultList();
        }
        DigitalplatformLogUtils.d("getVaildList first page name %s", savedNames);
        List<ItemModel> validList = new ArrayList<>();
        for (String name : savedNames) {
            for (ItemModel model : allList) {
                if (name.equals(model.itemName)) {
                    validList.add(model);
                    break;
                }
            }
        }
        return validList;
    }

    private List<String> getVaildDefaultList() {
        // Stores the default list so later calls read it as the saved order and stop falling back.
        List<String> list = AppRepo.getDefaultPageList(getContext());
        AppListSharedPreferences.saveAppList(list);
        return list;
    }

    /**
     * 获取微信待支付件量
     */
    public void getWXUnpayDate() {
        // The count is fetched on the io scheduler and applied on the main thread. Errors are
        // ignored, so the label keeps its last value.
        Observable<Integer> observable = WXUnpayCountBiz.getWXUService();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        wxUnpayCount.set(integer);
                        // Integer unboxing: both fields start at 0 and only receive Integer
                        // values, so their sum is an int.
                        takeUnpayNum.set(takeUnpayCount.get()+ wxUnpayCount.get()+" 件");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    public void setTakeNum(int takeNum) {
        // Caps the badge: 150 shows "99" with takePlus true, while 42 shows "42" with takePlus
        // false.
        if (takeNum >= 100) {
            takeNum = 99;
            takePlus.set(true);
        } else {
            takePlus.set(false);
        }
        this.takeNum.set(String.valueOf(takeNum));
    }

    /**
     * Uses the same 99 cap and plus flag as setTakeNum, applied to the send badge.
     */
    public void setSendNum(int num) {
        if (num >= 100) {
            num = 99;
            sendPlus.set(true);
        } else {
            sendPlus.set(false);
        }
        this.sendNum.set(String.valueOf(num));
    }

    /**
     * Uses the same 99 cap, driving thirdTaskPlus.
     */
    public void setThirdTaskNum(int thirdNum) {
        if (thirdNum >= 100) {
            thirdNum = 99;
            thirdTaskPlus.set(true);
        } else {
            thirdTaskPlus.set(false);
        }
        this.thirdTaskNum.set(String.valueOf(thirdNum));
    }

    public void setTakeSubNum(int takeNum,int takeUnNum) {
        // The first argument only fills the overtime label. The second is stored so a later WeChat
        // result can be added to it.
        takeUnpayCount.set(takeUnNum);
        takeNum_overtime.set(String.valueOf(takeNum) + " 件");
        takeUnpayNum.set(takeUnpayCount.get() + wxUnpayCount.get() + " 件");
    }

    public void setSendSubNum(int sendNum,int payNum) {
        // Both values are written straight into labels with the " 件" suffix; nothing is stored.
        sendNum_overtime.set(String.valueOf(sendNum) + " 件");
        sendPayNum.set(String.valueOf(payNum) + " 件");
    }
    public void setEmpNetCode(String netCode){
        this.netCode.set(netCode);
    }

    public void annountDataConvert(MarqueeView marqueeView, List<AnnounceDetailBean> datas) {
        FaceConfig.log("MarqueeView", "currentTimeMillis:::" + System.currentTimeMillis());
        // Adapts the database beans into marquee items. An empty result hides the marquee and
        // leaves marqueeItems as it was.
        List<MarqueeItemImpl> announts = UrgentAnnountAdapter.annountDataAdapter(datas);
        if (announts.isEmpty()) {
            showUrgentAnnount.set(false);
            return;
        } else {
            marqueeItems = announts;
            showUrgentAnnount.set(true);
            marqueeView.startWithList(announts);
        }

    }

    public LiveData<List<AnnounceDetailBean>> getUrgentAnnountDatas() {
        // A Room query for the current courier's unread urgent announcements. The time is taken
        // once, when this is called, and is fixed for this LiveData.
        return LocalStoreHelper.getInstance().getRoomDB().getAnnouceDao().queryUnReadUrgentAnnount(UserInfoManager.getInstance().getCourierUserInfo().getUsername(), System.currentTimeMillis());
    }

    public void gotoUrgentAnnount(int position) {
        Intent intent = new Intent("com.elmelix.unite.digitalplatform.module.message.activity.AnnountDetailActivity");
        // The position comes from the marquee, which was started with the same list stored in
        // marqueeItems, so the indices line up.
        intent.putExtra("annountMsgId", marqueeItems.get(position).getMsgId());
        startActivity(intent);
    }

    /**
     * 前线人员才查询协作伙伴并展示卡片
     */
    public void updateShowCard() {
        // Only front-line staff query partners. For everyone else no card event is posted.
        final boolean isShowCard = UserInfoManager.getInstance().getCourierUserInfo().isFrontEmp();
        DigitalplatformLogUtils.d("checkCardType : " + isShowCard);
        if (isShowCard) {
            DigitalplatformLogUtils.d("getCardInfo : ");
            getCoworkerAndUserTips().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.Observer<Integer>() {
                        @Override
                        public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull Integer status) {
                            // Runs on the main thread, so the host receives the showcard bundle
                            // there.
                            postShowCardInfo(status);
                        }

                        @Override
                        public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    private Observable<Integer> getCoworkerAndUserTips(){
        // Queries bound partners for this employee from today through seven days ahead.
        Observable<List<MyPartnerModel>> partnerObservable = BindUserBiz.findBindSFer("3",
                UserInfoManager.getInstance().getCourierUserInfo().getEmpNum(),
                DateUtils.getDate(), DateUtils.getDateAfterN(7));
        // Maps the partner list to a status of 0 when the list is empty or null and 4 otherwise.
        // In the non-empty case it also notifies the JS side, from the io thread, before emitting
        // the status.
        return partnerObservable.flatMap(new Function<List<MyPartnerModel>, Observable<Integer>>() {
                              @Override
                              public Observable<Integer> apply(List<MyPartnerModel> partnerList) {
                                  int status = 0;
                                  if (partnerList != null && !partnerList.isEmpty()) {
                                      status = 4;
                                      sendGetCompanionDataEvent();
                                  }
                                  return Observable.just(status);
                              }
                          });
    }

    private void postShowCardInfo(int status){
        // Carries the status and both card counts to the host under page=showcard.
        Bundle bundle = new Bundle();
        bundle.putString("page", "showcard");
        bundle.putInt("status", status);
        bundle.putInt("violationsNum", violationsNum);
        bundle.putInt("warningLineNum", warningLineNum);
        postEvent(bundle);
    }

    private void sendGetCompanionDataEvent(){
        // Assumes the application is a ReactApplication. When no React context exists yet, the
        // event is dropped rather than queued.
        ReactContext reactContext = ((ReactApplication) AppContext.getAppContext()).getReactNativeHost().
                getReactInstanceManager().getCurrentReactContext();
        if (reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(EVENT_GET_COMPANION_DATA, null);
        }
    }

    //通知刷新列表
    private void notifyRecycleView() {
        // The host refreshes the list when it sees NOTIFYVIEW set to true.
        Bundle bundleDetail = new Bundle();
        bundleDetail.putBoolean("NOTIFYVIEW", true);
        postEvent(bundleDetail);
    }

    /**
     * 刷新对应应用图标的红点展示状态
     */
    public void refreshRedDot(HomeItemObervable.HomeItemBean itemBean) {
        // Ignores a null bean, a bean with an empty serviceId, and an empty list.
        if (itemBean == null) {
            return;
        }
        if (TextUtils.isEmpty(itemBean.serviceId)) {
            return;
        }
        if (observableList == null || observableList.isEmpty()) {
            return;
        }
        // Updates every cell whose serviceId matches and skips entries of other types. The refresh
        // is posted even when nothing matched.
        for (MultiItemViewModel viewModel : observableList) {
            if (!(viewModel instanceof MultiRecycleItemViewModel)) {
                continue;
            }
            if (itemBean.serviceId.equals(((MultiRecycleItemViewModel) viewModel).model.serviceId)) {
                ((MultiRecycleItemViewModel) viewModel).model.redDotVisible = itemBean.redDotVisible;
            }
        }
        notifyRecycleView();
    }

}
