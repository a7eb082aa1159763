/*
 * Sends task pushes into the third-party task component through ComponentRouterHelper, then checks
 * what TaskStorage records. The red-dot LiveData names a tab and a show value, and the doing list
 * gains or loses tasks. The claim test first takes and claims an unaccepted task through
 * TaskRefreshOperation, blocking with 20-second timeouts, before pushing the fetch and remove
 * operations for it.
 */
package com.elmelix.thirdtaskplatform;

import android.os.Bundle;
import android.os.Looper;

import com.elmelix.next.testing.StandIns;
import com.elmelix.thirdtaskplatform.TaskConstant.TabType;
import com.elmelix.thirdtaskplatform.bean.ThirdTaskBean;
import com.elmelix.thirdtaskplatform.biz.TaskRefreshOperation;
import com.elmelix.thirdtaskplatform.data.TaskStorage;
import com.elmelix.unite.business.user.H5TokenManager;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.component.base.ComponentRouterHelper;
import com.sf.pr.core.component.remote.RouterBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Task pushes reach the third-party task component through the router (as the push handler
 * sends them): 3001 marks the unaccepted tab, 3002 marks, fetches or removes a task of the doing
 * tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdTaskPlatformComponentTest {

    @Before
    public void signIn() {
        AppBoot.signedIn("01369001", "755A");
        // Gives the network calls made by TaskRefreshOperation, and by the push handling, a token
        // for the courier signed in above.
        H5TokenManager.setToken(StandIns.signIn("01369001"));
        TaskStorage.getInstance().clearThirdTask();
    }

    /**
     * The push type goes into ext1 and its JSON into ext2 of a "handleMessage" bean. The component
     * must answer with true in ext1, and the idle that follows delivers the LiveData values it
     * posted.
     */
    private static void push(String type, String json) {
        RouterBean bean = new RouterBean.Builder("handleMessage").setContext(RuntimeEnvironment.getApplication()).build();
        bean.setExt1(type);
        bean.setExt2(json);
        assertEquals(true, ComponentRouterHelper.getInstance().call("thirdTaskPlatform", bean).getExt1());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bundle redDot() {
        return TaskStorage.getInstance().getRedDotLiveData().getValue();
    }

    @Test
    public void marketAndNewTaskPushesMarkTheirTabs() {
        push("3001", "{\"taskId\":\"TT1\"}");
        // A 3001 push sets the dot on the unaccepted tab with value SHOW_DOT.
        assertEquals(TabType.TAB_UNACCEPTASK.ordinal(), redDot().getInt(TaskStorage.TASK_TYPE));
        assertEquals(TaskStorage.SHOW_DOT, redDot().getInt(TaskStorage.VALUE));

        push("3002", "{\"taskId\":\"TT2\",\"operType\":1}");
        assertEquals(TabType.TAB_DOINGTASK.ordinal(), redDot().getInt(TaskStorage.TASK_TYPE));
        // operType 1 moves the dot to the doing tab and counts one new task.
        assertEquals(1, TaskStorage.getInstance().getNewThirdTaskNumber());
    }

    @Test
    public void aClaimedTaskIsFetchedIntoDoingAndRemovedAgain() throws Exception {
        // Requests page 0 with size 1 of unaccepted tasks, takes the first one and claims it, so
        // that a later fetch can bring it into the doing list.
        ThirdTaskBean claimable = new TaskRefreshOperation().getBillList(TabType.TAB_UNACCEPTASK, 0, 1)
                .timeout(20, TimeUnit.SECONDS).blockingFirst().get(0);
        assertTrue(new TaskRefreshOperation().getBill(claimable).timeout(20, TimeUnit.SECONDS).blockingFirst());

        push("3002", "{\"taskId\":\"" + claimable.getTaskid() + "\",\"operType\":2}");
        // operType 2 fills the doing list in the background, so the loop checks the list every 50
        // ms for up to 20 seconds.
        long end = System.currentTimeMillis() + 20000;
        while (TaskStorage.getInstance().getTaskList(TabType.TAB_DOINGTASK).isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(claimable.getTaskid(), TaskStorage.getInstance().getTaskList(TabType.TAB_DOINGTASK).get(0).getTaskid());

        push("3002", "{\"taskId\":\"" + claimable.getTaskid() + "\",\"operType\":3}");
        // operType 3 needs no polling: the list is already empty right after the push and its
        // idle.
        assertTrue(TaskStorage.getInstance().getTaskList(TabType.TAB_DOINGTASK).isEmpty());
    }

    @Test
    public void detailOfATaskThatIsGoneStillAnswers() {
        // An unknown id still yields true within the timeout, rather than an error.
        assertTrue(new TaskRefreshOperation().getTaskDetail("TT404").timeout(20, TimeUnit.SECONDS).blockingFirst());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
