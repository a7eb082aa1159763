/*
 * Hosts the home page: binds HomeFragmentViewModel to a data-binding layout and connects a
 * draggable app-entry list, an urgent-announcement marquee, a collapsible app bar and a show-card
 * area to it. Data arrives on three paths: Bundles passed to eventOccur, broadcasts caught by
 * DataChangeBroadcastReceiver, and LiveData observers set up in initViewObservable. foldBehavior
 * and showCardManager are only assigned in initViewObservable, which is why the event and
 * broadcast paths null-check them. Lifecycle callbacks refresh counts and the app list on resume,
 * and they save the list order and stop the marquee on pause or hide.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment;

import android.arch.lifecycle.Observer;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmelix.basestore.tables.AnnounceDetailBean;
import com.elmelix.thirdtaskplatform.data.TaskStorage;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comui.widget.marqueeview.MarqueeView;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.behavior.FoldBehavior;
import com.elmelix.unite.digitalplatform.databinding.FragmentHomepageThirdBinding;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.fixedentries.FixedEntriesViewModel;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.HomeItemObervable;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.ItemTouchCallback;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.MultiRecycleViewAdapter;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.showcard.ShowCardManager;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.updatemodule.AppUpdater;

import java.util.List;

public class HomeFragmentThird extends BaseFragment<FragmentHomepageThirdBinding> implements FoldBehavior.onFoldStatusListener
{
    public static String TAG = "HomeFragment";
    /**
     * Filled in through the annotation rather than by this class; every method here dereferences
     * it without a null check, so it must be set before any callback runs.
     */
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public HomeFragmentViewModel viewModel;
    /**
     * Taken from the app bar's layout params in initViewObservable; stays null until then, which
     * eventOccur guards against.
     */
    private FoldBehavior foldBehavior;
    /**
     * Action strings shared with whoever sends the broadcasts; all six are registered in initData
     * and dispatched in DataChangeBroadcastReceiver.
     */
    public static String RN_DATA_CHANGE_DELIVERY_ACTION = "rn_data_change_delivery_action";
    public static String RN_DATA_CHANGE_EXPRESS_ACTION = "rn_data_change_express_action";
    public static String RN_DATA_CHANGE_RED_DOT_ACTION = "rn_data_change_red_dot_action";
    /**
     * Created with the fragment, registered against the activity in initData and unregistered from
     * the same activity in onDestroy.
     */
    private DataChangeBroadcastReceiver mReceiver = new DataChangeBroadcastReceiver();
    /**
     * Extra keys for the three basic actions; the three tips actions read the literal keys
     * "expired", "codCollect", "unpay", "pickup" and "delivery" instead.
     */
    public static String DATA_DELIVERY_KEY = "delivery_key";
    public static String DATA_EXPRESS_KEY = "express_key";
    public static String DATA_RED_DOT_KEY = "red_dot_key";
    public static String RN_DATA_CHANGE_DELIVERY_TIPS_ACTION = "rn_data_change_delivery_tips_action";
    public static String RN_DATA_CHANGE_EXPRESS_TIPS_ACTION = "rn_data_change_express_tips_action";
    public static String RN_DATA_CHANGE_COMPANION_TIPS_ACTION = "rn_data_change_companion_tips_action";
    /**
     * Null until initShowCard runs at the end of initViewObservable; a companion broadcast or
     * "showcard" event arriving earlier is dropped.
     */
    private ShowCardManager showCardManager;

    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
        viewModel.init();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_homepage_third;
    }

    /**
     * Dispatches on the "page" string first. For example, page="showcard" with status=1 enables
     * co-worker info with 1, zeroes both tips counts and redraws the card. With no page, OPSCHANGE
     * is checked first; when it is true, NOTIFYVIEW is never read, because that path already
     * refreshes the list.
     */
    @Override
    public void eventOccur(Bundle data) {
        String result = data.getString("page");
        if (!TextUtils.isEmpty(result)) {
            if(result.equals("showcard") && showCardManager != null) {
                // A missing "status" extra falls back to 0.
                int restartStatus = data.getInt("status", 0);
                showCardManager.enableCoWorkerInfo(restartStatus);
                showCardManager.setDeterrentLineTips(0);
                showCardManager.setHistoryPerformanceTips(0);
                showCardManager.update();
            }
            // Not an else-if, but the two page values differ, so at most one branch runs per
            // event.
            if(result.equals("fold")) {
                if (foldBehavior != null) {
                    foldBehavior.changeFoldStatus();
                }
            }
        }else {
            // getBoolean yields false when the key is absent, so a Bundle with neither flag does
            // nothing.
            boolean opsChange = data.getBoolean("OPSCHANGE");
            DigitalplatformLogUtils.d("opschange : " + opsChange);
            if(opsChange) {
                // Refreshes the fixed entries and the app list before notifying the adapter, so
                // the redraw sees the new data.
                binding.getFixedEntriesViewModel().updateList();
                viewModel.updateAppList();
                notifyRecycleView();
            }else {
                boolean notifyview = data.getBoolean("NOTIFYVIEW");
                DigitalplatformLogUtils.d("notifyview : " + notifyview);
                if(notifyview) {
                    notifyRecycleView();
                }
            }
        }
    }

    @Override
    public void initEvent() { }

    @Override
    public void initParam() { }

    //初始化数据
    @Override
    public void initData()
    {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(RN_DATA_CHANGE_DELIVERY_ACTION);
        intentFilter.addAction(RN_DATA_CHANGE_EXPRESS_ACTION);
        intentFilter.addAction(RN_DATA_CHANGE_RED_DOT_ACTION);
        intentFilter.addAction(RN_DATA_CHANGE_DELIVERY_TIPS_ACTION);
        intentFilter.addAction(RN_DATA_CHANGE_EXPRESS_TIPS_ACTION);
        intentFilter.addAction(RN_DATA_CHANGE_COMPANION_TIPS_ACTION);
        // getActivity() must be non-null here. Unregistering in onDestroy has to use the same
        // activity, or Android reports the receiver as leaked.
        getActivity().registerReceiver(mReceiver, intentFilter);

        // When the marquee runs out of items the urgent-announcement area is hidden; a click
        // passes the item's position on to the view model.
        binding.marqueeView.disallowTimeoutMsg(true).
                addMarqueeItemEmptyListener(new MarqueeView.MarqueeItemEmptyListener() {
                    @Override
                    public void onMarqueeItemEmpty() {
                        viewModel.showUrgentAnnount.set(false);
                    }
                })
                .addOnItemClickListener(new MarqueeView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, TextView textView) {
                        viewModel.gotoUrgentAnnount(position);
                    }
                });
    }

    @Override
    public void initViewObservable()
    {
        // The cast assumes appbarLayout sits in a CoordinatorLayout with a FoldBehavior attached;
        // with no behavior set, setOnFoldStatusListener would throw a NullPointerException.
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) binding.appbarLayout.getLayoutParams();
        foldBehavior = (FoldBehavior) layoutParams.getBehavior();
        foldBehavior.setOnFoldStatusListener(this);

        MultiRecycleViewAdapter dataBindingRecyclerViewAdapter = new
                MultiRecycleViewAdapter<>();
        binding.setAdapter(dataBindingRecyclerViewAdapter);

        // Starting a drag switches the view model into edit mode, and finishing one saves the new
        // order immediately.
        ItemTouchCallback callback = new ItemTouchCallback(dataBindingRecyclerViewAdapter, getActivity());
        callback.setOnDragListener(new ItemTouchCallback.OnDragListener() {
            @Override
            public void onStartDrag() {
                viewModel.setEditMode(true);
            }

            @Override
            public void onFinishDrag() {
                viewModel.saveListOrder();
            }
        });
        // Items can be reordered by dragging but not removed by swiping.
        callback.setDragEnable(true);
        callback.setSwipeEnable(false);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(binding.layoutcontent.tagRecyclerview);

        // Built after the view model exists; eventOccur's OPSCHANGE path later reaches it through
        // binding.getFixedEntriesViewModel().
        FixedEntriesViewModel fixedEntriesViewModel = new FixedEntriesViewModel(viewModel);

        binding.setFixedEntriesViewModel(fixedEntriesViewModel);
        viewModel.showToast.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showShort(getContext(), s);
            }
        });
        // Observers are registered with this fragment as owner, so they stop delivering once the
        // fragment is destroyed.
        observeAppList();
        initShowCard();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the task count, net code, app list, show card and department name,
        // since these may have changed while the fragment was in the background.
        viewModel.setThirdTaskNum(TaskStorage.getInstance().getNewThirdTaskNumber());
        viewModel.setEmpNetCode(UserInfoManager.getInstance().getNetCode());
        viewModel.updateAppList();
        notifyRecycleView();
        viewModel.updateShowCard();
        binding.marqueeView.startFlipping();
        viewModel.deptName.set(UserInfoManager.getInstance().getCourierUserInfo().getSelectedDeptName());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen exits edit mode and saves the order, in addition to the save at the
        // end of each drag.
        viewModel.setEditMode(false);
        viewModel.saveListOrder();
        binding.marqueeView.stopFlipping();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips unregistering when the fragment is already detached from its activity.
        if(getActivity() != null && mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
        }
    }

    @Override
    public void currentStatus(boolean open) {
        if (!open) {
            return;
        }
        viewModel.getWXUnpayDate();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing again reloads the net code and restarts the marquee; hiding exits edit mode and
        // stops it, mirroring onResume and onPause.
        if(!hidden) {
            viewModel.setEmpNetCode(UserInfoManager.getInstance().getNetCode());
            binding.marqueeView.startFlipping();
        }else {
            viewModel.setEditMode(false);
            binding.marqueeView.stopFlipping();
        }
    }


    /**
     * Inner class so it can reach viewModel, binding and showCardManager of the enclosing
     * fragment.
     */
    public class DataChangeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if( intent == null) {
                DigitalplatformLogUtils.e("DataChangeBroadcastReceiver intent is null");
                return;
            }
            String action = intent.getAction();
            if(RN_DATA_CHANGE_DELIVERY_ACTION.equals(action)) {
                // Any missing integer extra falls back to 0 and the red-dot flag to false, so a
                // bare broadcast resets that value.
                int delivery = intent.getIntExtra(DATA_DELIVERY_KEY, 0);
                viewModel.setSendNum(delivery);
            }else if(RN_DATA_CHANGE_EXPRESS_ACTION.equals(action)) {
                int takenum = intent.getIntExtra(DATA_EXPRESS_KEY, 0);
                viewModel.setTakeNum(takenum);
            }else if(RN_DATA_CHANGE_RED_DOT_ACTION.equals(action)) {
                boolean isshow = intent.getBooleanExtra(DATA_RED_DOT_KEY, false);
                // GONE rather than INVISIBLE, so the hidden dot takes up no layout space.
                binding.homepageinfo.tvIshowRed.setVisibility(isshow?View.VISIBLE:View.GONE);
            }else if(RN_DATA_CHANGE_DELIVERY_TIPS_ACTION.equals(action)) {
                int expired = intent.getIntExtra("expired", 0);
                int codCollect = intent.getIntExtra("codCollect", 0);
                viewModel.setSendSubNum(expired, codCollect);
            }else if(RN_DATA_CHANGE_EXPRESS_TIPS_ACTION.equals(action)) {
                int expired = intent.getIntExtra("expired", 0);
                int unpay = intent.getIntExtra("unpay", 0);
                viewModel.setTakeSubNum(expired, unpay);
            }else if(RN_DATA_CHANGE_COMPANION_TIPS_ACTION.equals(action)) {
                int pickup = intent.getIntExtra("pickup", 0);
                int delivery = intent.getIntExtra("delivery", 0);
                // Companion counts arriving before the card manager exists are dropped, not
                // queued.
                if(showCardManager != null) {
                    showCardManager.setCoWorkerInfo(pickup, delivery);
                    showCardManager.update();
                }
            }
        }
    }

    private void observeAppList() {
        // Any change published by the app updater reloads the app list and redraws the list,
        // whatever string it carries.
        AppUpdater.getStoreLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                viewModel.updateAppList();
                notifyRecycleView();
            }
        });

        viewModel.getUrgentAnnountDatas().observe(this, new Observer<List<AnnounceDetailBean>>() {
            @Override
            public void onChanged(@Nullable List<AnnounceDetailBean> announceDetailBeans) {
                // Converts the announcement list into marquee items, filling binding.marqueeView
                // directly.
                viewModel.annountDataConvert(binding.marqueeView, announceDetailBeans);
            }
        });
        HomeItemObervable.getInstance().observe(this, new Observer<HomeItemObervable.HomeItemBean>() {
            @Override
            public void onChanged(@Nullable HomeItemObervable.HomeItemBean bean) {
                viewModel.refreshRedDot(bean);
            }
        });
    }

    private void initShowCard() {
        // Attaches the card manager to the info layout inside the homepage header.
        showCardManager = new ShowCardManager(getActivity(), binding.homepageinfo.infolayout);
    }

    private void notifyRecycleView() {
        // Reads the adapter back from the RecyclerView and skips the refresh when none is attached
        // yet; notifyDataSetChanged redraws every item.
        RecyclerView.Adapter adapter = binding.layoutcontent.tagRecyclerview.getAdapter();
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
