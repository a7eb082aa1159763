/*
 * Writes to the main and per-employee system message tables through static helpers that fetch each
 * DAO from the shared Room database on every call, so no DAO reference is held between calls.
 */
package com.elmelix.basestore.localstorge.adapter;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.dao.MainSystemMessageDao;
import com.elmelix.basestore.localstorge.dao.SubSystemMessageDao;
import com.elmelix.basestore.tables.MainSystemMessageBean;
import com.elmelix.basestore.tables.SubSystemMessageBean;

/**
 * 主消息表
 */
public class MainSystemMessageDaoWrapper {

    /**
     * Clears every row of this bean's employee and message type before inserting it, so the bean
     * replaces that pair's rows instead of adding one more.
     */
    public static void updateOrInsertByEmpNumAndPushSystemMessageType(MainSystemMessageBean bean) {
        getMainSystemMessageDao().deleteMessageByEmpNumAndPushSystemMessageType(bean.getPushSystemMessageType(), bean.getEmpNum());
        getMainSystemMessageDao().insertItem(bean);
    }

    public static void deleteSubSystemMessageBean(SubSystemMessageBean bean){
        getSubSystemMessageDao().deleteSubSystemMessageBean(bean.getPushSystemMessageType(), bean.getEmpNum(), bean.getTaskId());
    }

    private static MainSystemMessageDao getMainSystemMessageDao() {
        return LocalStoreHelper.getInstance().getRoomDB().getMainSystemMessageDao();
    }

    private static SubSystemMessageDao getSubSystemMessageDao() {
        return LocalStoreHelper.getInstance().getRoomDB().getSubSystemMessageDao();
    }
}
