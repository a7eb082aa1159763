/*
 * Sends a push broadcast through the application and checks that it reaches a handle inserted into
 * MsgHandlerManager's list, or does not reach it when no courier is logged in. The static list
 * HANDLED collects what the handle receives. The @Before method clears it and puts the handle
 * first. The @After method removes the handle and resets the login flag, so the next test starts
 * logged out.
 */
package com.elmelix.unite.messagemodule.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.messagemodule.bean.PushEvent;
import com.elmelix.unite.messagemodule.cor.MessagerHandle;
import com.elmelix.unite.messagemodule.cor.MsgHandlerManager;
import com.sf.db.push.PushBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A push the TCP stack broadcasts reaches the manifest's TcpNotifyReceiver, which hands it to the message
 * handles registered on MsgHandlerManager; without a courier login it is dropped.
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class TcpNotifyReceiverTest {
    /**
     * Static because the handle writing to it is itself a static field; it is cleared before each
     * test.
     */
    private static final List<PushEvent> HANDLED = new ArrayList<>();
    private static final MessagerHandle HANDLE = new MessagerHandle("test") {
        @Override
        public boolean handle(Context context, PushEvent pushEvent) {
            HANDLED.add(pushEvent);
            return true;
        }
    };

    private List<MessagerHandle> handles() throws Exception {
        // Field.get returns the list object the singleton holds, so adding and removing here
        // changes the list the receiver reads.
        Field list = MsgHandlerManager.class.getDeclaredField("msgHandlerList");
        list.setAccessible(true);
        return (List<MessagerHandle>) list.get(MsgHandlerManager.getInstance());
    }

    /** The test's handle goes first: the app's own handles (registered once a test has logged in) take every push. */
    @Before
    public void registerHandle() throws Exception {
        HANDLED.clear();
        handles().add(0, HANDLE);
    }

    @After
    public void unregisterHandle() throws Exception {
        handles().remove(HANDLE);
        // Adding at index 0 and removing by identity leave the manager's other handles as they
        // were.
        UserInfoManager.getInstance().setLoginFlag(0);
    }

    private void push(String title) {
        PushBean bean = new PushBean();
        // msgType and title are the values the first test reads back from the event's result,
        // which shows the bean passed through unchanged.
        bean.msgType = 99001;
        bean.title = title;
        Intent intent = new Intent("com_sf_tcp_push_action");
        // The bean travels in the result extra, and the handle later sees it as pushEvent.result.
        intent.putExtra("result", bean);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // sendBroadcast only queues delivery on the main looper; idling the looper runs the
        // receiver before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushReachesTheRegisteredHandle() {
        UserInfoManager.getInstance().setCourierLogin();

        push("新任务");

        assertEquals(1, HANDLED.size());
        assertEquals("新任务", HANDLED.get(0).result.title);
        assertEquals(99001, HANDLED.get(0).result.msgType);
    }

    @Test
    public void pushIsDroppedWithoutCourierLogin() {
        // With login flag 0 the push is not handed to any handle, so HANDLED stays empty.
        UserInfoManager.getInstance().setLoginFlag(0);

        push("无人接收");

        assertTrue(HANDLED.isEmpty());
    }
}
