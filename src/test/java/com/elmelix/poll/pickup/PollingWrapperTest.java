package com.elmelix.poll.pickup;

import com.elmelix.next.testing.StandIns;
import com.elmelix.poll.pickup.callback.HttpCallBack;
import com.elmelix.poll.pickup.utils.TaskSyncUtils;
import com.elmelix.unite.base.AppUserInfoManager;
import com.elmelix.unite.business.user.TokenManager;
import com.sf.network.http.fallback.FallbackManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * D8: the pickup poll runs from the app's start (its ticks, the version pull and the detail batches are sent to
 * ComRequestManager), and stops where the requests need the SDK's fallback host: the HTTP SDK's key check refuses,
 * so FallbackManager is never initialised and the relative request paths get host null; nothing reaches the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class PollingWrapperTest {

    private static boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            if (condition.call()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    private static final String TASK_1 = "sf0000018bcfe568015f0a3c2e000011118b1d0000000011110100";

    @Test
    public void pollStopsAtTheMissingHost() throws Exception {
        String token = StandIns.signIn("01369001");
        TokenManager.setToken(token);
        AppUserInfoManager.getInstance().setToken(token);
        assertNull(FallbackManager.getInstance().getBaseUri());

        // the version pull each tick sends fails before it reaches the backend
        final String[] failure = new String[1];
        TaskSyncUtils.sendGetIncreData("01369001", token, new HttpCallBack<String>() {
            @Override
            public void onResponseDataSuccess(String data) {
                failure[0] = "answered " + data;
            }

            @Override
            public void onResponseFail(String errCode, String errMsg) {
                failure[0] = errCode;
            }
        });
        assertTrue(waitFor(() -> failure[0] != null));
        assertEquals("-100", failure[0]);

        // the running poll's ticks and a detail batch get no further
        PollingWrapper.getInstance().startIncrePoll("01369001", token, 0);
        DataSynByIncrNoPageWrapper.getInstance().handleTaskDetailBatchSyc("01369001", token, "[{\"taskId\":\"" + TASK_1 + "\",\"version\":3}]", false);
        Thread.sleep(1500);
        PollingWrapper.getInstance().stopIncrePoll();
        assertFalse(StandIns.store().first("pickupTasks", "taskId", TASK_1).has("confirmed"));
        assertFalse(StandIns.store().requests().toString().contains("pickupTask"));
    }
}
