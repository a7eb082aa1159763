/*
 * Builds the "mine" tab of the home screen: a grid of plugin apps, a list of app function items,
 * and a popup that switches between two department codes. The fragment sends its MineViewModel's
 * loading and toast LiveData to the host HomeActivity and to toasts. It refreshes plugins, the
 * function list and user info both in onResume and when it becomes visible again. Feedback
 * messages from MineBiz set two unread flags, which are passed on to the FAQ screen when that
 * function item is clicked. Choosing a different code in the popup asks for confirmation, stores
 * the code on LoginManager and logs the user out.
 */
package com.elmelix.unite.digitalplatform.module.mine;

import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.basestore.tables.FeedbackItemBean;
import com.elmelix.basestore.tables.SubSystemMessageBean;
import com.elmelix.next.funintroduce.activity.FunIntroduceListActivity;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comui.widget.dialog.CustomDialogNew;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.manager.LoginManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.DigitalplatformMineFragmentBinding;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel;
import com.elmelix.unite.digitalplatform.module.mine.activity.AccountSecurityActivity;
import com.elmelix.unite.digitalplatform.module.mine.activity.CommFuncsActivity;
import com.elmelix.unite.digitalplatform.module.mine.adapter.AppFuncAdapter;
import com.elmelix.unite.digitalplatform.module.mine.adapter.PluginAdapter;
import com.elmelix.unite.digitalplatform.module.mine.biz.MineBiz;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.MineViewModel;
import com.elmelix.unite.digitalplatform.module.sync.SyncManager;
import com.elmelix.unite.digitalplatform.repo.Login.LoginHandle;
import com.elmelix.unite.digitalplatform.repo.homepage.AppRepo;
import com.elmelix.unite.digitalplatform.rim.utils.OPSConfigUtils;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.feedback.activity.CourierFAQActivity;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment<DigitalplatformMineFragmentBinding> {

    /**
     * Bound into the layout by bindingViewModel and observed in initViewObservable; the popup
     * handlers also write its expand flag.
     */
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public MineViewModel viewModel;

    /**
     * Set by refreshData when any feedback message has the COMPLETE unread type, and handed to
     * CourierFAQActivity on click.
     */
    private boolean isFBCompleteUnRead;

    /**
     * Set by refreshData when any feedback message has the PROGESSING unread type, and handed to
     * CourierFAQActivity on click.
     */
    private boolean isFBProcessingUnRead;

    private final static String CORDON_PAGE = "CordonPage";
    private final static String MY_SCORE_PAGE = "MyScorePage";
    private final static String MY_LEVEL_PAGE = "MyLevelPage";
    private final static String MY_FIGHTING_POWER_PAGE = "MyFightingPowerPage";
    /**
     * Created lazily on the first showNetCodeSelectedView call and reused afterwards, so its two
     * entries hold the user info read at that first call.
     */
    private ListPopupWindow listPop;

    @Override
    public void initParam() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initViewObservable() {
        // A null or empty message hides the host's progress dialog, and any other text shows it
        // with that text; the cast requires the host activity to be a HomeActivity.
        viewModel.showLoadingDialog.observe(this, s -> {
            if (TextUtils.isEmpty(s)) {
                ((HomeActivity) getActivity()).dismissProgress();
            } else {
                ((HomeActivity) getActivity()).showProgress(s);
            }
        });

        viewModel.showToast.observe(this, s -> {
            ToastUtils.showShort(getContext(), s);
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.digitalplatform_mine_fragment;
    }

    /**
     * Both keys are checked on the same bundle, so one event can both toggle the code popup and
     * reload the banner.
     */
    @Override
    public void eventOccur(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String keyAction = bundle.getString("keyAction");
        if ("actionNetCodeSelected".equals(keyAction)) {
            boolean showSelectedView = bundle.getBoolean("actionNetCodeSelected");
            showNetCodeSelectedView(showSelectedView);
        }

        // getBoolean yields false when the key is absent, so events without OPSCHANGE never reload
        // the banner.
        Boolean isOpsChange = bundle.getBoolean("OPSCHANGE");
        DigitalplatformLogUtils.d("opschange : " + isOpsChange);
        if (isOpsChange) {
            viewModel.initBannder();
        }
    }

    private void showNetCodeSelectedView(boolean show) {
        if (listPop == null) {
            final List<String> items = new ArrayList<>();
            CourierUserInfoBean userInfo = UserInfoManager.getInstance().getCourierUserInfo();
            // Entry 0 is the forced net code with the dept name and entry 1 is the belong dept
            // code with its name; the click handler maps position to code using this order.
            items.add(userInfo.getNetCodeForce() + " " + userInfo.getDeptName());
            items.add(userInfo.getBelongDeptCode() + " " + userInfo.getBelongDeptName());
            listPop = new ListPopupWindow(getActivity());
            listPop.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, items));
            listPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPop.setAnchorView(binding.llNetCodeInfo);
            listPop.setModal(true);
            listPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
                    // The expand flag is cleared here and again by the dismiss listener, so it
                    // ends up false whichever way the popup closes.
                    viewModel.expand.set(false);
                    listPop.dismiss();

                    // The empty default only stays for positions other than 0 and 1, which the
                    // two-item list does not produce.
                    String selectedCode = "";
                    if (position == 0) {
                        selectedCode = userInfo.getNetCodeForce();
                    } else if (position == 1) {
                        selectedCode = userInfo.getBelongDeptCode();
                    }

                    // Tapping the code that is already selected just closes the popup. For
                    // example, if the select dept code equals the forced net code, tapping entry 0
                    // shows no dialog.
                    if (selectedCode.equals(userInfo.getSelectDeptCode())) {
                        return;
                    }

                    showNetCodeSelectedDialog(selectedCode);
                }
            });
            listPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    viewModel.expand.set(false);
                }
            });
        }

        // Passing false dismisses the popup, which also fires the dismiss listener and resets
        // expand.
        if (show) {
            listPop.show();
        } else {
            listPop.dismiss();
        }
    }

    /**
     * Shows a confirmation dialog for switching to selectedCode; only the positive button changes
     * any state.
     */
    private void showNetCodeSelectedDialog(final String selectedCode) {
        CustomDialogNew cdn = new CustomDialogNew.Builder(getActivity())
                .setTitle(R.string.change_employee_deptcode_title)
                .setMessage(ResUtil.getString(R.string.change_employee_deptcode_desc1, selectedCode))
                .setPositiveButton(ResUtil.getString(R.string.btn_confirm), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The code is stored on LoginManager before logout(true) is called, so it
                        // is already set while the logout runs.
                        LoginManager.lastSelectedNetCode = selectedCode;
                        LoginHandle.getInstance().logout(true);
                    }
                }).setNegativeButton(ResUtil.getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        cdn.getBtnPositive().setTextColor(getResources().getColor(R.color.comm_color3_new));
        cdn.getBtnNegative().setTextColor(getResources().getColor(R.color.comm_dialog_tv));
        // Touching outside does not close the dialog, so the user has to pick one of the two
        // buttons.
        cdn.setCanceledOnTouchOutside(false);
        cdn.show();
    }

    /**
     * 获取特性化
     */
    private String getFeaturesOps() {
        // This is a synchronous lookup of the "featuresList" key. A null result becomes an empty
        // string, which the click handler treats as the feature being unavailable.
        DispositionMsgDto opsValueForAppAndKey = OPSConfigUtils.queryOpsValueForAppAndKeySync("featuresList");

        if (opsValueForAppAndKey == null){
            return "";
        }
        return opsValueForAppAndKey.dispositionContent;
    }

    @Override
    public void initData() {
        // refreshData runs on every emission of the feedback message list, not only the first one.
        MineBiz.queryFeedbackMessageBeans().observe(this, new Observer<List<SubSystemMessageBean>>() {
            @Override
            public void onChanged(@Nullable List<SubSystemMessageBean> subSystemMessageBeans) {
                refreshData(subSystemMessageBeans);
            }
        });

        viewModel.setDeptInfo();
        viewModel.initBannder();
    }

    /**
     * Both flags are reset before the scan, so flags left over from an older list cannot survive.
     * initAppFuncs does nothing here once the adapter already exists.
     */
    private void refreshData(List<SubSystemMessageBean> subSystemMessageBeans) {
        isFBCompleteUnRead = false;
        isFBProcessingUnRead = false;
        initAppFuncs();

        if (subSystemMessageBeans == null || subSystemMessageBeans.isEmpty()) {
            isFBCompleteUnRead = false;
            isFBProcessingUnRead = false;
            return;
        }
        for (SubSystemMessageBean subSystemMessageBean : subSystemMessageBeans) {
            // Type 0 marks a message with nothing unread. Types other than COMPLETE and PROGESSING
            // leave the flags unchanged. For example, a list with one COMPLETE message and one
            // type-0 message gives complete true and processing false.
            if (subSystemMessageBean.getFbUnReadType() == 0) {
                continue;
            }
            if (subSystemMessageBean.getFbUnReadType() == FeedbackItemBean.StatusType.COMPLETE) {
                isFBCompleteUnRead = true;
            } else if (subSystemMessageBean.getFbUnReadType() == FeedbackItemBean.StatusType.PROGESSING) {
                isFBProcessingUnRead = true;
            }
        }
    }

    @Override
    public void onResume() {
        // The refresh sequence here matches the one in onHiddenChanged; change both together.
        super.onResume();
        loadPluginApp();
        initAppFuncs();
        viewModel.loadUserInfo();
        viewModel.setNetCodeSelectedEnable();
    }

    /**
     * An empty or null list hides the grid. The first non-empty load builds a 4-column grid with a
     * new PluginAdapter, and later loads only replace that adapter's data.
     */
    private void loadPluginApp() {
        List<ItemModel> mineAppList = AppRepo.getMinePageList();
        if (mineAppList == null || mineAppList.isEmpty()) {
            binding.fragmentMineRvUserFunc.setVisibility(View.GONE);
        } else {
            if (binding.fragmentMineRvUserFunc.getAdapter() == null) {
                binding.fragmentMineRvUserFunc.setLayoutManager(new GridLayoutManager(getContext(), 4));
                binding.fragmentMineRvUserFunc.setAdapter(new PluginAdapter(mineAppList, pluginItemClick));
            } else {
                ((PluginAdapter) binding.fragmentMineRvUserFunc.getAdapter()).setNewData(mineAppList);
            }
            binding.fragmentMineRvUserFunc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The adapter and its items from MineBiz.getUserExtras are built only on the first call, so
     * later calls do not refresh the function list.
     */
    private void initAppFuncs() {
        if (binding.fragmentMineRvAppFunc.getAdapter() == null) {
            binding.fragmentMineRvAppFunc.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.fragmentMineRvAppFunc.setAdapter(new AppFuncAdapter(appFuncItemClickListener, MineBiz.getUserExtras("", false)));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Fragments switched by show/hide get this callback instead of onResume, so the same
        // refresh runs here when the tab becomes visible.
        if (!hidden) {
            loadPluginApp();
            initAppFuncs();
            viewModel.loadUserInfo();
            viewModel.setNetCodeSelectedEnable();
        }
    }

    /**
     * Clicks are dispatched on the displayed item text, so each case label must match the
     * adapter's text exactly. Unmatched text is still traced but triggers nothing else.
     */
    private AppFuncAdapter.FuncItemClickListener appFuncItemClickListener = new AppFuncAdapter.FuncItemClickListener() {
        @Override
        public void onItemClick(final String itemText) {
            SfGatherBiz.traceMineTabItemEvent(itemText, MineFragment.class.getSimpleName());
            switch (itemText) {
                case "\u5e2e\u52a9\u4e0e\u53cd\u9988":
                    // Passes both unread flags as refreshData last computed them, together with
                    // the bundled FAQ page.
                    CourierFAQActivity.startMe(getActivity(), isFBProcessingUnRead, isFBCompleteUnRead, "file:///android_asset/html/FAQ/FAQ.html", getActivity().getString(R.string.help_and_feedback));
                    break;
                case "\u4e00\u952e\u4e0a\u4f20\u65e5\u5fd7":
                    viewModel.uploadLog();
                    break;
                case "\u529f\u80fd\u4ecb\u7ecd":
                    String featuresOps = getFeaturesOps();
                    // With no features config, a toast is shown instead of opening the feature
                    // list.
                    if (TextUtils.isEmpty(featuresOps)) {
                        ToastUtils.showShort(getActivity(), "\u8be5\u529f\u80fd\u6682\u672a\u5f00\u653e");
                    } else {
                        FunIntroduceListActivity.startMe(getActivity(), featuresOps);
                    }
                    break;
                case "\u901a\u7528":
                    startActivity(new Intent(getActivity(), CommFuncsActivity.class));
                    break;
                case "\u8d26\u53f7\u4e0e\u5b89\u5168":
                    startActivity(new Intent(getActivity(), AccountSecurityActivity.class));
                    break;
                case "\u540c\u6b65\u4e30\u5c0f\u54e5":
                    // Starts the cover sync through the SyncManager singleton, using the hosting
                    // activity.
                    SyncManager.getInstance().coverSync(getActivity());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Opens the plugin app at the tapped position; a null item is skipped.
     */
    private BaseQuickAdapter.OnItemClickListener pluginItemClick = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            ItemModel model = (ItemModel) adapter.getItem(position);
            if (model != null){
                model.startApp(getActivity());
            }
        }
    };

    @Override
    public void onDestroy() {
        // The base teardown runs first, then the fragment drops its reference to the function
        // click listener.
        super.onDestroy();
        appFuncItemClickListener = null;
    }

    @Override
    protected void bindingViewModel() {
        // Hands the view model to the data-binding layout so bound views can read its state, such
        // as the expand flag.
        binding.setViewModel(viewModel);
    }
}
