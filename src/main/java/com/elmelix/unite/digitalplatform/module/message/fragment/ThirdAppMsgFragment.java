/*
 * Shows a platform message list whose top row may be a chat summary, kept at position zero ahead
 * of the messages the view model loads. The view model publishes two live streams: a full message
 * list, which replaces every row except a chat row, and a single chat bean, which replaces or
 * inserts row zero. When chat is enabled, initData prompts for a chat login if needed, queries
 * recent contacts and registers an observer; both contact callbacks feed refreshChatMessage, which
 * picks one contact for the view model. The observer added in initData is removed in onDestroy.
 */
package com.elmelix.unite.digitalplatform.module.message.fragment;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elmelix.sfchat.callback.ChatLoginListener;
import com.elmelix.sfchat.callback.QueryRecentContactsListener;
import com.elmelix.sfchat.callback.RecentContactListener;
import com.elmelix.sfchat.model.RecentContactBean;
import com.elmelix.sfchat.utils.ChatLogUtils;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentThirdAppMsgBinding;
import com.elmelix.unite.digitalplatform.module.message.activity.PlatformMessageListActivity;
import com.elmelix.unite.digitalplatform.module.message.activity.SystemMsgDetailActivity;
import com.elmelix.unite.digitalplatform.module.message.adapter.ThirdAppMsgAdapter;
import com.elmelix.unite.digitalplatform.module.message.model.MessageCenterBean;
import com.elmelix.unite.digitalplatform.module.message.view.PullLoadMoreRecyclerView;
import com.elmelix.unite.digitalplatform.module.message.viewmodel.ThirdAppMsgViewModel;
import com.elmelix.unite.digitalplatform.module.sfchat.ChatContactListActivity;
import com.elmelix.unite.digitalplatform.module.sfchat.FyChatBiz;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台消息（第三方app消息）
 */
public class ThirdAppMsgFragment extends BaseFragment<FragmentThirdAppMsgBinding> {

    @VMInject(registerCommonEvent = CommonEventEnum.all, lifecycle = true)
    public ThirdAppMsgViewModel viewModel;
    /**
     * Backing list handed to the adapter when it is first created; the observers read items.get(0)
     * to tell whether the top row is the chat summary.
     */
    private List<MessageCenterBean> items = new ArrayList<>();

    @Override
    public void initParam() {
    }

    @Override
    public void initViewObservable() {
        // Receives the whole message list; a chat row at position zero survives while every other
        // row is replaced.
        viewModel.appMsgsLiveData.observe(this, new Observer<List<MessageCenterBean>>() {
            @Override
            public void onChanged(@Nullable List<MessageCenterBean> messageBeans) {
                // getThirdAppMsgAdapter returns whatever adapter is set, so this runs first to
                // make sure one exists.
                initAdapter();

                // A null or empty list leaves the current rows untouched; only the refresh state
                // and empty view are updated below.
                if (null != messageBeans && !messageBeans.isEmpty()) {
                    if (items.isEmpty()) {
                        getThirdAppMsgAdapter().addData(messageBeans);
                    } else {
                        MessageCenterBean chatBean = null;

                        // Example: rows [chat, A, B] with new list [C] become [chat, C]; rows [A,
                        // B] become [C].
                        if ("APP_THIRD_MSG_TYPE_CHAT_P2P".equals(items.get(0).getType())) {
                            chatBean = getThirdAppMsgAdapter().getData().get(0);
                        }

                        // The data is cleared in place and rebuilt, which is why a full
                        // notifyDataSetChanged follows instead of a ranged update.
                        getThirdAppMsgAdapter().getData().clear();

                        if (null != chatBean) {
                            getThirdAppMsgAdapter().getData().add(chatBean);
                        }

                        getThirdAppMsgAdapter().addData(messageBeans);
                        getThirdAppMsgAdapter().notifyDataSetChanged();
                    }
                }

                // Ends the pull-to-refresh spinner only when a pull-down started this load.
                if (binding.thirdAppMessages.isRefresh()) {
                    binding.thirdAppMessages.setPullLoadMoreCompleted();
                }

                binding.thirdAppMessages.checkIfEmpty();
            }
        });

        // Receives the single chat summary that refreshChatMessage passes to the view model.
        viewModel.chatMessageLiveData.observe(this, new Observer<MessageCenterBean>() {
            @Override
            public void onChanged(@Nullable MessageCenterBean messageCenterBean) {
                initAdapter();

                // A null bean, sent when there are no contacts, changes no rows.
                if (null != messageCenterBean) {
                    if (getThirdAppMsgAdapter().getData().isEmpty()) {
                        getThirdAppMsgAdapter().addData(messageCenterBean);
                    } else {
                        // An existing chat row at position zero is overwritten; otherwise the bean
                        // is inserted in front of the messages, keeping one chat row at the top.
                        if ("APP_THIRD_MSG_TYPE_CHAT_P2P".equals(items.get(0).getType())) {
                            getThirdAppMsgAdapter().setData(0, messageCenterBean);
                        } else {
                            getThirdAppMsgAdapter().addData(0, messageCenterBean);
                        }
                    }
                }

                if (binding.thirdAppMessages.isRefresh()) {
                    binding.thirdAppMessages.setPullLoadMoreCompleted();
                }

                binding.thirdAppMessages.checkIfEmpty();
            }
        });
    }

