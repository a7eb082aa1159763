/*
 * Exposes counts of locally stored messages for the signed-in courier as LiveData. Each static
 * method reads the current user from UserInfoManager at call time and hands it to a DAO on the
 * local database. Platform messages and announcements are keyed by username, and the unread count
 * from the sub-system message DAO is keyed by employee number.
 */
package com.elmelix.unite.digitalplatform.module.message.biz;

import android.arch.lifecycle.LiveData;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.localstorge.dao.SystemMessageDao;
import com.elmelix.unite.comuser.business.UserInfoManager;

public class MsgCenterBiz {

    public static LiveData<Long> queryPlatformMessagesCount(String[] messageTypes) {
        // messageTypes is passed through unchanged, so its contents decide which message types are
        // counted. A caller that observes the LiveData gets updates from the DAO and does not
        // poll.
        return getSystemMessageDao().queryPlatformMessagesCount(
                UserInfoManager.getInstance().getCourierUserInfo().getUsername(), messageTypes);
    }

    public static LiveData<Long> queryUnReadPdMessageCount() {
        return LocalStoreHelper.getInstance().getRoomDB().getSubSystemMessageDao()
                .queryUnReadPdMessageCount(UserInfoManager.getInstance().getCourierUserInfo().getEmpNum());
    }

    public static LiveData<Long> queryUnReadAnnountCount() {
        return LocalStoreHelper.getInstance().getRoomDB().getAnnouceDao()
                .queryNewUnReadAnnouncementCount(UserInfoManager.getInstance().getCourierUserInfo().getUsername());
    }


    private static SystemMessageDao getSystemMessageDao() {
        return LocalStoreHelper.getInstance().getRoomDB().getSystemMessageDao();
    }


    /**
     * Instance field holding fixed JSON text: a pushContent object with content, payload,
     * redirect, service and title fields, next to a pushMessageType.
     */
    public String json = "{\n" +
            "\"pushContent\": {\n" +
            "\"content\": \"任务名称:空调清洗\\n截止时间:2019-07-12 19:02\\n订单号:FX201908211103535618\",\n" +
            "\"payload\": {\n" +
            "\"orderNo\": \"FX20190821103535618\"\n" +
            "},\n" +
            "\"redirect\": false,\n" +
            "\"serviceId\": \"FCWEB\",\n" +
            "\"serviceName\": \"丰侠\",\n" +
            "\"title\": \"您有新的任务啦\"\n" +
            "},\n" +
            "\"pushMessageType\": \"3000\"\n" +
            "}";
}
