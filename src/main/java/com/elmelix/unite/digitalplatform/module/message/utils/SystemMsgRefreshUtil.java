/*
 * Sends refresh signals to other modules through ComModuleBridge, addressing each receiver by a
 * class name string and a numeric code. The unread count also gets a system broadcast. Nothing is
 * returned or awaited.
 */
package com.elmelix.unite.digitalplatform.module.message.utils;

import android.content.Intent;
import android.os.Bundle;

import com.elmelix.basestore.tables.SystemMessageBean;
import com.elmelix.unite.bridge.ComModuleBridge;
import com.elmelix.unite.business.base.AppContext;

public class SystemMsgRefreshUtil {

    private static final String MODULE_NAME_TASK_FRAGMENT = "com.elmelix.unite.courier.view.fragment.TaskFragment";

    /**
     * Sends the list update first and the unread-count refresh second, so a caller that changes a
     * message needs only this one call.
     */
    public static void sendRefreshAllSystemMsgPageEvent(int messageType, SystemMessageBean systemMessageBean) {
        sendRefreshSystemMsgEvent(messageType, systemMessageBean);
        //刷新
        sendRefreshUnReadSystemMsgCountEvent();
    }

    public static void sendRefreshSystemMsgEvent(int messageType, SystemMessageBean systemMessageBean) {
        Bundle resultData = new Bundle();
        // The message travels as a Parcelable under key_system_msg_bean, with messageType passed
        // as the code.
        resultData.putParcelable("key_system_msg_bean", systemMessageBean);
        ComModuleBridge.notifyResultDataCallback("com.elmelix.unite.uc.activity.SystemMessageActivity", messageType, resultData);
    }

    public static void sendRefreshUnReadSystemMsgCountEvent() {
        ComModuleBridge.notifyResultDataCallback("com.elmelix.unite.uc.fragment.MineMainFragment", 101, null);

        //发送广播，通知更新未读消息数量
        Intent intent = new Intent("action_system_message_broadcast");
        AppContext.getAppContext().sendBroadcast(intent);
    }

    public static void sendRefreshTCEvent() {
        ComModuleBridge.notifyResultDataCallback(MODULE_NAME_TASK_FRAGMENT, 204, null);
    }
    public static void showWaitingAssignmentPage() {
        ComModuleBridge.notifyResultDataCallback(MODULE_NAME_TASK_FRAGMENT, 201, null);
    }

    public static void hideWaitingAssignmentPage() {
        ComModuleBridge.notifyResultDataCallback(MODULE_NAME_TASK_FRAGMENT, 202, null);
    }
}
