package com.elmelix.unite.digitalplatform.module.message.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.dao.SystemMessageDao;
import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.business.utils.SchedulerHelper;
import com.elmelix.unite.comui.utils.CollectionUtils;
import com.elmelix.unite.comui.utils.GsonUtils;
import com.elmelix.unite.digitalplatform.module.message.biz.PlatformMessageListBiz;
import com.elmelix.unite.digitalplatform.module.message.biz.SystemMessageSqlHelper;
import com.elmelix.unite.digitalplatform.module.message.temp.PlatformPushContent;
import com.elmelix.unite.messagemodule.bean.PushContentBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits platform messages into urgent tips and the messages belonging to one serviceId.
 */
public class PlatformMessageListViewModel extends BaseViewModel{

    private MutableLiveData<List<SystemMessageBean>> msgLiveData = new MutableLiveData<>();
    private MutableLiveData<List<SystemMessageBean>> eventTipsLiveData = new MutableLiveData<>();
    private Handler handler = new Handler(Looper.getMainLooper());

    public PlatformMessageListViewModel(){
    }

    public MutableLiveData<List<SystemMessageBean>> getMsgsObservable(){
        return msgLiveData;
    }

    public MutableLiveData<List<SystemMessageBean>> getEventTipsObservable(){
        return eventTipsLiveData;
    }

    /**
     * Only codes "3000" and "3001" are read. Tips go to eventTipsLiveData, and the serviceId
     * matches go to msgLiveData.
     */
    public void getPlatformSysMessages(String serviceId){
        PlatformMessageListBiz.getPlatformSysMessages(new String[]{"3000","3001"})
                .map(new Function<List<SystemMessageBean>, List<SystemMessageBean>>() {
                    @Override
                    public List<SystemMessageBean> apply(List<SystemMessageBean> systemMessageBeans) {
                        final List<SystemMessageBean> eventTipsBeans = new ArrayList<>();
                        List<SystemMessageBean> msgDetailBeans = new ArrayList<>();
                        // For null or empty input, msgLiveData gets an empty list and
                        // eventTipsLiveData is left untouched.
                        if(CollectionUtils.isEmpty(systemMessageBeans)){
                            return new ArrayList<>();
                        }
                        for (SystemMessageBean systemMessageBean : systemMessageBeans) {
                            // Every bean is set to read in memory, but only serviceId matches are
                            // written to the table.
                            systemMessageBean.setReadStatus(1);
                            // If either JSON layer fails to parse, that message is dropped from
                            // both lists without notice. An urgent match can appear in both lists.
                            try {
                                PushContentBean bean = GsonUtils.json2Bean(systemMessageBean.content,PushContentBean.class);
                                PlatformPushContent content =  GsonUtils.json2Bean(bean.pushContent,PlatformPushContent.class);
                                if(content.urgent == 1){
                                    eventTipsBeans.add(systemMessageBean);
                                }
                                // A null or empty serviceId yields no detail messages, only tips.
                                if(!TextUtils.isEmpty(serviceId) && serviceId.equals(content.serviceId)){
                                    SystemMessageSqlHelper.updateSystemMessageReadStatus(systemMessageBean);
                                    msgDetailBeans.add(systemMessageBean);
                                }
                            } catch (Exception e) {
                            }
                        }
                        // map is not guaranteed to run on the main thread, and LiveData.setValue
                        // must, so the update is posted through a main-looper Handler.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                getEventTipsObservable().setValue(eventTipsBeans);
                            }
                        });
                        return msgDetailBeans;
                    }
                })
                .compose(SchedulerHelper.<List<SystemMessageBean>>applySingleSchedulers())
                .subscribe(new SingleObserver<List<SystemMessageBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(List<SystemMessageBean> detailMessageBeans) {
                        getMsgsObservable().setValue(detailMessageBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error an empty list is posted, so observers never get null from this
                        // path.
                        getMsgsObservable().setValue(new ArrayList<SystemMessageBean>());
                    }
                });
    }


    private static SystemMessageDao getSystemMessageDao(){
        return LocalStoreHelper.getInstance().getRoomDB().getSystemMessageDao();
    }

}
