package com.elmelix.next.opsconfig;

import com.elmelix.basestore.opsconfig.OpsConfigStoreHelper;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.next.testing.StandIns;
import com.elmelix.next.opsconfig.past.OPSConfigManager;
import com.elmelix.next.opsconfig.past.OPSConfigUtil;
import com.elmelix.unite.business.utils.ConfigPreferencesUtil;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.comuser.business.UserInfoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The disposition rows kept per courier answer the RN queries (by service, and by key with a
 * validity status); loading the feature switches from the backend replaces the ones in use with
 * those of the courier's area.
 */
@RunWith(RobolectricTestRunner.class)
public class OpsConfigTest {

    @Before
    public void signIn() {
        AppBoot.signedIn("01369001", "755A");
    }

    private static DispositionMsgDto row(String empId, String serviceId, String key, long startTime) {
        DispositionMsgDto row = new DispositionMsgDto();
        row.empId = empId;
        row.serviceId = serviceId;
        row.dispositionTitle = key;
        row.dispositionContent = key + "-content";
        row.startTime = String.valueOf(startTime);
        return row;
    }

    @Test
    public void dispositionsAnswerByServiceAndByKey() {
        long now = System.currentTimeMillis();
        OpsConfigStoreHelper.getInstance().getRoomDB().getOpsConfigDao().insertItems(Arrays.asList(
                row("01369001", "historyQuery", "queryDays", now + 60000),
                row("01369001", "historyQuery", "oldCode", now - 60000),
                row("01369002", "historyQuery", "otherCourier", now + 60000)));
        OpsConfigManager ops = OpsConfigManager.getInstance();

        String byService = ops.getOpsValueForServiceId("historyQuery").blockingGet();
        assertTrue(byService, byService.contains("queryDays") && byService.contains("oldCode"));
        assertFalse(byService.contains("otherCourier"));
        assertEquals("", ops.getOpsValueForServiceId("noSuchService").blockingGet());

        assertTrue(ops.getOpsValueForAppointkey("historyQuery", "queryDays").blockingGet().contains("\"status\":\"valid\""));
        assertTrue(ops.getOpsValueForAppointkey("historyQuery", "oldCode").blockingGet().contains("\"status\":\"invalid\""));
    }

    @Test
    public void loadingReplacesTheSwitchesInUse() {
        StandIns.behindKeyCheck();
        ConfigPreferencesUtil.getInstance().init(RuntimeEnvironment.getApplication());
        ConfigPreferencesUtil.getInstance().save("normal_ops_config01369001", "{\"config\":\"{}\"}");
        ConfigPreferencesUtil.getInstance().save("customize_ops_config01369001", "{\"config\":\"{\\\"noPasswordPay\\\":0}\"}");
        OPSConfigManager.getInstance().clear();
        assertFalse(OPSConfigManager.getInstance().enableNoPasswordPay());

        // the backend turns the switch on for this courier's area (755Y)
        ((Observable<?>) OPSConfigUtil.asyncLoadConfig()).blockingSubscribe();
        assertTrue(OPSConfigManager.getInstance().enableNoPasswordPay());
        assertTrue(OPSConfigUtil.getSwitchOPS().contains("\"noPasswordPay\":1"));
    }

    @Test
    public void fiveFailedPullsLeaveNoSuccess() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            // signed out, every pull fails; each retry waits 1 to 5 s, so 4 x 5 s give 5 failures or more
            UserInfoManager.getInstance().setVisitorLogin();
            OpsConfigManager ops = OpsConfigManager.getInstance();
            ops.init();
            for (int i = 0; i < 4; i++) {
                clock.advanceTimeBy(5, TimeUnit.SECONDS);
            }
            assertFalse(ops.isSuccess());
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
