/*
 * Builds the home page fragment: the injected view model is bound to the layout, and a broadcast
 * receiver registered in onCreate and unregistered in onDestroy turns three data-change actions
 * into view model count updates or the message red dot. initViewObservable wires a draggable list,
 * the fixed entries view model and several LiveData observers. Three store observers each refresh
 * the app list and redraw its adapter, while the banner starts from BannerPushManager's stored
 * list and is replaced whenever its LiveData emits. mBannerRequestBeans keeps banner beans in the
 * same order as the image URLs shown, so a click position picks the bean that decides whether a
 * web page or a message detail opens.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment;

import android.arch.lifecycle.Observer;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.thirdtaskplatform.data.TaskStorage;
import com.elmelix.thirdtaskplatform.widget.banner.GlideImageLoader;
import com.elmelix.thirdtaskplatform.widget.banner.listener.OnBannerListener;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentHomepageNewBinding;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.fixedentries.FixedEntriesViewModel;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.ItemTouchCallback;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.recycleview.MultiRecycleViewAdapter;
import com.elmelix.unite.digitalplatform.module.message.activity.FengXiaoGeMessageDetailActivity;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.h5platform.web.ComWebManager;
import com.elmelix.unite.updatemodule.banner.BannerPushManager;
import com.elmelix.unite.updatemodule.banner.BannerRequestBean;
import com.elmelix.unite.updatemodule.bean.MicroServiceBean;
import com.elmelix.unite.updatemodule.extraplugin.PluginExtraManager;
import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtraInfo;
import com.elmelix.unite.updatemodule.microserver.MicroServiceManager;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeFragmentNew extends BaseFragment<FragmentHomepageNewBinding> implements OnBannerListener {
    public static String TAG = "HomeFragment";
    /**
     * Action strings the receiver listens for; each pairs with the extra key of the same kind
     * below.
     */
    public static String RN_DATA_CHANGE_DELIVERY_ACTION = "rn_data_change_delivery_action";
    public static String RN_DATA_CHANGE_EXPRESS_ACTION = "rn_data_change_express_action";
    public static String RN_DATA_CHANGE_RED_DOT_ACTION = "rn_data_change_red_dot_action";

    public static String DATA_DELIVERY_KEY = "delivery_key";
    public static String DATA_EXPRESS_KEY = "express_key";
    public static String DATA_RED_DOT_KEY = "red_dot_key";

    /**
     * Set through the VMInject annotation, not in this class; bindingViewModel, the receiver and
     * the observers all read it.
     */
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public HomeFragmentViewModel viewModel;
    private DataChangeBroadcastReceiver mReceiver;
    /**
     * Current banner beans; its order is the order of the URLs passed to the banner, so a clicked
     * position indexes into it.
     */
    private List<BannerRequestBean> mBannerRequestBeans = new ArrayList<>();

    /**
     * Inner, non-static class so onReceive can reach the fragment's viewModel and binding.
     */
    public class DataChangeBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                DigitalplatformLogUtils.e("DataChangeBroadcastReceiver intent is null");
                return;
            }
            String action = intent.getAction();
            if (RN_DATA_CHANGE_DELIVERY_ACTION.equals(action)) {
                // A missing extra yields 0, which is still written to the view model.
                int data = intent.getIntExtra(DATA_DELIVERY_KEY, 0);
                //RN发件量改变更新本地数据
                viewModel.setSendNum(data);
            } else if (RN_DATA_CHANGE_EXPRESS_ACTION.equals(action)) {
                int data = intent.getIntExtra(DATA_EXPRESS_KEY, 0);
                //RN揽件量改变更新本地数据
                viewModel.setTakeNum(data);
            } else if (RN_DATA_CHANGE_RED_DOT_ACTION.equals(action)) {
                // A missing extra yields false, so the red dot is hidden.
                boolean data = intent.getBooleanExtra(DATA_RED_DOT_KEY, false);
                //更新消息中心小红点
                binding.homepageinfo.tvIshowRed.setVisibility(data ? View.VISIBLE : View.GONE);
            }
        }

    }

    @Override
    public void bindingViewModel() {
        binding.setViewModel(viewModel);
        viewModel.init();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_homepage_new;
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
    }

    @Override
    public void initViewObservable() {
        MultiRecycleViewAdapter adapter = new MultiRecycleViewAdapter<>();
        binding.setAdapter(adapter);
        final ItemTouchCallback itemTouchCallback = new ItemTouchCallback(adapter, getActivity());
        itemTouchCallback.setOnDragListener(new ItemTouchCallback.OnDragListener() {

            @Override
            public void onStartDrag() {
            }

            @Override
            public void onFinishDrag() {
                // Order is saved only when a drag ends, not on every move.
                viewModel.saveListOrder();
            }
        });
        // Items can be dragged to reorder but not swiped away.
        itemTouchCallback.setDragEnable(true);
        itemTouchCallback.setSwipeEnable(false);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchCallback);
        // Attached to the tag list inside layoutcontent, the same RecyclerView whose adapter the
        // store observers redraw.
        itemTouchHelper.attachToRecyclerView(binding.layoutcontent.tagRecyclerview);

        FixedEntriesViewModel fixedEntriesViewModel = new FixedEntriesViewModel(viewModel);
        binding.setFixedEntriesViewModel(fixedEntriesViewModel);

        observeAppList();
        initBannerModule();
        // The emitted Bundle is ignored; each emission re-reads the new third task count from
        // TaskStorage, and the observer is tied to this fragment's lifecycle.
        TaskStorage.getInstance().getRedDotLiveData().observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(@Nullable Bundle bundle) {
                viewModel.setThirdTaskNum(TaskStorage.getInstance().getNewThirdTaskNumber());
            }
        });
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册监听RN业务数据改变广播
        mReceiver = new DataChangeBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(RN_DATA_CHANGE_DELIVERY_ACTION);
        intentFilter.addAction(RN_DATA_CHANGE_EXPRESS_ACTION);
        intentFilter.addAction(RN_DATA_CHANGE_RED_DOT_ACTION);
        // Registered on the activity, so it must be unregistered there in onDestroy; without that
        // pairing the receiver would outlive the fragment.
        getActivity().registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void eventOccur(Bundle data) {
    }

    @Override
    public void onResume() {
        // The third task count is re-read on every resume as well as by the LiveData observer, so
        // it is current when the page comes back.
        super.onResume();
        //待办数量
        viewModel.setThirdTaskNum(TaskStorage.getInstance().getNewThirdTaskNumber());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mReceiver);
    }

    public void observeAppList() {
        //应用市场观察
        PluginExtraManager.getInstance().getStoreLiveData().observe(this, new Observer<Map<String, PluginExtraInfo>>() {
            @Override
            public void onChanged(@Nullable Map<String, PluginExtraInfo> extensionData) {
                // The map passed in is not read; the view model's updateAppList is called and the
                // list's adapter, when one is set, is redrawn in full. The two observers below
                // repeat this for the other stores.
                viewModel.updateAppList();
                RecyclerView.Adapter adapter = binding.layoutcontent.tagRecyclerview.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        //应用市场观察
        MicroServiceManager.getInstance().getStoreLiveData().observe(this, new Observer<Map<String, MicroServiceBean>>() {
            @Override
            public void onChanged(@Nullable Map<String, MicroServiceBean> microServiceData) {
                viewModel.updateAppList();
                RecyclerView.Adapter adapter = binding.layoutcontent.tagRecyclerview.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        //应用市场观察
        ReactNativeManager.getInstance().getStoreLiveData().observe(this, new Observer<Map<String, ReactNativeInfoObject>>() {
            @Override
            public void onChanged(@Nullable Map<String, ReactNativeInfoObject> reactNativeData) {
                viewModel.updateAppList();
                RecyclerView.Adapter adapter = binding.layoutcontent.tagRecyclerview.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }



    @Override
    public void OnBannerClick(int pos) {
        // Clicks are ignored while no banner has been loaded; otherwise pos is used directly as an
        // index into mBannerRequestBeans.
        if (mBannerRequestBeans != null && !mBannerRequestBeans.isEmpty()) {
            BannerRequestBean bannerRequestBean = mBannerRequestBeans.get(pos);
            int type = bannerRequestBean.getBannerOpenType();
            Intent intent = new Intent();
            switch (type) {
                // Open type 0 opens the resource reference as a web page with the current
                // courier's username and full name added as parameters.
                case 0:
                    //0H5
                    new ComWebManager.Builder()
                            .setTitle("内容详情")
                            .setIndependentResource(true)
                            .setHostUrl(bannerRequestBean.getResourceRef())
                            .setAddParam("username=" + UserInfoManager.getInstance().getCourierUserInfo().getUsername())
                            .setAddParam("fullname=" + UserInfoManager.getInstance().getCourierUserInfo().getFullName())
                            .build()
                            .startActivity(getActivity());
                    break;
                // Open type 1 treats the resource reference as a platform message id and opens its
                // detail screen.
                case 1:
                    intent.putExtra("platform_message_id", bannerRequestBean.getResourceRef());
                    intent.setClass(getActivity(), FengXiaoGeMessageDetailActivity.class);
                    startActivity(intent);
                    break;
                // Any other type opens nothing, but the click is still tracked below.
                default:
                    break;
            }
            //统计
            SfGatherHelper.trackEvent(getContext(), "banner", HomeFragmentNew.class);
        }
    }

    public void initBannerModule() {
        binding.homepageinfo.platformBanner.setImageLoader(new GlideImageLoader());
        //设置点击事件
        binding.homepageinfo.platformBanner.setOnBannerListener(this);
        // 3500 ms between banner pages.
        binding.homepageinfo.platformBanner.setDelayTime(3500);
        //数据获取自查询后业务模块本地存储获取
        List<BannerRequestBean> localBannerList = BannerPushManager.getInstance().getBannerList();
        // The banner layout is shown only when stored data exists; with none it keeps the layout's
        // own visibility until the LiveData delivers data.
        if (localBannerList != null && !localBannerList.isEmpty()) {
           binding.homepageinfo.bannerLayout.setVisibility(View.VISIBLE);
            //初始化Banner图数据
            mBannerRequestBeans.clear();
            // The list is cleared before refilling so beans and image URLs stay aligned one to
            // one.
            mBannerRequestBeans.addAll(localBannerList);
            binding.homepageinfo.platformBanner.update(tranformImgUrlList(mBannerRequestBeans));
        }
        //订阅KV观察者更新Banner数据
        BannerPushManager.getInstance().getStoreLiveData().observe(this, new Observer<Map<Long, BannerRequestBean>>() {
            @Override
            public void onChanged(@Nullable Map<Long, BannerRequestBean> bannerRequestBeanMap) {
                // A null or empty map leaves the current banners and visibility unchanged, so the
                // banner is never hidden here.
                if (bannerRequestBeanMap == null || bannerRequestBeanMap.isEmpty()){
                    return;
                }
                binding.homepageinfo.bannerLayout.setVisibility(View.VISIBLE);
                mBannerRequestBeans.clear();
                // Beans are taken in the map's value iteration order, which the URL list and click
                // positions then share.
                mBannerRequestBeans.addAll(bannerRequestBeanMap.values());
                binding.homepageinfo.platformBanner.update(tranformImgUrlList(mBannerRequestBeans));
            }
        });
    }

    //图片集合转换
    private List<String> tranformImgUrlList(List<BannerRequestBean> list) {
        // One URL per bean in list order, e.g. beans [A, B] give [A's image URL, B's image URL],
        // which keeps click positions matched to beans.
        List<String> imgList = new ArrayList<>();
        for (BannerRequestBean bannerTestBean : list) {
            imgList.add(bannerTestBean.getImgUrl());
        }
        return imgList;
    }

}
