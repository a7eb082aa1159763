/*
 * Reads third-party app push messages for the current user from the local Room database and turns
 * them into message-center entries. loadThirdAppMsgs returns a live query, and convertData
 * collapses those rows to one entry per serviceId, keeping the first row for each in list order.
 * The serviceId is read from a nested push JSON inside each row. The update and delete methods
 * reload the same rows, parse that JSON again, and act on every row whose serviceId equals the
 * given entry's appType. One action on an entry therefore affects every stored message from that
 * app.
 */
package com.elmelix.unite.digitalplatform.module.message.biz;

import android.arch.lifecycle.LiveData;
import android.text.TextUtils;

import com.sf.utils.GsonUtils;
import com.elmelix.basestore.base.helper.IDbHelper;
import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.dao.SystemMessageDao;
import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.business.utils.SchedulerHelper;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.module.message.model.MessageCenterBean;
import com.elmelix.unite.digitalplatform.module.message.temp.PlatformPushContent;
import com.elmelix.unite.digitalplatform.module.message.temp.PlatformStringUtlis;
import com.elmelix.unite.messagemodule.bean.PushContentBean;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 第三方应用
 */

public class ThirdAppMsgBiz {

    public static LiveData<List<SystemMessageBean>> loadThirdAppMsgs(){
        // Filters by the logged-in username and the type codes 3000 and 3001. The update and
        // delete methods repeat the same pair, so changing it here alone would make them act on
        // different rows than the list shows.
        return getSystemMessageDao().loadThirdAppMsgsLiveData(getUsername(), new String[]{"3000", "3001"});
    }

    /**
     * 转换第三方应用数据
     */
    public static Single<List<MessageCenterBean>> convertData(final List<SystemMessageBean> beanList){
        return Single.create(new SingleOnSubscribe<List<MessageCenterBean>>() {
            @Override
            public void subscribe(SingleEmitter<List<MessageCenterBean>> emitter) throws Exception {

                // A null or empty list ends in onError rather than an empty success, so
                // subscribers must treat the error path as the empty case.
                if(beanList == null || beanList.isEmpty()){
                    emitter.onError(new NullPointerException("SystemMessageBean is empty"));
                    return;
                }

                List<MessageCenterBean> resultMsgs = new ArrayList<>();
                // Holds the service ids already emitted, so only the first message seen for each
                // third-party app becomes an entry.
                List<String> msgTypes = new ArrayList<>();

                for(SystemMessageBean bean : beanList){
                    if(bean == null){
                        continue;
                    }

                    //获取PushContentBean后在获取pushContent
                    PushContentBean contentBean = GsonUtils.json2Bean(bean.getContent(),PushContentBean.class);
                    // The row content is JSON whose pushContent field is itself a JSON string,
                    // hence the second parse below.
                    String content = contentBean.pushContent;

                    PlatformPushContent pushContent = GsonUtils.json2Bean(content,PlatformPushContent.class);

                    // Example: rows with serviceIds A, B, A give two entries, built from the first
                    // and second rows; the later A row is skipped.
                    if(pushContent == null || msgTypes.contains(pushContent.serviceId)){
                        continue;
                    }

                    MessageCenterBean msgBean = new MessageCenterBean();
                    msgBean.setDesc(bean.getDescription());
                    msgBean.setContent(bean.getContent());
                    msgBean.setType(bean.getPushMessageType());
                    msgBean.setTime(bean.getReceiveTime());
                    // A read status of 1 means read; every other value is shown as unread.
                    msgBean.setRead(bean.getReadStatus() == 0x01);
                    msgBean.setSubType(bean.getMsgType());
                    msgBean.setId(bean.getMessageId_taskId_username());
                    //设置第三方应用Tag
                    msgBean.setAppType(pushContent.serviceId);
                    //设置消息标题
                    msgBean.setTitle(PlatformStringUtlis.getMatchMessageTitle(pushContent));

                    msgTypes.add(pushContent.serviceId);
                    resultMsgs.add(msgBean);
                }
                emitter.onSuccess(resultMsgs);
            }
        });
    }

    /**
     * 通过相同的应用编号标记相同的消息
     * @param bean 消息bean
     *
     * @return 修改消息后的值
     */
    public static Single<Integer> updateMsgByUsernameAndMsgId(final MessageCenterBean bean){

        return LocalStoreHelper.getInstance().update(new IDbHelper.UpdateSql<Integer>() {
            @Override
            public Integer update(IDbHelper dbHelper) {
                // Runs synchronously inside the update callback, loading the same user and
                // type-filtered rows the list was built from.
                List<SystemMessageBean> beanList = getSystemMessageDao().loadThirdAppMsgs(getUsername(), new String[]{"3000","3001"});
                for(SystemMessageBean systemBean : beanList){

                    PushContentBean contentBean = GsonUtils.json2Bean(systemBean.getContent(),PushContentBean.class);
                    String content = contentBean.pushContent;
                    PlatformPushContent pushContent = GsonUtils.json2Bean(content,PlatformPushContent.class);

                    //将相同的消息传递为已读
                    if(pushContent != null && !TextUtils.isEmpty(bean.getAppType()) && bean.getAppType().equals(pushContent.serviceId)){
                       SystemMessageSqlHelper.updateSystemMessageReadStatus(systemBean);
                    }
                }

                // Returns 1 however many rows matched, so the result says nothing about how many
                // were updated.
                return 1;
            }
        }).compose(SchedulerHelper.<Integer>applySingleSchedulers());

    }


    public static Single<Integer> deleteMsgByUsernameAndMsgId(final MessageCenterBean bean){

        return LocalStoreHelper.getInstance().delete(new IDbHelper.DeleteSql<Integer>() {
            @Override
            public Integer delete(IDbHelper dbHelper) {
                List<SystemMessageBean> beans = getSystemMessageDao().loadThirdAppMsgs(getUsername(), new String[]{"3000", "3001"});
                List<SystemMessageBean> deleteBeans = new ArrayList<>();

                for(SystemMessageBean systemBean : beans){

                    PushContentBean contentBean = GsonUtils.json2Bean(systemBean.getContent(),PushContentBean.class);
                    String content = contentBean.pushContent;
                    PlatformPushContent pushContent = GsonUtils.json2Bean(content,PlatformPushContent.class);

                    //将相同的消息传递为已读
                    if(pushContent != null && !TextUtils.isEmpty(bean.getAppType()) && bean.getAppType().equals(pushContent.serviceId)){
                        // The read status is changed on each matching row, which is then queued
                        // for deletion along with the others from the same app.
                        systemBean.setReadStatus(1);
                        deleteBeans.add(systemBean);
                    }
                }

                // All matching rows are deleted in one DAO call, and its result is passed through
                // as the Single's value.
                return getSystemMessageDao().delete(deleteBeans);
            }
        }).compose(SchedulerHelper.<Integer>applySingleSchedulers());

    }


    //----------------------------------------------------------------------------------------------
    // private
    //----------------------------------------------------------------------------------------------
    private static SystemMessageDao getSystemMessageDao(){
        return LocalStoreHelper.getInstance().getRoomDB().getSystemMessageDao();
    }

    private static String getUsername(){
        return UserInfoManager.getInstance().getCourierUserInfo().getUsername();
    }
}
