/*
 * Shows system messages in a pull-to-refresh list and routes each tap by the message's type
 * string. The view model's message-center list feeds the adapter. Tapping a typed item stores its
 * type in msgType and asks the view model for the full stored message. When that message arrives
 * on the second observable, handleMessageBean chooses a dialog or detail screen for it. Dialog
 * buttons then mark the message read through the view model and broadcast refresh events through
 * SystemMsgRefreshUtil, and the list reloads on first load, on pull-to-refresh and whenever the
 * fragment becomes visible again.
 */
package com.elmelix.unite.digitalplatform.module.message.fragment;

import android.arch.lifecycle.Observer;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comcourier.util.ApplicationUtils;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comui.widget.dialog.CustomDialogNew;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentSystemMsgBinding;
import com.elmelix.unite.digitalplatform.module.message.activity.DDSPickupTransferActivity;
import com.elmelix.unite.digitalplatform.module.message.activity.SystemMessageListActivity;
import com.elmelix.unite.digitalplatform.module.message.activity.SystemMsgDetailActivity;
import com.elmelix.unite.digitalplatform.module.message.adapter.SystemMsgAdapter;
import com.elmelix.unite.digitalplatform.module.message.dialog.TransferNotifyDialog;
import com.elmelix.unite.digitalplatform.module.message.model.MessageCenterBean;
import com.elmelix.unite.digitalplatform.module.message.temp.MicroServiceNotificationBean;
import com.elmelix.unite.digitalplatform.module.message.temp.NotifyGeneralDialog;
import com.elmelix.unite.digitalplatform.module.message.temp.PushContentAppBean;
import com.elmelix.unite.digitalplatform.module.message.temp.TransNotifyBean;
import com.elmelix.unite.digitalplatform.module.message.temp.TurnPickupPushBean;
import com.elmelix.unite.digitalplatform.module.message.utils.SystemMessageUtil;
import com.elmelix.unite.digitalplatform.module.message.utils.SystemMsgRefreshUtil;
import com.elmelix.unite.digitalplatform.module.message.view.PullLoadMoreRecyclerView;
import com.elmelix.unite.digitalplatform.module.message.viewmodel.SystemMsgViewModel;
import com.elmelix.unite.messagemodule.bean.PushContentBean;

import java.util.List;

public class SystemMsgFragment extends BaseFragment<FragmentSystemMsgBinding> {

    /**
     * All message data in this fragment is read and written only through this injected view model,
     * and both observers below are bound to the fragment's lifecycle.
     */
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public SystemMsgViewModel viewModel;

    /**
     * Type code of the last tapped list item, written by the click listener just before the by-id
     * lookup; handleMessageBean reads it later to interpret the fetched message, so this field is
     * the only link between the click and the result.
     */
    private String msgType;

    @Override
    public void initParam() {
    }

    @Override
    protected void bindingViewModel() {
    }

    @Override
    public void initViewObservable() {

        // Each delivered list either builds the adapter on first delivery or swaps data into the
        // existing one, so the layout manager and click listener are attached only once.
        viewModel.getMsgCenterObservable().observe(this, new Observer<List<MessageCenterBean>>() {
            @Override
            public void onChanged(@Nullable List<MessageCenterBean> t) {
                PullLoadMoreRecyclerView rv = binding.prvTaskList;
                SystemMsgAdapter adapter;
                // A null adapter marks the first delivery; the new adapter is also handed to the
                // view model so it can reach the list being displayed.
                if (rv.getRecyclerView().getAdapter() == null) {
                    rv.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
                    adapter = new SystemMsgAdapter(t, onItemClickListener);
                    viewModel.setSystemMsgAdapter(adapter);
                    rv.setAdapter(adapter);
                    // Load-more is switched off because onLoadMore does nothing and every refresh
                    // delivers the whole list.
                    rv.setHasMore(false);
                } else {
                    adapter = (SystemMsgAdapter) rv.getRecyclerView().getAdapter();
                    adapter.setNewData(t);
                }
                // Stops the refresh indicator only when this delivery answers a pull-to-refresh.
                if (rv.isRefresh()) {
                    rv.setPullLoadMoreCompleted();
                }
                // Runs after either branch so the empty view follows the latest list.
                rv.checkIfEmpty();
            }
        });

        viewModel.getSysMsgObservable().observe(this, new Observer<SystemMessageBean>() {
            @Override
            public void onChanged(@Nullable SystemMessageBean bean) {
                // Null deliveries are dropped so handleMessageBean always has a message whose
                // content it can parse.
                if (bean == null) {
                    return;
                }
                handleMessageBean(bean);
            }
        });
    }

