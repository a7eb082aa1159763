package com.elmelix.unite.digitalplatform.waybillRuleDB;

import android.app.Activity;

import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.comui.widget.dialog.CustomDialogNew;
import com.elmelix.unite.digitalplatform.rim.RnShadows;
import com.elmelix.unite.feedback.utils.WaybillNoUtil;
import com.sf.shiva.oms.csm.utils.common.dto.NsCfgDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * F15: the waybill number rules the backend sends are kept in their table and loaded into
 * WaybillNoUtil, and an unreadable answer reloads them from the table. The pull itself stops
 * without a host (the HTTP SDK's refused key check), and with no rules kept the app asks to retry.
 */
// the sandbox of this area's RN tests: its stand-in servers keep these requests apart from other parts' tests
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RnShadows.ReadableMap.class, RnShadows.WritableMap.class, RnShadows.ReadableArray.class,
        RnShadows.WritableArray.class}, instrumentedPackages = "com.facebook.react.bridge")
public class WaybillRuleModelBizTest {

    @Test
    public void pullWithoutHostAsksToRetryWhileNoRulesAreKept() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        WaybillRuleModelBiz biz = new WaybillRuleModelBiz();
        boolean failed = false;
        try {
            biz.sendReqToSgsForWaybillRuleData("/express/configService/getNsCfg").blockingFirst();
        } catch (BaseException expected) {
            failed = true;
        }
        assertTrue(failed);
        final boolean[] retried = new boolean[1];
        biz.reconnectAndInitUtil(new Runnable() {
            @Override
            public void run() {
                retried[0] = true;
            }
        });
        ShadowLooper.idleMainLooper();
        CustomDialogNew dialog = (CustomDialogNew) ShadowDialog.getLatestDialog();
        dialog.getBtnPositive().performClick();
        assertTrue(retried[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rulesAreKeptLoadedAndReloadedFromTheTable() {
        String rules = StandIns.store().table("waybillRules").toString();
        int count = StandIns.store().table("waybillRules").size();
        WaybillRuleModelBiz biz = new WaybillRuleModelBiz();

        biz.insertDataToCache(rules);
        assertEquals(count, WaybillRuleDaoManager.getInstance().getWaybillRuleBeans().size());
        assertEquals(count, WaybillNoUtil.getMemoryCacheSize());

        WaybillNoUtil.init(new ArrayList<NsCfgDto>());
        biz.insertDataToCache("not json");
        assertEquals(count, WaybillNoUtil.getMemoryCacheSize());
    }
}
