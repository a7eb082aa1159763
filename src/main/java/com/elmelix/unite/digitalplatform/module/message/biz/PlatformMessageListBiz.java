/*
 * Loads the signed-in courier's system messages of the given types as an RxJava Single. It reads
 * the username at call time and passes it, together with the type array, to the message DAO.
 */
package com.elmelix.unite.digitalplatform.module.message.biz;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.dao.SystemMessageDao;
import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.comuser.business.UserInfoManager;

import io.reactivex.Single;

import java.util.List;

/**
 * 平台消息列表业务类
 */
public class PlatformMessageListBiz {


    public static Single<List<SystemMessageBean>> getPlatformSysMessages(String[] messageType) {
        // No scheduler is applied here, so the subscriber chooses the thread.
        return getSystemMessageDao().querySysMsgsByUsername(UserInfoManager.getInstance()
                .getCourierUserInfo().getUsername(), messageType);
    }


    private static SystemMessageDao getSystemMessageDao() {
        return LocalStoreHelper.getInstance().getRoomDB().getSystemMessageDao();
    }
}
