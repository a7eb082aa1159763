package com.elmelix.unite.digitalplatform.module.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.UiWait;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.Screens;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.HomeFragmentThird;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.HomeFragmentViewModel;
import com.elmelix.unite.digitalplatform.module.mine.MineFragment;
import com.elmelix.unite.digitalplatform.module.study.StudyFragment;
import com.elmelix.unite.digitalplatform.rim.RnShadows;
import com.elmelix.unite.digitalplatform.utils.MiddlePlatformUtils;
import com.elmelix.unite.updatemodule.microserver.MicroServiceManager;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.soloader.SoLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The home screen a login opens: the work tab shows the delivery count the RN pages broadcast,
 * capped at 99 with a plus (a broadcast without a count shows 0), and, when its bar opens, the
 * courier's unpaid WeChat bills of the last two days from the backend; the tab bar's events switch
 * to the mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void workTabCountsAndTabSwitch() throws Exception {
        StandIns.behindKeyCheck();
        AppBoot.signedIn("01369001", "755A");
        // the micro services other tests of this run stored: the home grid starts from a fresh install's list
        MicroServiceManager.getInstance().clearCache();
        HomeActivity home = Screens.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        HomeFragmentThird work = (HomeFragmentThird) home.getSupportFragmentManager().findFragmentByTag("main_page");
        assertTrue(work.isVisible());
        HomeFragmentViewModel counts = work.viewModel;
        // the task-market, hand-over and exception entries share one row, and the grid starts below the counters
        View page = work.getView();
        int row = top(UiWait.find(page, TextView.class, "任务市场"));
        assertEquals(row, top(UiWait.find(page, TextView.class, "交件")));
        assertEquals(row, top(UiWait.find(page, TextView.class, "异常件")));
        View counters = page.findViewById(R.id.appbar_layout);
        assertTrue(top(counters) + counters.getHeight() <= top(Screens.views(page, RecyclerView.class).get(0)));

        home.sendBroadcast(new Intent(HomeFragmentThird.RN_DATA_CHANGE_DELIVERY_ACTION).putExtra(HomeFragmentThird.DATA_DELIVERY_KEY, 120));
        Screens.idle();
        assertEquals("99", counts.sendNum.get());
        assertTrue(counts.sendPlus.get());
        home.sendBroadcast(new Intent(HomeFragmentThird.RN_DATA_CHANGE_DELIVERY_ACTION));
        Screens.idle();
        assertEquals("0", counts.sendNum.get());
        assertFalse(counts.sendPlus.get());

        // the seed's unpaid bills of 01369001: one today, one yesterday (a paid one and one of 9 days ago don't count)
        work.currentStatus(true);
        Screens.waitFor("the unpaid count", () -> "2 件".equals(counts.takeUnpayNum.get()));
        assertEquals("2 件", counts.takeUnpayNum.get());

        Bundle tab = new Bundle();
        tab.putString("page", "mine_page");
        home.eventOccur(tab);
        Screens.idle();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("mine_page") instanceof MineFragment);
        assertFalse(work.isVisible());
    }

    /** A front-desk employee's study tab, made before the study package is installed, shows the logo. */
    @Test
    public void studyTabWithoutItsPackageShowsTheLogo() {
        AppBoot.signedIn("01369001", "755A");
        UserInfoManager.getInstance().getCourierUserInfo().setPositionProperty("0010");
        SoLoader.setInTestMode();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StudyFragment study = new StudyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, study).commitNow();
        assertEquals(View.VISIBLE, study.getView().findViewById(R.id.logo_text).getVisibility());
        UserInfoManager.getInstance().getCourierUserInfo().setPositionProperty(null);
    }

    /** A module's exception handled off the UI thread tears the host's React instance down on the UI thread. */
    @Test
    public void rnExceptionOffTheUiThreadTearsTheHostDown() throws Exception {
        SoLoader.setInTestMode();
        ReactNativeHost host = ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost();
        final ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        context.initializeWithInstance(RnShadows.catalystRecordingEvents(new ArrayList<String>()));
        ReflectionHelpers.setField(host.getReactInstanceManager(), "mCurrentReactContext", context);
        MiddlePlatformUtils.setRNExceptionHandler();
        final Throwable[] thrown = new Throwable[1];
        Thread module = new Thread(() -> {
            try {
                context.handleException(new RuntimeException("module failed"));
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        module.start();
        module.join();
        Screens.idle();
        assertNull(thrown[0]);
        assertFalse(host.hasInstance());
    }

    private static int top(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[1];
    }
}
