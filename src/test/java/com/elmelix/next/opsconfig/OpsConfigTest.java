package com.elmelix.next.opsconfig;

import com.elmelix.basestore.opsconfig.OpsConfigStoreHelper;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.next.testing.StandIns;
import com.elmelix.next.opsconfig.past.OPSConfigManager;
import com.elmelix.next.opsconfig.past.OPSConfigUtil;
import com.elmelix.unite.business.utils.ConfigPreferencesUtil;
import com.elmelix.unite.comuser.AppBoot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import io.reactivex.Observable;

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
}
