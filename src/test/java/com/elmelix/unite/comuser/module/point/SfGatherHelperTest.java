/*
 * Sends tracked events through three entry points and reads what reached the analytics SDK from
 * the log lines tagged SfGather. setUp signs in courier 01369001 at net code 755A, so the shared
 * fields have values to check. Log lines for event 8000 are dropped. The three that remain, in
 * send order, must be the key event, the plugin-start event and the plugin-verify event.
 */
package com.elmelix.unite.comuser.module.point;

import android.app.Application;

import com.elmelix.unite.business.analytics.BuriedEventConstant;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.updatemodule.util.PluginBuryUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Events tracked by key, fixed id or plugin event reach the analytics SDK with the courier's shared fields. */
@RunWith(RobolectricTestRunner.class)
public class SfGatherHelperTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The signed-in courier supplies userid and the net code that shows up as zonecode.
        AppBoot.signedIn("01369001", "755A");
    }

    @Test
    public void eventsCarryTheirIdAndTheCouriersFields() {
        Map<String, String> params = new HashMap<>();
        params.put("netCode", "755A");
        SfGatherHelper.trackEvent(app, "登录", SfGatherHelperTest.class, params);
        // An unknown key adds no line among the three counted below.
        SfGatherHelper.trackEvent(app, "no such key", SfGatherHelperTest.class);
        SfGatherBiz.tracePluginStartEvent("scan", "4", 1, 0, SfGatherHelperTest.class);
        PluginBuryUtil.uploadEvent(BuriedEventConstant.Event.PLUGIN_VERIFY, SfGatherHelperTest.class);

        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SfGather")) {
            // The trailing space makes this match only event 8000 itself, not ids such as 80001.
            // The same holds for the checks below.
            if (!item.msg.contains("event=8000 ")) {
                events.add(item.msg);
            }
        }
        assertEquals(3, events.size());
        // The key event has id 8300 and carries the courier's fields and the caller's own netCode
        // parameter.
        assertTrue(events.get(0).contains("event=8300 ") && events.get(0).contains("userid=01369001")
                && events.get(0).contains("zonecode=755A") && events.get(0).contains("netCode=755A"));
        // The plugin start is event 8100, and its second argument shows up as version=4.
        assertTrue(events.get(1).contains("event=8100 ") && events.get(1).contains("version=4"));
        assertTrue(events.get(2).contains("event=plugin_verify ") && events.get(2).contains("插件校验"));
    }
}
