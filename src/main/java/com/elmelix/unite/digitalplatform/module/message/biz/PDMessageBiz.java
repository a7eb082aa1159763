/*
 * Reads the current courier's records from the main system message table, both times keyed by
 * employee number. queryPDMessageBeans returns LiveData for the caller to observe, while
 * refreshPDMessageBeans returns a plain List from a direct DAO call that runs on the caller's
 * thread.
 */
package com.elmelix.unite.digitalplatform.module.message.biz;

import android.arch.lifecycle.LiveData;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.tables.MainSystemMessageBean;
import com.elmelix.unite.comuser.business.UserInfoManager;

import java.util.List;

public class PDMessageBiz {
    public static LiveData<List<MainSystemMessageBean>> queryPDMessageBeans() {
        return LocalStoreHelper.getInstance().getRoomDB().getMainSystemMessageDao()
                .queryPDMessageBeans(UserInfoManager.getInstance().getCourierUserInfo().getEmpNum());

    }

    public static List<MainSystemMessageBean> refreshPDMessageBeans() {
        return LocalStoreHelper.getInstance().getRoomDB().getMainSystemMessageDao()
                .refreshPDMessageBeans(UserInfoManager.getInstance().getCourierUserInfo().getEmpNum());
    }


}
