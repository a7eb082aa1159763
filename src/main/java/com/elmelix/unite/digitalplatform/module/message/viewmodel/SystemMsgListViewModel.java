package com.elmelix.unite.digitalplatform.module.message.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.digitalplatform.module.message.biz.SystemMessageSqlHelper;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Exposes the system message list for the list screen.
 */
public class SystemMsgListViewModel extends BaseViewModel{

    private MutableLiveData<List<SystemMessageBean>> sysMsgLiveData = new MutableLiveData<>();

    public SystemMsgListViewModel(){
    }

    public MutableLiveData<List<SystemMessageBean>> getSysMsgObservable(){
        return sysMsgLiveData;
    }

    /**
     * No scheduler is applied here. Because setValue is used, the Single must deliver on the main
     * thread.
     */
    public void querySysMessageList(){
        SystemMessageSqlHelper.querySysMessageList()
                .subscribe(new SingleObserver<List<SystemMessageBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(List<SystemMessageBean> systemMessageBeans) {
                        getSysMsgObservable().setValue(systemMessageBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure posts an empty list, so observers always get a non-null list.
                        getSysMsgObservable().setValue(new ArrayList<SystemMessageBean>());
                    }
                });
    }
}
