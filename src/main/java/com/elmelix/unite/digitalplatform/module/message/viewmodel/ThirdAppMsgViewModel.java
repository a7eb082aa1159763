/*
 * View model for the third-party app message list. loadThirdAppMsgs observes stored messages from
 * ThirdAppMsgBiz and converts each emission into MessageCenterBean items, which it publishes on
 * appMsgsLiveData. refreshNewestChatContact builds a separate entry for the latest chat contact
 * and publishes it on chatMessageLiveData. Deletes and updates write through ThirdAppMsgBiz and
 * then patch thirdAppMsgAdapter on success, so the adapter must be set before either is called.
 */
package com.elmelix.unite.digitalplatform.module.message.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.sfchat.model.RecentContactBean;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.business.utils.SchedulerHelper;
import com.elmelix.unite.comui.utils.IDUtils;
import com.elmelix.unite.digitalplatform.module.message.adapter.ThirdAppMsgAdapter;
import com.elmelix.unite.digitalplatform.module.message.biz.ThirdAppMsgBiz;
import com.elmelix.unite.digitalplatform.module.message.model.MessageCenterBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ThirdAppMsgViewModel extends BaseViewModel {

    /**
     * These LiveData fields are public, so screens observe them directly instead of through
     * getters.
     */
    public MutableLiveData<List<MessageCenterBean>> appMsgsLiveData = new MutableLiveData<>();
    public MutableLiveData<MessageCenterBean> chatMessageLiveData = new MutableLiveData<>();
    private ThirdAppMsgAdapter thirdAppMsgAdapter;

    public void setThirdAppMsgAdapter(ThirdAppMsgAdapter thirdAppMsgAdapter) {
        this.thirdAppMsgAdapter = thirdAppMsgAdapter;
    }

    public void loadThirdAppMsgs(){
        // The observer is tied to getLifecycleOwner(). Each list the query emits re-runs
        // convertData and replaces the published list.
        ThirdAppMsgBiz.loadThirdAppMsgs().observe(getLifecycleOwner(), new Observer<List<SystemMessageBean>>() {
            @Override
            public void onChanged(@Nullable List<SystemMessageBean> systemMessageBeans) {
                convertData(systemMessageBeans);
            }
        });
    }

    /**
     * 转换成UI层需要的数据模型
     */
    private void convertData(List<SystemMessageBean> item) {
        // A null or empty input skips the Rx conversion and publishes an empty list right away.
        if (item == null || item.isEmpty()) {
            appMsgsLiveData.setValue(new ArrayList<MessageCenterBean>());
            return;
        }
        ThirdAppMsgBiz.convertData(item)
                .compose(SchedulerHelper.<List<MessageCenterBean>>applySingleSchedulers())
                .subscribe(new SingleObserver<List<MessageCenterBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }
                    @Override
                    public void onSuccess(List<MessageCenterBean> messageCenterBeans) {
                        appMsgsLiveData.setValue(messageCenterBeans);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A conversion error also publishes an empty list, so the screen always
                        // receives a value after each emission.
                        appMsgsLiveData.setValue(new ArrayList<MessageCenterBean>());
                    }
                });
    }

    /**
     * 通过username和msgId来删除数据
     * @param bean
     */
    public void deleteMsgByUsernameAndMsgId(final MessageCenterBean bean){
        // No SchedulerHelper schedulers are composed here, unlike in convertData. The callbacks
        // therefore run on whatever thread the returned Single emits on.
        ThirdAppMsgBiz.deleteMsgByUsernameAndMsgId(bean).subscribe(new SingleObserver<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(Integer integer) {
                // The row is removed only after a successful delete. Errors leave the adapter
                // unchanged and are ignored.
                thirdAppMsgAdapter.deleteMsg(bean);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
    /**
     * 更新数据
     */
    public void updateMsgByUsernameAndMsgId(final MessageCenterBean bean) {
        // As with delete, no schedulers are applied here. The adapter row is updated only on
        // success, and the Integer result is not inspected.
        ThirdAppMsgBiz.updateMsgByUsernameAndMsgId(bean).subscribe(new SingleObserver<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(Integer integer) {
                 thirdAppMsgAdapter.updateMsg(bean);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    // 刷新最新联系人消息
    public void refreshNewestChatContact(RecentContactBean recentContact) {
        // A null contact publishes null, which observers must treat as having no chat entry to
        // show.
        if (recentContact == null) {
            chatMessageLiveData.setValue(null);
            return;
        }
        MessageCenterBean messageBean = new MessageCenterBean();
        // A new UUID is generated on every call, so repeated refreshes for the same contact
        // produce entries with different ids.
        messageBean.setId(IDUtils.getUUID());
        messageBean.setType("APP_THIRD_MSG_TYPE_CHAT_P2P");
        messageBean.setContent(recentContact.getFromNick() + " 发来一条新消息");
        messageBean.setTime(recentContact.getTime());
        // The entry counts as read only when the unread count is exactly zero. For example, a
        // count of 3 gives read = false.
        messageBean.setRead(recentContact.getUnreadCount() == 0);
        chatMessageLiveData.setValue(messageBean);
    }
}