    /**
     * Returns null until initAdapter has set an adapter; both observers call initAdapter before
     * using it.
     */
    private ThirdAppMsgAdapter getThirdAppMsgAdapter() {
        return (ThirdAppMsgAdapter) binding.thirdAppMessages.getRecyclerView().getAdapter();
    }

    @Override
    public void initData() {
        initAdapter();
        viewModel.loadThirdAppMsgs();
        // With chat disabled no login, query or observer is set up, so only the loaded messages
        // appear.
        if (FyChatBiz.getChatEnable()) {
            //登录
            if (!FyChatBiz.isLogin()) {
                // The dialog reports back through listener, whose success path queries contacts
                // again once logged in; the query below runs right away regardless.
                FyChatBiz.showNewDialog(getActivity(), listener, "请先登录聊天账号");
            }
            //查询最近联系人
            FyChatBiz.queryRecentContacts(queryRecentContactsListener);

            //监听最近联系人数据
            FyChatBiz.addObserveRecentContactListener(recentContactListener, true);
        }
    }

    private ThirdAppMsgAdapter.OnItemClickListener onItemClickListener = new ThirdAppMsgAdapter.OnItemClickListener() {
        @Override
        public void onClick(int action, int position, MessageCenterBean item) {
            // Chat rows ignore the action code and always open the contact list.
            if ("APP_THIRD_MSG_TYPE_CHAT_P2P".equals(item.getType())) {
                //跳转聊天
                startActivity(new Intent(getActivity(), ChatContactListActivity.class));
            } else {
                if (action == ACTION_ITEM) {//点击标记为已读并跳转
                    viewModel.updateMsgByUsernameAndMsgId(item);
                    dispatchMsg(item);
                } else if (action == ACTION_READ) {//标记为已读
                    viewModel.updateMsgByUsernameAndMsgId(item);
                } else if (action == ACTION_DELETE) {//删除
                    viewModel.deleteMsgByUsernameAndMsgId(item);
                }
            }
        }
    };

    /**
     * Can be called many times: an existing adapter is reused, and only the first call creates one
     * around items.
     */
    private void initAdapter() {
        RecyclerView.Adapter adapter = binding.thirdAppMessages.getRecyclerView().getAdapter();
        if (null == adapter) {
            adapter = new ThirdAppMsgAdapter(items, onItemClickListener);
        }

        // The layout manager, adapter and view model link are reapplied on every call.
        binding.thirdAppMessages.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        binding.thirdAppMessages.setAdapter(adapter);
        // Paging stays off; the onLoadMore handler in initEvent is empty.
        binding.thirdAppMessages.setHasMore(false);
        viewModel.setThirdAppMsgAdapter((ThirdAppMsgAdapter) adapter);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_third_app_msg;
    }

    @Override
    protected void bindingViewModel() {

    }

    @Override
    public void eventOccur(Bundle bundle) {

    }

    @Override
    public void initEvent() {
        binding.thirdAppMessages.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                viewModel.loadThirdAppMsgs();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads messages each time the fragment is shown again.
        if (!hidden) {//否执行执行刷新
            viewModel.loadThirdAppMsgs();
        }
    }

