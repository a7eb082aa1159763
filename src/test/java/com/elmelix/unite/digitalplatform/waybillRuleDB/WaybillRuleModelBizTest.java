/*
 * Every test passes a JSON answer to insertDataToCache, which stores the rules and reloads the
 * in-memory checks, before reading WaybillRuleDaoManager, WaybillNoUtil, WaybillRuleUtil,
 * AllWaybillNoCheck, WaybillNoUtilModule or WaybillRuleCheckImpl. sfNumber builds a number whose
 * last digit satisfies the default rule's check, and the test makes a malformed number by changing
 * only that digit.
 */
package com.elmelix.unite.digitalplatform.waybillRuleDB;

import android.app.Activity;

import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.business.utils.WaybillRuleUtil;
import com.elmelix.unite.comui.widget.check.AllWaybillNoCheck;
import com.elmelix.unite.comui.widget.dialog.CustomDialogNew;
import com.elmelix.unite.digitalplatform.rim.RnShadows;
import com.elmelix.unite.digitalplatform.rim.module.WaybillNoUtilModule;
import com.elmelix.unite.feedback.model.WaybillRuleCheckImpl;
import com.elmelix.unite.feedback.utils.WaybillNoUtil;
import com.facebook.react.bridge.ReactApplicationContext;
import com.sf.shiva.oms.csm.utils.common.dto.NsCfgDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Begun behind the HTTP SDK's key check, the waybill number rules the stand-in backend sends are kept in their
 * table and loaded into WaybillNoUtil, whose obtainer the app's start hands on: a number of a namespace that only the
 * pulled rules know passes the scan checks and the RN module, and a malformed one is refused. An unreadable answer
 * reloads the rules from the table; with no rules kept, a failed pull asks to retry.
 */
// the sandbox of this area's RN tests: its stand-in servers keep these requests apart from other parts' tests
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RnShadows.ReadableMap.class, RnShadows.WritableMap.class, RnShadows.ReadableArray.class,
        RnShadows.WritableArray.class}, instrumentedPackages = "com.facebook.react.bridge")
public class WaybillRuleModelBizTest {

    /** An SF number: its first 14 characters and the check digit of the default 15-character rule. */
    private static String sfNumber(String first14) {
        // One weight for each of the characters at indexes 5 to 13.
        int[] weights = {17, 15, 13, 11, 9, 7, 5, 3, 1};
        int sum = 0;
        for (int i = 5; i < 14; i++) {
            // Each character is taken as a digit. p / 10 + p % 10 adds the tens and the units of
            // the product, so 9 * 17 = 153 adds 15 + 3 = 18.
            int p = (first14.charAt(i) - '0') * weights[i - 5];
            sum += p / 10 + p % 10;
        }
        // The check digit is the distance from sum up to the next multiple of ten, taken mod 10: a
        // sum of 47 gives 3, and a sum of 40 gives 10, which becomes 0.
        return first14 + (((sum / 10 + 1) * 10 - sum) % 10);
    }

    @Test
    public void pulledRulesDecideTheWaybillChecks() {
        StandIns.behindKeyCheck();
        WaybillRuleModelBiz biz = new WaybillRuleModelBiz();
        String answer = biz.sendReqToSgsForWaybillRuleData("/express/configService/getNsCfg").blockingFirst();
        // The answer itself is the failure message, so a mismatch shows what came back.
        assertTrue(answer, answer.contains("\"SF130\""));
        biz.insertDataToCache(answer);

        // Characters 5 to 13 are 1 to 9; their weighted terms add up to 69, so the check digit is
        // 70 - 69 = 1, giving SF1301234567891.
        String number = sfNumber("SF130123456789");
        // Replaces the 15th character with the next digit mod 10, so a check digit of 1 becomes 2
        // and 9 becomes 0.
        String malformed = number.substring(0, 14) + (char) ('0' + (number.charAt(14) - '0' + 1) % 10);
        WaybillNoUtilModule module = new WaybillNoUtilModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        assertTrue(WaybillRuleUtil.isMainWaybillNo(number));
        assertTrue(new AllWaybillNoCheck().check(number));
        assertTrue(module.validate(number));
        assertFalse(WaybillRuleUtil.isMainWaybillNo(malformed));
        assertFalse(new AllWaybillNoCheck().check(malformed));
        assertFalse(module.validate(malformed));
    }

    @Test
    public void aFailedPullAsksToRetry() {
        // A started activity gives the retry dialog a window to show on.
        Robolectric.buildActivity(Activity.class).setup();
        final boolean[] retried = new boolean[1];
        // The pull fails and no rules are kept, so a CustomDialogNew asks to retry. Its positive
        // button runs this Runnable and closes the dialog.
        new WaybillRuleModelBiz().reconnectAndInitUtil(new Runnable() {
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

        // Empties the memory cache so the next step shows whether the rules come back.
        WaybillNoUtil.init(new ArrayList<NsCfgDto>());
        // An answer that cannot be parsed reloads the rules from the table, so the count is
        // restored.
        biz.insertDataToCache("not json");
        assertEquals(count, WaybillNoUtil.getMemoryCacheSize());
    }

    @Test
    public void aRuleUpdatedInPlaceIsReloaded() {
        String rules = StandIns.store().table("waybillRules").toString();
        WaybillRuleModelBiz biz = new WaybillRuleModelBiz();
        biz.insertDataToCache(rules);
        // The same rules with one extend changed from 12 to 13; the stored rule is replaced in
        // place and reloaded.
        biz.insertDataToCache(rules.replace("\"extend\":\"12\"", "\"extend\":\"13\""));
        assertEquals("13", WaybillRuleCheckImpl.getInstance().getNsTypeCode("020", "020123456789").getExtend());
    }
}
