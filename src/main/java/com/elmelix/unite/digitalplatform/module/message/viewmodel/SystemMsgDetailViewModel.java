package com.elmelix.unite.digitalplatform.module.message.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.sf.network.http.utils.NetWorkUtil;
import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.utils.SchedulerHelper;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.module.message.biz.SystemMsgDetailBiz;
import com.elmelix.unite.digitalplatform.module.message.temp.MicroServiceNotificationBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class SystemMsgDetailViewModel extends BaseViewModel{

    private MutableLiveData<SystemMessageBean> sysMsgLiveData = new MutableLiveData<>();

    public SystemMsgDetailViewModel(){

    }

    public MutableLiveData<SystemMessageBean> getSysMsgObservale(){
        return sysMsgLiveData;
    }

    /**
     * Loads one message for the current user. It is written back as read only if its status is not
     * already 1, so later loads skip the write.
     */
    public void loadMessageDetailBean(String msgId){
        SystemMsgDetailBiz.querySysMsgByUsernameAndId(
                UserInfoManager.getInstance().getCourierUserInfo().getUsername(),
                msgId)
                .map(new Function<SystemMessageBean, SystemMessageBean>() {
                    @Override
                    public SystemMessageBean apply(SystemMessageBean messageBean) {
                        if(messageBean != null && messageBean.getReadStatus() != 1){
                            // A failed write is logged only. The bean is still returned with
                            // status 1 in memory.
                            try {
                                messageBean.setReadStatus(1);
                                SystemMsgDetailBiz.updateMsgBean(messageBean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return messageBean;
                    }
                })
                .compose(SchedulerHelper.<SystemMessageBean>applySingleSchedulers())
                .subscribe(new SingleObserver<SystemMessageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(SystemMessageBean systemMessageBean) {
                        getSysMsgObservale().setValue(systemMessageBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Observers receive null on any failure, so they must handle a missing
                        // message.
                        getSysMsgObservale().setValue(null);
                    }
                });

    }

    /**
     * 一键通确认
     */
    public void oneKeyCommunicationConfirm(MicroServiceNotificationBean microServiceNotificationBean,SystemMessageBean systemMessageBean){
        // When offline the confirm is dropped. Nothing is queued or retried.
        if(!NetWorkUtil.isNetworkConnected(AppContext.getAppContext())){
            return;
        }
        // The result is not read. addSubscribe ties the request to this view model's
        // subscriptions.
        addSubscribe(SystemMsgDetailBiz.oneKeyCommunicationConfirm(microServiceNotificationBean.getId(),systemMessageBean)
                .compose(SchedulerHelper.applySingleSchedulers())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        e.printStackTrace();
                    }
                }));
    }
}