    /**
     * 分发消息
     */
    private void dispatchMsg(MessageCenterBean item) {
        // Stays -1 for any type other than the two codes, which routes the item to the detail
        // screen; item.getType() must be non-null, because a string switch on null throws
        // NullPointerException.
        int type = -1;
        switch (item.getType()) {
            case "3000":
                type = 1;
                break;
            case "3001":
                type = 0;
                break;
        }

        // Both codes open the same list screen, keyed by the item's app type and titled with its
        // title.
        if (type == 0 || type == 1) {
            Intent intent = new Intent(getContext(), PlatformMessageListActivity.class);
            intent.putExtra("serviceId", item.getAppType());
            intent.putExtra("serviceName", item.getTitle());
            getActivity().startActivity(intent);
        } else {
            SystemMsgDetailActivity.start(getActivity(), item.getId());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the shared backing list, so an adapter created for the next view starts with no
        // rows.
        items.clear();
    }

    /**
     * Failure and exception reopen the same dialog with this listener, so the login prompt comes
     * back after every failed attempt.
     */
    private ChatLoginListener listener = new ChatLoginListener() {
        @Override
        public void onSuccess(String username) {
            ToastUtils.showShort(AppContext.getAppContext(), "登录成功");
            // Contacts are queried again after login so the chat row reflects the signed-in
            // account.
            FyChatBiz.queryRecentContacts(queryRecentContactsListener);
        }

        @Override
        public void onFailed(int code) {
            FyChatBiz.showNewDialog(getActivity(), listener, "网络不好, 请检查网络");
        }

        @Override
        public void onException(Throwable exception) {
            FyChatBiz.showNewDialog(getActivity(), listener, "网络不好, 请检查网络");
        }
    };

    /**
     * 最近联系人消息监听
     */
    private RecentContactListener recentContactListener = new RecentContactListener() {
        // Pushed updates and the one-off query result arrive as the same JSON string and share
        // refreshChatMessage.
        @Override
        public void onRecentContact(String recentContacts) {
            ChatLogUtils.d("ThirdAppMsgFragment.recentContactListener-----recentContacts: " + recentContacts);
            refreshChatMessage(recentContacts);
        }
    };

    /**
     * 查询最近联系人
     */
    private QueryRecentContactsListener queryRecentContactsListener = new QueryRecentContactsListener() {
        @Override
        public void onQueryRecentContacts(String recentContacts) {
            ChatLogUtils.d("ThirdAppMsgFragment.queryRecentContactsListener-----recentContacts: " + recentContacts);
            refreshChatMessage(recentContacts);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the observer registered in initData; this call runs even when chat was disabled
        // and nothing was registered.
        FyChatBiz.addObserveRecentContactListener(recentContactListener, false);
    }

    /**
     * 刷新消息
     */
    private void refreshChatMessage(String recentContacts) {
        // An empty payload sends null to the view model, which the chat observer ignores.
        if (TextUtils.isEmpty(recentContacts)) {
            viewModel.refreshNewestChatContact(null);
            return;
        }
        // A null or empty parse result is handled the same way as an empty payload.
        List<RecentContactBean> entityList = GsonUtils.json2Array(recentContacts, RecentContactBean.class);
        if (null == entityList || entityList.isEmpty()) {
            viewModel.refreshNewestChatContact(null);
        } else {
            int len = entityList.size();
            String username = UserInfoManager.getInstance().getCourierUserInfo().getUsername();//登录用户的账号
            // An empty account name ends the method without notifying the view model at all.
            if (TextUtils.isEmpty(username)) {
                return;
            }
            // Walks from the last entry backward and stops at the first one not sent by the
            // logged-in account.
            for (int i = len - 1; i >= 0; i--) {
                String from = entityList.get(i).getFromAccount();//消息是谁发的
                // The account is compared after left-padding it with zeros to eight characters.
                // Example: username 123456 matches fromAccount 00123456, so that entry is skipped.
                // Names of other lengths match no branch, and if every entry is the user's own,
                // nothing is sent.
                if (username.length() == 6 && !from.equals("00" + username)) {
                    viewModel.refreshNewestChatContact(entityList.get(i));
                    break;
                } else if (username.length() == 7 && !from.equals("0" + username)) {
                    viewModel.refreshNewestChatContact(entityList.get(i));
                    break;
                } else if (username.length() == 8 && !from.equals(username)) {
                    viewModel.refreshNewestChatContact(entityList.get(i));
                    break;
                }
            }
        }
    }

}
