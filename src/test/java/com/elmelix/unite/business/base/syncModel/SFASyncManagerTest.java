/*
 * Saves one request into the offline sync queue for a signed-in user and starts SFASyncManager for
 * that user. It then polls until the queue is empty. It checks that the queue ends empty and that
 * the backend logged the request as a 200.
 */
package com.elmelix.unite.business.base.syncModel;

import android.app.Application;

import com.elmelix.basestore.tables.SFAsyncInfo;
import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.syncModel.dbcontrol.DataKeeper;
import com.elmelix.unite.business.user.TokenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A request kept in the offline queue is sent again and leaves the queue once the backend took it. */
@RunWith(RobolectricTestRunner.class)
public class SFASyncManagerTest {
    private static final String USER = "01369001";

    /**
     * Reads this user's queued entries through DataKeeper with the arguments 20 and
     * Long.MAX_VALUE.
     */
    private static List<SFAsyncInfo> queued() {
        return DataKeeper.getInstance().getUserSyncInfoLimit(USER, 20, Long.MAX_VALUE);
    }

    /**
     * Polls up to 100 times at 100 ms, about 10 seconds in all. It returns early once the queue's
     * emptiness matches the wanted state and returns silently on timeout, leaving the failure to
     * the assertion that follows.
     */
    private static void waitFor(boolean empty) throws InterruptedException {
        for (int i = 0; i < 100 && queued().isEmpty() != empty; i++) {
            Thread.sleep(100);
        }
    }

    @Test
    public void storedRequestIsResentAndRemoved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TokenManager.setToken(StandIns.signIn(USER));

        SFAsyncInfo stored = new SFAsyncInfo();
        stored.setUsername(USER);
        stored.setMsgId("msg-1");
        // Host and path are stored apart, and the path keeps its "?t=1" query.
        stored.setHost(HostManagerUtil.getHostHttpHost());
        stored.setUrl("/app/client/getCommonConfig?t=1");
        stored.setHeaderMap("{}");
        stored.setBodyBytes("{\"type\":1}");
        stored.setParamsMap("{}");
        stored.setHttptype(2);
        stored.setTokenFrom(1);
        DataKeeper.getInstance().saveSFSyncInfo(stored, false);
        // Confirms the entry is queued before the send starts, so an empty queue afterwards can
        // only come from the resend.
        assertEquals(1, queued().size());

        // The send completes off the test thread, so the test polls the queue and does not assert
        // right away.
        SFASyncManager.getInstance().execute(app, USER);
        waitFor(true);

        assertTrue(queued().isEmpty());
        assertTrue(StandIns.store().requests().toString().contains("POST /app/client/getCommonConfig 200"));
    }
}
