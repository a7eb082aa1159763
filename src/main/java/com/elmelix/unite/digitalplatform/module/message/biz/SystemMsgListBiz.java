/*
 * Loads the current courier's system messages from the local Room database, skipping those matched
 * by FilterMessageUtils, and marks every returned message as read before passing the list on. The
 * DAO query yields a Single, which is mapped so that each bean's read status becomes 1 and the
 * whole list is written back through updateItems. The same list is then emitted through the
 * schedulers from SchedulerHelper.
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

public class SystemMsgListBiz {
    /**
     * 获取系统消息列表
     */
    public static Single<List<SystemMessageBean>> querySysMessageList() {
        return getSystemMessageDao().queryMsgsWithFilterAndNotIn(UserInfoManager.getInstance().getCourierUserInfo().getUsername(),
                FilterMessageUtils.getFilterMessageList())
                .map(new Function<List<SystemMessageBean>, List<SystemMessageBean>>() {
                    @Override
                    public List<SystemMessageBean> apply(List<SystemMessageBean> systemMessageBeans) throws Exception {
                        // A null or empty result skips the write-back and is returned as it is.
                        if (!CollectionUtils.isEmpty(systemMessageBeans)) {
                            for (SystemMessageBean bean : systemMessageBeans) {
                                bean.setReadStatus(1);
                            }
                            // The beans are changed in memory first, so the stored read status and
                            // the emitted list agree.
                            getSystemMessageDao().updateItems(systemMessageBeans);
                        }
                        return systemMessageBeans;
                    }
                })
                .compose(SchedulerHelper.applySingleSchedulers());
    }

    /**
     * The DAO is looked up again on every call from the LocalStoreHelper singleton, so nothing is
     * cached here.
     */
    private static SystemMessageDao getSystemMessageDao() {
        return LocalStoreHelper.getInstance().getRoomDB().getSystemMessageDao();
    }
}
