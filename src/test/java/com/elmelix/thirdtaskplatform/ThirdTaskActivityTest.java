/*
 * Opens ThirdTaskActivity over the process-wide TaskStorage, which the tests fill before the
 * screen starts and change while it runs. Each TTaskListFragment is found by its TAB_TYPE
 * argument, and its viewModel.observableList is read directly. After each storage change, idle()
 * advances the main looper so that the observers update the lists and tab marks. @Before signs in
 * and empties the storage, and @After destroys the screen so it stops observing before the next
 * test.
 */
package com.elmelix.thirdtaskplatform;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.elmelix.thirdtaskplatform.TaskConstant.TabType;
import com.elmelix.thirdtaskplatform.bean.ThirdTaskBean;
import com.elmelix.thirdtaskplatform.data.TaskStorage;
import com.elmelix.unite.comuser.AppBoot;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The third-party task screen, opened by its action from a 3001 push, shows the unaccepted
 * page, lists the doing tasks TaskStorage holds (earliest deadline first), marks tabs with new
 * tasks, and moves a task finished on its detail page from doing to completed.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdTaskActivityTest {

    private ActivityController<ThirdTaskActivity> controller;

    /** The screen observes the process-wide TaskStorage; a closed screen stops observing. */
    @After
    public void close() {
        controller.destroy();
    }

    @Before
    public void signIn() {
        AppBoot.signedIn("01369001", "755A");
        // The storage outlives each test, so clearing it first keeps tasks from an earlier test
        // out of these lists.
        TaskStorage.getInstance().clearThirdTask();
    }

    /**
     * Every task is EXECUTING with bonusType 2 and an amount of 5. Only the id and the expected
     * finish time vary, and the id is repeated into the name and the address.
     */
    private static ThirdTaskBean task(String id, String finish) {
        return new Gson().fromJson("{\"taskId\":\"" + id + "\",\"status\":\"EXECUTING\",\"taskName\":\"Task " + id
                + "\",\"destAddress\":\"Road " + id + "\",\"expectStartTm\":\"2024-01-01 08:00:00\",\"expectFinishTm\":\""
                + finish + "\",\"bonusType\":2,\"bonusAmount\":5}", ThirdTaskBean.class);
    }

    /**
     * Returns null when no attached page carries that tab ordinal; any later use of the result
     * then throws a NullPointerException.
     */
    private static TTaskListFragment page(Activity screen, int tab) {
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TTaskListFragment && fragment.getArguments().getInt(TTaskListFragment.TAB_TYPE) == tab) {
                return (TTaskListFragment) fragment;
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
    }

    @Test
    public void listsDoingTasksMarksTabsAndMovesFinishedTasks() {
        // B finishes a day before A, so earliest-deadline-first puts B at index 0.
        TaskStorage.getInstance().updateThirdTask(Arrays.asList(task("A", "2030-05-02 10:00:00"),
                task("B", "2030-05-01 10:00:00")), TabType.TAB_DOINGTASK);
        Intent open = new Intent("com.elmelix.next.ThirdTaskActivity").putExtra("content", "{\"pushMessageType\":\"3001\"}");
        // Resolves the action through the package manager, so the test also covers the manifest
        // mapping this action to an activity. The resolved class name is then set explicitly.
        Intent resolved = new Intent(open).setClassName(RuntimeEnvironment.getApplication(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0).activityInfo.name);
        controller = Robolectric.buildActivity(ThirdTaskActivity.class, resolved).setup();
        ThirdTaskActivity screen = controller.get();
        idle();
        // With the 3001 push content, the pager opens on page index 1.
        assertEquals(1, ((android.support.v4.view.ViewPager) screen.findViewById(R.id.vp_fragment_Container)).getCurrentItem());

        TTaskListFragment doing = page(screen, TabType.TAB_DOINGTASK.ordinal());
        assertEquals(2, doing.viewModel.observableList.size());
        assertEquals("B", doing.viewModel.observableList.get(0).getThirdTaskBean().getTaskid());

        // Marking B as new on the completed tab shows its dot, which is the second child of the
        // third tab view.
        TaskStorage.getInstance().setNewDataStatus(TabType.TAB_COMPLETETASK, "B");
        idle();
        View completeTab = ((ViewGroup) screen.findViewById(R.id.tabs)).getChildAt(2);
        assertEquals(View.VISIBLE, ((ViewGroup) completeTab).getChildAt(1).getVisibility());

        // the task's page (a micro app started with request code 2000) reports it finished
        screen.onActivityResult(ThirdTaskActivity.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("taskId", "B").putExtra("serviceId", "S1").putExtra("status", "COMPLETED"));
        idle();
        // B, reported COMPLETED, leaves the doing list and only A remains.
        assertEquals(1, doing.viewModel.observableList.size());
        assertEquals("A", doing.viewModel.observableList.get(0).getThirdTaskBean().getTaskid());
    }

    @Test
    public void unacceptedTasksAreFilteredByRewardAndSortedByBonus() {
        // C and G have bonusType 2 with amounts 12.5 and 30, and P has bonusType 1 with 50. Their
        // biddingLimitTime values are 1, 2 and 3.
        ThirdTaskBean cash = new Gson().fromJson("{\"taskId\":\"C\",\"bonusType\":2,\"bonusAmount\":12.5,\"biddingLimitTime\":1}", ThirdTaskBean.class);
        ThirdTaskBean bigCash = new Gson().fromJson("{\"taskId\":\"G\",\"bonusType\":2,\"bonusAmount\":30,\"biddingLimitTime\":2}", ThirdTaskBean.class);
        ThirdTaskBean points = new Gson().fromJson("{\"taskId\":\"P\",\"bonusType\":1,\"bonusAmount\":50,\"biddingLimitTime\":3}", ThirdTaskBean.class);
        TaskStorage.getInstance().updateThirdTask(Arrays.asList(points, cash, bigCash), TaskConstant.TaskFirstType.TASK_NORMAL);
        controller = Robolectric.buildActivity(ThirdTaskActivity.class).setup();
        ThirdTaskActivity screen = controller.get();
        idle();
        TTaskListFragment unaccepted = page(screen, TabType.TAB_UNACCEPTASK.ordinal());
        assertEquals("C", unaccepted.viewModel.observableList.get(0).getThirdTaskBean().getTaskid());

        // The setters rebuild observableList synchronously, because the assertions read it right
        // after each call with no idle. Order type 1 leaves two tasks, and the later calls change
        // which task comes first.
        unaccepted.viewModel.setOrderType(1);
        assertEquals(2, unaccepted.viewModel.observableList.size());
        unaccepted.viewModel.setTaskType(2);
        assertEquals("G", unaccepted.viewModel.observableList.get(0).getThirdTaskBean().getTaskid());
        unaccepted.viewModel.setOrderType(2);
        assertEquals("P", unaccepted.viewModel.observableList.get(0).getThirdTaskBean().getTaskid());
        assertEquals(1, unaccepted.viewModel.observableList.size());
    }
}
