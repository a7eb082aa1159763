package com.elmelix.poll.pickup;

import com.elmelix.next.testing.StandIns;
import com.elmelix.poll.pickup.utils.TaskIdGenerator;
import com.elmelix.unite.base.AppUserInfoManager;
import com.elmelix.unite.business.user.TokenManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The pickup poll, once started, asks the backend for the courier's task versions, and a detail batch confirms the
 * tasks it names while the poll runs; once it stops, batches are dropped.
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
    private static final String TASK_2 = "sf0000018bcfe568025f0a3c2e000022228b1d0000000022220100";

    @Test
    public void pollPullsVersionsAndDetailBatchConfirmsTasks() throws Exception {
        StandIns.behindKeyCheck();
        String token = StandIns.signIn("01369001");
        TokenManager.setToken(token);
        AppUserInfoManager.getInstance().setToken(token);

        PollingWrapper.getInstance().startIncrePoll("01369001", token, 0);
        assertTrue(waitFor(() -> StandIns.store().requests()
                .contains("POST /express/pickupTaskPullService/incrPullPickupTaskVersionInfo/v2 200")));
        PollingWrapper.getInstance().stopIncrePoll();

        // a detail batch confirms its tasks while the poll runs; once it stops, batches are dropped
        PollingWrapper.getInstance().startIncrePoll("01369001", token, 60000);
        DataSynByIncrNoPageWrapper.getInstance().handleTaskDetailBatchSyc("01369001", token, "[{\"taskId\":\"" + TASK_1 + "\",\"version\":3}]", false);
        assertTrue(waitFor(() -> StandIns.store().first("pickupTasks", "taskId", TASK_1).has("confirmed")));
        PollingWrapper.getInstance().stopIncrePoll();
        DataSynByIncrNoPageWrapper.getInstance().handleTaskDetailBatchSyc("01369001", token, "[{\"taskId\":\"" + TASK_2 + "\"}]", false);
        Thread.sleep(1500);
        assertFalse(StandIns.store().first("pickupTasks", "taskId", TASK_2).has("confirmed"));
    }

    @Test
    public void detailBatchWhoseLastItemIsSkippedStillConfirmsTheOthers() throws Exception {
        assertDetailBatchConfirmsThePickupTask("", ",{}");
    }

    @Test
    public void detailBatchWithATaskIdOfAnotherFormatStillConfirmsThePickupTasks() throws Exception {
        assertDetailBatchConfirmsThePickupTask("{\"taskId\":\"sf0102\"},", "");
    }

    /** A signed-in courier's pickup task, sent in a detail batch between before and after, is confirmed. */
    private static void assertDetailBatchConfirmsThePickupTask(String before, String after) throws Exception {
        StandIns.behindKeyCheck();
        String token = StandIns.signIn("01369001");
        TokenManager.setToken(token);
        AppUserInfoManager.getInstance().setToken(token);
        String taskId = TaskIdGenerator.genPickupId();
        JsonObject task = new JsonObject();
        task.addProperty("taskId", taskId);
        task.addProperty("username", "01369001");
        StandIns.store().insert("pickupTasks", task);

        PollingWrapper.getInstance().startIncrePoll("01369001", token, 60000);
        DataSynByIncrNoPageWrapper.getInstance().handleTaskDetailBatchSyc("01369001", token,
                "[" + before + "{\"taskId\":\"" + taskId + "\"}" + after + "]", false);
        assertTrue(waitFor(() -> task.has("confirmed")));
        PollingWrapper.getInstance().stopIncrePoll();
    }
}
