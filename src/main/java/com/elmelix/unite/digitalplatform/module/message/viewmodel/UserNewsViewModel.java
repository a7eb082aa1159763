/*
 * Loads the user's news list in two modes that share the loadAction field: refresh (1) and load
 * more (2). Both modes pass this value to UserNewsBiz.loadUserNews and publish the result, or an
 * empty list on error, to msgModels. getLoadAction tells observers which mode issued the latest
 * request.
 */
package com.elmelix.unite.digitalplatform.module.message.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.business.base.net.ConvertObserver;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.module.message.biz.UserNewsBiz;
import com.elmelix.unite.digitalplatform.module.message.model.MessageBean;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class UserNewsViewModel extends BaseViewModel {
    private MutableLiveData<List<MessageBean>> msgModels = new MutableLiveData<>();
    /**
     * The value is overwritten before each request, so it always reflects the most recent call,
     * even if an earlier request's result arrives later.
     */
    private int loadAction = 1; // 刷新
    public void refreshUserNews(){
        loadAction = 1;
        UserNewsBiz.loadUserNews(loadAction).subscribe(new ConvertObserver<List<MessageBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(List<MessageBean> messageBeans) {
                getUserMsgsObservable().setValue(messageBeans);
            }

            @Override
            public void onError(AppDataException e) {
                // With an error an empty list is published, which observers cannot tell apart from
                // a successful but empty page.
                getUserMsgsObservable().setValue(new ArrayList<MessageBean>());
            }
        });
    }

    public MutableLiveData<List<MessageBean>> getUserMsgsObservable() {
        return msgModels;
    }

    public void loadMoreUserNews(){
        // Only the load-more path calls updateReadStatus, and it does so before fetching the next
        // page. The refresh path does not.
        UserNewsBiz.updateReadStatus();
        loadAction = 2;
        UserNewsBiz.loadUserNews(loadAction).subscribe(new ConvertObserver<List<MessageBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }
            @Override
            public void onSuccess(List<MessageBean> data) {
                getUserMsgsObservable().setValue(data);
            }
            @Override
            public void onError(AppDataException e) {
                getUserMsgsObservable().setValue(new ArrayList<MessageBean>());
            }
        });
    }

    public int getLoadAction() {
        return loadAction;
    }

    /**
     * 更新状态
     * @param messageBean
     */
    public void updateUserNewStatus(MessageBean messageBean){

        // The user name comes from the courier user info. No callback or disposable is kept for
        // this update here.
        String currentLoginUsername = UserInfoManager.getInstance().getCourierUserInfo().getUsername();
        UserNewsBiz.updateUserNewStatus(currentLoginUsername,messageBean.getMsgId());
    }


}
