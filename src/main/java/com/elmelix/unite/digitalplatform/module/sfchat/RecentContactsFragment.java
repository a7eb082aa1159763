/*
 * Shows the chat's recent contacts as a list, with pinned entries first and newest next, and
 * reports the total unread count through RecentContactsCallback. initEvent builds the adapter over
 * the shared items list, requests the first list once after a short delay, and registers two
 * FyChatBiz observers that onDestroy unregisters. Contact updates replace matching entries in
 * items and re-sort the whole list, while message status updates change one row in place. The
 * callback is called only once it has been set.
 */
package com.elmelix.unite.digitalplatform.module.sfchat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.sfchat.callback.ObserveMsgStatusListener;
import com.elmelix.sfchat.callback.QueryRecentContactsListener;
import com.elmelix.sfchat.callback.RecentContactListener;
import com.elmelix.sfchat.model.ReceiveMessageBean;
import com.elmelix.sfchat.model.RecentContactBean;
import com.elmelix.sfchat.utils.ChatLogUtils;
import com.elmelix.unite.arch.base.BaseFragment;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.FragmentChatRecentContactsBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RecentContactsFragment  extends BaseFragment<FragmentChatRecentContactsBinding> {

    /**
     * Backing list the adapter reads directly; it is changed in place and not replaced after
     * initMessageList, so the adapter keeps seeing the same list.
     */
    private List<RecentContactBean> items;
    private RecentContactAdapter adapter;
    /**
     * Holds a fetched result until onRecentContactsLoaded copies it into items and clears it.
     */
    private List<RecentContactBean> loadedRecents;
    private RecentContactsCallback callback;
    /**
     * Set once a non-empty first query arrives; after that requestMessages does nothing.
     */
    private boolean msgLoaded = false;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return R.layout.fragment_chat_recent_contacts;
    }

    @Override
    public void eventOccur(final Bundle message) {

    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initEvent() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        // The adapter must exist before the query or the observers touch items, so the list is set
        // up first.
        initMessageList();
        requestMessages(true);
        registerObservers(true);
    }

    private void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Uses the same listener instances that initEvent registered, so the calls match them.
        registerObservers(false);
        super.onDestroy();
    }

    private void initMessageList() {
        items = new ArrayList<>();
        // 创建adapter
        adapter = new RecentContactAdapter(items, clickListener);
        binding.recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * 查询最近联系人列表数据
     */
    private void requestMessages(boolean delay) {
        if (msgLoaded) {
            return;
        }

        // msgLoaded is checked again when the delayed task runs, because a result may have arrived
        // between posting and running. With delay true the query starts after 250 ms, otherwise on
        // the handler's next turn.
        AppContext.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (msgLoaded) {
                    return;
                }

                FyChatBiz.queryRecentContacts(new QueryRecentContactsListener() {
                    @Override
                    public void onQueryRecentContacts(String recentsList) {

                        // An empty reply or an empty parsed list leaves msgLoaded false, so the
                        // list stays empty and a later requestMessages call would query again.
                        if (TextUtils.isEmpty(recentsList)) {
                            return;
                        }

                        List<RecentContactBean> recentContacts = GsonUtils.json2Array(recentsList, RecentContactBean.class);

                        List<RecentContactBean> recentsWithoutServiceAndRobot = filterOutMessage(recentContacts);
                        if (recentsWithoutServiceAndRobot == null
                                || recentsWithoutServiceAndRobot.isEmpty()) {
                            return;
                        }

                        loadedRecents = recentsWithoutServiceAndRobot;
                        msgLoaded = true;
                        // When the fragment is not attached, the result stays in loadedRecents and
                        // the view is left untouched.
                        if (isAdded()) {
                            onRecentContactsLoaded();
                        }
                    }
                });
            }
        }, delay ? 250 : 0);
    }

    private void onRecentContactsLoaded() {

        ChatLogUtils.d("RecentContactsFragment.onRecentContactsLoaded()-----loadedRecents.size: " + loadedRecents.size());

        // items is cleared before copying, so a reload replaces the list instead of appending to
        // it.
        items.clear();
        if (loadedRecents != null) {
            items.addAll(loadedRecents);
            loadedRecents = null;
        }

        refreshMessages(true);
        if (callback != null) {
            callback.onRecentContactsLoaded();
        }
    }

    /**
     * 刷新最近联系人列表
     */
    private void refreshMessages(boolean unreadChanged) {
        sortRecentContacts(items);
        notifyDataSetChanged();

        if (unreadChanged) {

            // update unread count changed
            int unreadNum = 0;
            for (RecentContactBean r : items) {
                unreadNum += r.getUnreadCount();
            }

            if (callback != null) {
                callback.onUnreadCountChange(unreadNum);
            }
        }

    }


    /**
     * 按照置顶标记和时间排序
     */
    private void sortRecentContacts(List<RecentContactBean> list) {
        if (list.size() == 0) {
            return;
        }
        // filterOutMessage returns its argument, so this sort reorders items itself.
        Collections.sort(filterOutMessage(list), comp);
    }

    /**
     * Orders by bit 0 of the tag first, entries with it set ahead of the rest, then by time,
     * newest first. For tags 1 and 0 sticky is 1 and o1 comes first; for equal tags and times 200
     * and 100 the difference is 100 and o1, the later one, comes first.
     */
    private static Comparator<RecentContactBean> comp = new Comparator<RecentContactBean>() {

        @Override
        public int compare(RecentContactBean o1, RecentContactBean o2) {

            // 先比较置顶tag
            long sticky = (o1.getTag() & 1) - (o2.getTag() & 1);
            if (sticky != 0) {
                return sticky > 0 ? -1 : 1;
            } else {
                long time = o1.getTime() - o2.getTime();
                return time == 0 ? 0 :(time > 0 ? -1 : 1);
            }
        }
    };

    /**
     * 注册最近联系人和消息状态观察者
     */
    private void registerObservers(boolean register) {
        // Both observers follow the same flag, so they are added and removed together.
        FyChatBiz.addObserveRecentContactListener(messageObserver, register);
        FyChatBiz.addObserveMsgStatusListener(observeMsgStatusListener, register);
    }

    /**
     * 收到新消息
     */
    RecentContactListener messageObserver= new RecentContactListener() {
        @Override
        public void onRecentContact(final String recentContacts) {

            try {
                List<RecentContactBean> recentContactBeans = GsonUtils.json2Array(recentContacts, RecentContactBean.class);
                onRecentContactChanged(recentContactBeans);
            } catch (Exception e) {
            }
        }
    };

    ObserveMsgStatusListener observeMsgStatusListener = new ObserveMsgStatusListener() {
        @Override
        public void onObserveMsgStatus(String s) {

            ReceiveMessageBean receiveMessageBean = GsonUtils.json2Bean(s, ReceiveMessageBean.class);

            // Finds the row whose last message id equals the status message's uuid; when no row
            // matches the index is -1 and nothing changes.
            int index = getItemIndex(receiveMessageBean.getUuid());
            if (index >= 0 && index < items.size()) {
                RecentContactBean item = items.get(index);
                item.setMsgStatus(receiveMessageBean.getMsgStatus());
                refreshViewHolderByIndex(index);
            }
        }
    };

    private void onRecentContactChanged(List<RecentContactBean> recentContacts) {
        int index;
        recentContacts = filterOutMessage(recentContacts);
        ChatLogUtils.d("RecentContactsFragment.onRecentContactChanged()-----recentContacts.size: " + recentContacts.size());
        for (RecentContactBean r : recentContacts) {
            index = -1;
            for (int i = 0; i < items.size(); i++) {
                // An entry is the same contact only when both contact id and session type match.
                // The old entry is removed and the new one appended, and refreshMessages then
                // re-sorts, so where it is appended does not matter; a contact not yet listed is
                // simply added.
                if (r.getContactId().equals(items.get(i).getContactId()) && r.getSessionType().equals(items.get(i).getSessionType())) {
                    // 删除原来的集合中的联系人信息
                    index = i;
                    break;
                }
            }

            if (index >= 0) {
                items.remove(index);
            }
            items.add(r);
        }

        refreshMessages(true);
    }

    private RecentContactAdapter.OnItemClickListener clickListener = new RecentContactAdapter.OnItemClickListener() {
        @Override
        public void onClick(int position, RecentContactBean recentContact) {

        }
    };

    /**
     * Linear search that returns the first match, or -1 when no item has that message id.
     */
    private int getItemIndex(String uuid) {
        for (int i = 0; i < items.size(); i++) {
            RecentContactBean item = items.get(i);
            if (TextUtils.equals(item.getRecentMessageId(), uuid)) {
                return i;
            }
        }

        return -1;
    }

    // 目前不做过滤，原样返回
    private List<RecentContactBean> filterOutMessage(List<RecentContactBean> recentContactBeans) {
        return recentContactBeans;
    }

    /**
     * Only the one row is redrawn, and runOnUiThread makes the adapter notification happen on the
     * main thread.
     */
    protected void refreshViewHolderByIndex(final int index) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyItemChanged(index);
            }
        });
    }

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }
}