    @Override
    public void eventOccur(Bundle bundle) {

    }

    @Override
    public void initData() {
        // The result arrives through the message-center observer, which builds or updates the
        // adapter.
        viewModel.loadSystemMsgs();
    }

    @Override
    public void initEvent() {

        binding.prvTaskList.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads everything; the observer ends the spinner when it sees
                // isRefresh.
                viewModel.loadSystemMsgs();
            }

            @Override
            public void onLoadMore() {
                // do nothing
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_system_msg;
    }

    /**
     * Handles the adapter's three click kinds: opening an item, deleting it, or only marking it
     * read.
     */
    private SystemMsgAdapter.OnItemClickListener onItemClickListener = new SystemMsgAdapter.OnItemClickListener() {
        @Override
        public void onClick(int clickAction, int position, MessageCenterBean data) {
            if (clickAction == ACTION_ITEM) {
                //详情列表跳转
                int action = -1;
                // Maps the type string to a local action code; any type not listed keeps -1 and is
                // handled by SystemMessageUtil.doAction.
                switch (data.getType()) {
                    case "0":
                        action = 0;
                        break;
                    case "201":
                        action = 1;
                        break;
                    case "202":
                        action = 2;
                        break;
                    case "300":
                        action = 3;
                        break;
                    case "1001":
                        action = 4;
                        break;
                    case "1002":
                        action = 5;
                        break;
                    case "1003":
                        action = 6;
                        break;
                    case "1004":
                        action = 7;
                        break;
                    case "910":
                        action = 8;
                        break;
                    case "systemMessage":
                        action = 9;
                        break;
                    default:
                        break;
                }

                switch (action) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        // These types need the full stored message: the type is remembered for
                        // handleMessageBean, which runs once the view model publishes the message
                        // fetched by this id.
                        msgType = data.getType();
                        viewModel.getSysMsgByIdAndType(data.getId());
                        break;
                    case 8:
                        // A pickup-transfer item opens the transfer screen only while unread and
                        // less than 60*3*1000 = 180000 ms old; for example, an unread item 100 s
                        // old opens the screen, while one 200 s old or already read falls through
                        // to the message list.
                        if (System.currentTimeMillis() - data.getTime() < (60 * 3 * 1000) && !data.isRead()) {
                            TurnPickupPushBean turnPickupPushBean = GsonUtils.json2Bean(data.getContent(), TurnPickupPushBean.class);
                            Intent intent = new Intent(getActivity(), DDSPickupTransferActivity.class);
                            intent.putExtra("PARAMS_QUEUE_TASK_ID", turnPickupPushBean.getQueueTaskId());
                            startActivity(intent);
                            // This break keeps a fresh item from also opening the list in case 9.
                            break;
                        }
                        // expired or already read: fall through to the system message list
                    case 9:
                        Intent intent = new Intent(getActivity(), SystemMessageListActivity.class);
                        startActivity(intent);
                        break;
                    default:
                        SystemMessageUtil.doAction(getActivity(), data);
                        break;
                }
                // Every tapped item is passed to updateData here, whichever branch ran above,
                // including the ones that only start another screen.
                viewModel.updateData(data);

            } else if (clickAction == ACTION_DELETE) {
                // Items of type systemMessage are never deleted; a toast is shown instead.
                if ("systemMessage".equals(data.getType())){
                    ToastUtils.showShort(getContext(),getString(R.string.courierm_message_del_system_tip));
                }else {
                    viewModel.deleteMsgByUsernameAndMsgId(data);
                }
            } else if (clickAction == ACTION_READ) {
                // 标记已读
                viewModel.updateData(data);
            }
        }
    };

    /**
     * Parses the stored content as a PushContentBean, then uses msgType to pick the handling; for
     * several types the inner pushContent string is parsed again as JSON of a type-specific bean.
     */
    private void handleMessageBean(SystemMessageBean item) {
        PushContentBean pushBean = GsonUtils.json2Bean(item.getContent(), PushContentBean.class);
        String pushContent = pushBean.pushContent;
        int action = -1;
        // Mirrors the click mapping; types 910 and systemMessage never reach here because they do
        // not start the lookup, and unlisted types take the default, which marks the message read
        // and opens the detail page.
        switch (msgType) {
            case "1001":
                action = 4;
                break;
            case "0":
                action = 0;
                break;
            case "201":
                action = 1;
                break;
            case "202":
                action = 2;
                break;
            case "300":
                action = 3;
                break;
            case "1002":
                action = 5;
                break;
            case "1003":
                action = 6;
                break;
            case "1004":
                action = 7;
                break;
            default:
                break;
        }

        switch (action) {
            case 0:
                // Read status 1 means already read, so only the detail page opens; otherwise the
                // transfer dialog is shown, and either of its buttons marks the message read.
                if (item.getReadStatus() == 1) {
                    SystemMsgDetailActivity.start(getActivity(), item.getMessageId_taskId_username());
                } else {
                    TransNotifyBean transNotifyBean = GsonUtils.json2Bean(pushBean.getPushContent(), TransNotifyBean.class);
                    String taskId = transNotifyBean.getTaskId();
                    String waybillNo = transNotifyBean.getWaybillNo();
                    showTransDialog(transNotifyBean, taskId, waybillNo, item);
                }
                break;
            case 1:
            case 2:
                // Two dialogs are created and shown in turn, one with fixed text and one with the
                // push content, and confirming either marks the message read and broadcasts a
                // refresh.
                showNotifyDialog("设置代理组长/取消代理组长", item);
                showNotifyDialog(pushContent, item);
                SystemMsgRefreshUtil.hideWaitingAssignmentPage();     //代理组长状态变更，触发刷新
                break;
            case 3:
                showNotifyDialog("出仓通知", item);
                showNotifyDialog(pushContent, item);
                break;
            case 4:
                showNotifyDialog("排班系统功能变更", item);
                // Here pushContent is used as a link for the details button, not parsed as JSON.
                notifyGeneral(pushContent, item);
                break;
            case 5:
                // For this type pushContent is JSON naming the target package and activity used by
                // the jump dialog.
                PushContentAppBean appBean = GsonUtils.json2Bean(pushContent,
                        PushContentAppBean.class);
                showJumpDialog(appBean.getAppPackageName(), appBean.getAppActivityName(), item);
                break;
            case 6:

                showMicroServiceNotificationDialog(GsonUtils.json2Bean(
                        pushContent, MicroServiceNotificationBean.class), item);

                break;
            case 7:
                MicroServiceNotificationBean microServiceNotificationBean = GsonUtils.json2Bean(pushContent, MicroServiceNotificationBean.class);
                // Confirms without any dialog, then marks the message read and opens its detail
                // page in one step.
                viewModel.oneKeyCommunicationConfirm(microServiceNotificationBean, item);
                viewModel.updateMessageRead(item);
                SystemMsgDetailActivity.start(getActivity(), item.getMessageId_taskId_username());
                break;
            default:
                viewModel.updateMessageRead(item);
                SystemMsgDetailActivity.start(getActivity(), item.getMessageId_taskId_username());
                break;
        }
    }

    /**
     * Not cancelable, so OK is the only exit; it confirms the notification through the view model
     * and marks the message read before dismissing.
     */
    public void showMicroServiceNotificationDialog(MicroServiceNotificationBean microServiceNotificationBean, SystemMessageBean messageBean) {
        final CustomDialogNew customDialog = new CustomDialogNew.Builder(getActivity())
                .setTitle(messageBean.title)
                .setMessage(microServiceNotificationBean.getTxt())
                .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        viewModel.oneKeyCommunicationConfirm(microServiceNotificationBean, messageBean);
                        viewModel.updateMessageRead(messageBean);
                        dialog.dismiss();
                    }
                }).create();
        customDialog.setCancelable(false);
        customDialog.show();
    }

    /**
     * The dialog keeps the soft keyboard hidden and gets its data after show; both buttons mark
     * the message read, so closing it either way counts as reading it.
     */
    private void showTransDialog(TransNotifyBean transMsg, String taskId, String waybillNo,
                                 final SystemMessageBean
                                         messageBean) {
        TransferNotifyDialog transDialog = new TransferNotifyDialog(getActivity());
        transDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_STATE_HIDDEN);
        transDialog.show();
        transDialog.setDialogMsg(transMsg);
        transDialog.setDialogOnClickListener(new TransferNotifyDialog.dialogButtonClick() {
            @Override
            public void buttonOkClick(String wayBillNo) {
                viewModel.updateMessageRead(messageBean);
            }

            @Override
            public void buttonCancelClick(String wayBillNo) {
                viewModel.updateMessageRead(messageBean);
            }
        });
    }

    /**
     * Back press cannot dismiss it; OK marks the message read, launches the other app and
     * broadcasts refresh flag 1, while Cancel broadcasts flag 0 and leaves the read state
     * unchanged.
     */
    public void showJumpDialog(final String packageName, final String activityName, final SystemMessageBean messageBean) {
        final CustomDialogNew customDialog = new CustomDialogNew.Builder(getActivity())
                .setTitle(R.string.notify)
                .setMessage(R.string.uc_jump_to_feng_bao)
                .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        viewModel.updateMessageRead(messageBean);
                        jumpToSpecificAPP(packageName, activityName);
                        SystemMsgRefreshUtil.sendRefreshAllSystemMsgPageEvent(1,messageBean);
                    }
                }).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        SystemMsgRefreshUtil.sendRefreshAllSystemMsgPageEvent(0,messageBean);
                    }
                }).create();
        customDialog.setCancelable(false);
        customDialog.show();

    }

    /**
     * Launches by explicit component only when the package is installed; if not, one specific
     * package name gets a toast and any other missing package is silently ignored.
     */
    private void jumpToSpecificAPP(String packageName, String activityName) {
        if (ApplicationUtils.isInstalled(AppContext.getAppContext(), packageName)) {
            ComponentName cn = new ComponentName(packageName, activityName);
            Intent intent = new Intent();
            intent.setComponent(cn);
            startActivity(intent);
        } else if ("com.sf.lbs.location.verifier".equals(packageName)) {
            ToastUtils.showShort(getActivity(), getString(R.string.uc_voice_switch));
        }
    }

    /**
     * Title and description come from the stored message; the details button and both listeners
     * are set only when pushContent is non-empty, so with empty content no button handler is
     * attached.
     */
    public void notifyGeneral(final String pushContent, final SystemMessageBean messageBean) {
        NotifyGeneralDialog notifyGeneralDialog = new NotifyGeneralDialog(getActivity());
        notifyGeneralDialog.show();
        notifyGeneralDialog.setDialogTitle(messageBean.title);
        notifyGeneralDialog.setDialogMsg(messageBean.description);
        if (!StringUtils.isEmpty(pushContent)) {
            // 设置查看详情按钮是否可见
            notifyGeneralDialog.setCheckDetailsVisibility(View.VISIBLE);
            notifyGeneralDialog.setDialogOnClickListener(new NotifyGeneralDialog.DialogButtonClick() {
                @Override
                public void buttonOkClick() {
                    viewModel.updateMessageRead(messageBean);
                    SystemMsgRefreshUtil.sendRefreshAllSystemMsgPageEvent(1,messageBean);
                }

                @Override
                public void buttonCheckDetails() {
                    // Only content containing the substring com is treated as a link and opened
                    // through a VIEW intent; any other content makes the details button do
                    // nothing.
                    if (pushContent.contains("com")) {
                        SystemMsgRefreshUtil.sendRefreshAllSystemMsgPageEvent(1,messageBean);
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");    
                        Uri uri = Uri.parse(pushContent);
                        intent.setData(uri);     
                        startActivity(intent);
                    }
                }
            });
        }
    }

    public void showNotifyDialog(String msg, final SystemMessageBean messageBean) {
        CustomDialogNew customDialog = new CustomDialogNew.Builder(getActivity())
                .setTitle(R.string.uc_notify).setMessage(msg)
                .setPositiveButton(R.string.uc_btn_known, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The status is set on the bean itself before it is persisted, so other
                        // code holding this same bean also sees it as read.
                        messageBean.setReadStatus(1);
                        viewModel.updateMessageRead(messageBean);
                        SystemMsgRefreshUtil.sendRefreshAllSystemMsgPageEvent(1,messageBean);
                        dialog.dismiss();
                    }
                }).create();
        customDialog.show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The list is fetched again each time the fragment becomes visible; hiding it triggers
        // nothing.
        if (!hidden) {
            viewModel.loadSystemMsgs();
        }
    }
}
