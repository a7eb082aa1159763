/*
 * Reads the courier's message list through the filter list from FilterMessageUtils and marks each
 * returned message read, both on the bean and in the database, before passing the list on.
 * querySysMessageList chains the DAO query, the read-marking map and the app's single-scheduler
 * transformer, so the updates run inside the pipeline once it is subscribed.
 */
package com.elmelix.unite.digitalplatform.module.message.biz;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.dao.SystemMessageDao;
import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.business.utils.SchedulerHelper;
import com.elmelix.unite.comui.utils.CollectionUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.utils.FilterMessageUtils;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * 单表操作类
 */
public class SystemMessageSqlHelper {

    /**
     * 修改已读状态
     */
    public static void updateSystemMessageReadStatus(SystemMessageBean systemMessageBean) {
        // Setting the field first keeps the in-memory bean in step with the row. The DAO update is
        // keyed only by username and messageId.
        systemMessageBean.setReadStatus(1);
        getSystemMessageDao().updateReadStatus(systemMessageBean.username, systemMessageBean.messageId);
    }

    /**
     * 查询所有消息列表
     */
    public static Single<List<SystemMessageBean>> querySysMessageList() {
        // Uses the same filter list that SystemMsgBiz.querySystemMsgs passes to the In query.
        return getSystemMessageDao().queryMsgsWithFilterAndNotIn(getUsername(), FilterMessageUtils.getFilterMessageList())
                .map(new Function<List<SystemMessageBean>, List<SystemMessageBean>>() {
                    @Override
                    public List<SystemMessageBean> apply(List<SystemMessageBean> listBeans) throws Exception {
                        // A null or empty list skips the loop and is returned as is. Otherwise
                        // each bean costs one DAO update before the list reaches the subscriber.
                        if (!CollectionUtils.isEmpty(listBeans)) {
                            for (SystemMessageBean bean : listBeans) {
                                updateSystemMessageReadStatus(bean);
                            }
                        }
                        return listBeans;
                    }
                })
                .compose(SchedulerHelper.<List<SystemMessageBean>>applySingleSchedulers());
    }

    private static SystemMessageDao getSystemMessageDao() {
        return LocalStoreHelper.getInstance().getRoomDB().getSystemMessageDao();
    }

    private static String getUsername() {
        return UserInfoManager.getInstance().getCourierUserInfo().getUsername();
    }
}
