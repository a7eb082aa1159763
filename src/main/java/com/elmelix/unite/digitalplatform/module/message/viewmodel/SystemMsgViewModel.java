/*
 * View model behind the system-message list and its detail screen. loadSystemMsgs observes a
 * LiveData from SystemMsgBiz, and each emitted list goes through convertData, which publishes
 * MessageCenterBean items on systemMsgsLiveData. The update and delete methods first write through
 * SystemMsgBiz and then, only on success, patch the row in systemMsgAdapter. Every Rx Disposable
 * created here is registered through addSubscribe. Failures of updates, deletes and the
 * single-message lookup are swallowed without publishing anything.
 */
package com.elmelix.unite.digitalplatform.module.message.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.sf.network.http.utils.NetWorkUtil;
import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.utils.SchedulerHelper;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.module.message.adapter.SystemMsgAdapter;
import com.elmelix.unite.digitalplatform.module.message.biz.SystemMsgBiz;
import com.elmelix.unite.digitalplatform.module.message.biz.SystemMsgDetailBiz;
import com.elmelix.unite.digitalplatform.module.message.model.MessageCenterBean;
import com.elmelix.unite.digitalplatform.module.message.temp.MicroServiceNotificationBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SystemMsgViewModel extends BaseViewModel {
    /**
     * Only the success callbacks of the update and delete methods dereference this field, so
     * setSystemMsgAdapter must be called before updateData or deleteMsgByUsernameAndMsgId.
     */
    private SystemMsgAdapter systemMsgAdapter;
    // 加载系统消息
    private MutableLiveData<List<MessageCenterBean>> systemMsgsLiveData = new MutableLiveData<>();
    // 单条系统消息数据
    private MutableLiveData<SystemMessageBean> sysMsgObservable = new MutableLiveData<>();

    public MutableLiveData<List<MessageCenterBean>> getMsgCenterObservable() {
        return systemMsgsLiveData;
    }

    public MutableLiveData<SystemMessageBean> getSysMsgObservable() {
        return sysMsgObservable;
    }

    public void setSystemMsgAdapter(SystemMsgAdapter systemMsgAdapter) {
        this.systemMsgAdapter = systemMsgAdapter;
    }
    /**
     * 查询系统消息
     */
    public void loadSystemMsgs(){
        // The observer is bound to getLifecycleOwner(), so every new list the query emits while
        // that owner is active runs convertData again and republishes the list.
        SystemMsgBiz.querySystemMsgs().observe(getLifecycleOwner(), new Observer<List<SystemMessageBean>>() {
            @Override
            public void onChanged(@Nullable List<SystemMessageBean> systemMessageBeans) {
                convertData(systemMessageBeans);
            }
        });
    }

    //查询数据库第一条类型为systemMessage数据是否存在，需要隔离与查询该类型所有数据
    private void convertData(final List<SystemMessageBean> systemMessageBeans){
        // The result is set with LiveData.setValue, which is valid only on the main thread, so the
        // schedulers from applySingleSchedulers must deliver the result there.
        SystemMsgBiz.queryFirstMessageBean(systemMessageBeans).compose(SchedulerHelper.<List<MessageCenterBean>>applySingleSchedulers()).subscribe(new SingleObserver<List<MessageCenterBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(List<MessageCenterBean> messageCenterBeans) {
                getMsgCenterObservable().setValue(messageCenterBeans);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the raw list is converted with SystemMsgBiz.convertData and null as
                // the second argument. If that also throws, an empty list is published, so
                // observers receive a value whichever way the query ends.
                try {
                    getMsgCenterObservable().setValue(SystemMsgBiz.convertData(systemMessageBeans, null));
                } catch (Exception e1) {
                    getMsgCenterObservable().setValue(new ArrayList<MessageCenterBean>());
                }
            }
        });
    }
    /**
     * 更新数据
     */
    public void updateData(final MessageCenterBean bean) {
        // Only the exact type string "systemMessage" takes the system-message path. Every other
        // type, including null, is treated as a push message and updated by user name and bean id.
        if("systemMessage".equals(bean.getType())){
            updateSysMsgByUsernameAndId(bean);
        }else {
            updateAppMsgByUsernameAndMsgId(bean);
        }
    }

    /**
     * 更新推送Bean
     */
    private void updateAppMsgByUsernameAndMsgId(final MessageCenterBean bean) {
        // The user name is read from the courier user info at call time. The bean id identifies
        // the single record to update.
        SystemMsgBiz.updateAppMsgByUsernameAndId(UserInfoManager.getInstance().getCourierUserInfo().getUsername(), bean.getId())
                .compose(SchedulerHelper.<Integer>applySingleSchedulers()).subscribe(new SingleObserver<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(Integer integer) {
                // The adapter row is refreshed on any successful completion. The returned Integer
                // is not checked, so an update that reports zero still refreshes the row.
                systemMsgAdapter.updateMsg(bean);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 更新系统消息Bean
     */
    private void updateSysMsgByUsernameAndId(final MessageCenterBean bean){
        // Unlike the push path, this call takes neither a user name nor an id. The bean is used
        // only to refresh the adapter afterwards.
        SystemMsgBiz.updateSysMsgByUsername().compose(
                SchedulerHelper.<Integer>applySingleSchedulers()).subscribe(new SingleObserver<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(Integer integer) {
                systemMsgAdapter.updateMsg(bean);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 删除消息
     */
    public void deleteMsgByUsernameAndMsgId(final MessageCenterBean bean) {
        // Deletion is keyed by the bean id alone. On error the adapter keeps the row, and the user
        // is not notified.
        SystemMsgBiz.deleteMsgByUsernameAndId(bean.getId())
                .compose(SchedulerHelper.<Integer>applySingleSchedulers())
                .subscribe(new SingleObserver<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        systemMsgAdapter.deleteMsg(bean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * 通过Id，获取该用户的系统消息数据
     */
    public void getSysMsgByIdAndType(String id) {
        // This takes the user name from UserInfoManager.getUsername(), while the update paths read
        // it through getCourierUserInfo().
        String username = UserInfoManager.getInstance().getUsername();
        SystemMsgBiz.getSysMsgById(username, id)
                .compose(SchedulerHelper.<SystemMessageBean>applySingleSchedulers())
                .subscribe(new SingleObserver<SystemMessageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(SystemMessageBean systemMessageBean) {
                        // Only a success publishes. On error sysMsgObservable keeps whatever value
                        // it held before.
                        getSysMsgObservable().setValue(systemMessageBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    public void updateMessageRead(SystemMessageBean messageBean) {
        // The read status is set on the caller's object before it is persisted, so that object
        // shows as read even if the stored write later fails.
        messageBean.setReadStatus(1);
        addSubscribe(SystemMsgBiz.updateMessageRead(messageBean));
    }

    /**
     * 一键确认通讯录
     *
     * @param notificationBean 微服务详情数据
     * @param systemMessage    系统消息数据
     */
    public void oneKeyCommunicationConfirm(MicroServiceNotificationBean notificationBean, SystemMessageBean systemMessage) {
        // When offline the method returns at once, with no request, no callback and no value
        // published.
        if (!NetWorkUtil.isNetworkConnected(AppContext.getAppContext())) {
            return;
        }
        // Both consumers are empty, so the result and any error are discarded. The subscription is
        // still registered so that it can be disposed together with the others.
        addSubscribe(SystemMsgDetailBiz.oneKeyCommunicationConfirm(notificationBean.getId(), systemMessage)
                .compose(SchedulerHelper.applySingleSchedulers()).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                })
        );
    }
}
