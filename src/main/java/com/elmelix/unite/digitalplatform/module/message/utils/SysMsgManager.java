/*
 * Writes a locally created system message for the current courier directly into the Room system
 * message table. The row is stored unread, with an empty content string and push type -2, which
 * matches none of the numbered cases in SystemMessageUtil.doAction.
 */
package com.elmelix.unite.digitalplatform.module.message.utils;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.comuser.business.UserInfoManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SysMsgManager {
    /**
     * A courier user must be available, because the username is read from UserInfoManager for both
     * the composite key and the username column; messageId 42 for user u1 gives the key 42_u1.
     * updateTime becomes the receive time, while the create time is today's date.
     */
    public static void insertSysMsg(long messageId, String title, String content,long updateTime) {
        SystemMessageBean systemMessageBean = new SystemMessageBean();
        systemMessageBean.setTitle(title);
        systemMessageBean.setDescription(content);
        systemMessageBean.setMsgType(1);//消息类型
        systemMessageBean.setReceiveTime(updateTime);//接收时间
        systemMessageBean.setCreateTime(timeConvert());//消息创建时间，默认系统当前日期
        systemMessageBean.setReadStatus(0);//设置为未读
        systemMessageBean.setContent("");
        systemMessageBean.setPushMessageType("-2");//本地写入的消息标记为-2
        systemMessageBean.setMessageId_taskId_username(messageId + "_" + UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        systemMessageBean.setUsername(UserInfoManager.getInstance().getCourierUserInfo().getUsername());//设置username

        //存
        LocalStoreHelper.getInstance().getRoomDB().getSystemMessageDao().insertItem(systemMessageBean);
    }

    /**
     * Formats the current date as yyyy-MM-dd with no time part, using a new formatter on each
     * call.
     */
    private static String timeConvert() {
        String formatTime;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        formatTime = sdf.format(new Date());
        return formatTime;
    }
}
