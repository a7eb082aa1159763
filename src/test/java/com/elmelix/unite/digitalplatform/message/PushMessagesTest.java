/*
 * Feeds push messages into the app the way the TCP service does, as a broadcast, and checks the
 * result. setUp gives the app a courier session and a fresh handler chain filled by
 * MessageRegisterTask. push sends the broadcast and then polls the Room system-message table until
 * the row shows up, idling the main looper so that the notification is posted. The tests count
 * stored rows by message key and compare notifications with the count taken before the push.
 * Sending the same push twice must add nothing the second time.
 */
package com.elmelix.unite.digitalplatform.message;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.elmelix.basestore.localstorge.LocalStoreHelper;
import com.elmelix.unite.component.taskschedule.TaskStatusListener;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.facebook.soloader.SoLoader;
import com.elmelix.unite.messagemodule.cor.MessagerHandle;
import com.elmelix.unite.messagemodule.cor.MsgHandlerManager;
import com.sf.db.push.PushBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push the TCP service hands on reaches the handlers MessageRegisterTask registers; it is
 * stored once as a system message and notified once.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    private Application app;
    /**
     * Records every notification posted through the system NotificationManager during the test.
     */
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Puts SoLoader in its test mode before the message task runs.
        SoLoader.setInTestMode();
        UserInfoManager users = UserInfoManager.getInstance();
        users.setCourierLogin();
        users.setLastLoginFlag(UserInfoManager.COURIER_LOGIN);
        CourierUserInfoBean courier = new CourierUserInfoBean();
        courier.setUsername("01369001");
        UserBean user = new UserBean();
        user.setRes(courier);
        users.updateUserBean(user);
        // the handler chain as the app's start leaves it (other tests register their own handlers)
        ReflectionHelpers.setField(MsgHandlerManager.getInstance(), "msgHandlerList", new ArrayList<MessagerHandle>());
        // Registers the handlers on the emptied chain, so each push goes through them once.
        new MessageRegisterTask().execute(new TaskStatusListener() {
            @Override
            public void onSuccess(String msg) {
            }
        });
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private void push(PushBean bean) throws InterruptedException {
        app.sendBroadcast(new Intent("com_sf_tcp_push_action").putExtra("result", bean));
        // Waits for the background write of the message, then a second more for its notification.
        String key = bean.messageId + "_" + bean.taskId + "_" + bean.userId;
        // At most 400 rounds of 50 ms, which is 20 s, idling the main looper each round so that
        // the broadcast is delivered.
        for (int i = 0; i < 400 && stored(key) == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private int stored(String key) {
        // Counts the stored rows for user 01369001 with that key, blocking on the Room query.
        return LocalStoreHelper.getInstance().getRoomDB().getSystemMessageDao()
                .queryMessageByMessageId("01369001", key).blockingGet().size();
    }

    @Test
    public void messagePushIsStoredAndNotifiedOnce() throws Exception {
        PushBean bean = new PushBean();
        bean.msgType = 1;
        bean.messageId = 8801;
        bean.taskId = 5;
        bean.userId = "01369001";
        bean.title = "取件提醒";
        bean.description = "有新的取件任务";
        bean.content = "{\"pushMessageType\":\"200\"}";
        // Counts relative to the notifications already posted, since setUp or the app may have
        // posted some.
        int before = notifications.getAllNotifications().size();

        push(bean);
        assertEquals(1, stored("8801_5_01369001"));
        assertEquals(before + 1, notifications.getAllNotifications().size());

        // The same ids again: still one row and no new notification, because a repeated key is
        // neither stored nor notified again.
        push(bean);
        assertEquals(1, stored("8801_5_01369001"));
        assertEquals(before + 1, notifications.getAllNotifications().size());
    }

    @Test
    public void plainMessagePushIsNotified() throws Exception {
        // This push has no content field, and it is still stored and notified.
        PushBean bean = new PushBean();
        bean.msgType = 1;
        bean.messageId = 8802;
        bean.taskId = 5;
        bean.userId = "01369001";
        bean.title = "系统通知";
        bean.description = "今晚系统升级";
        int before = notifications.getAllNotifications().size();

        push(bean);
        assertEquals(1, stored("8802_5_01369001"));
        assertEquals(before + 1, notifications.getAllNotifications().size());
    }
}
