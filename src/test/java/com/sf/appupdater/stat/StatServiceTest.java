package com.sf.appupdater.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.elmelix.next.testing.StandIns;
import com.facebook.react.bridge.ReactApplicationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sf.appupdater.AppUpdater;
import com.sf.cotp.module.CotpUpdateModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The updater's StatService (set up by the RN UpdateModule's init) keeps recorded events in its events table
 * and reports them to the stand-in backend's event service, emptying the table; values of other types are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class StatServiceTest {

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    private static JsonObject reported(String event) {
        for (JsonObject row : StandIns.store().table("reports")) {
            if (row.has("events") && row.get("events").toString().contains("\"" + event + "\"")) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void recordedEventsAreStoredThenReported() throws Exception {
        new CotpUpdateModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()))
                .initAppUpdate(1, "app-key", "app-code", false, false);
        final StatService stat = AppUpdater.sharedInstance().getStatService();
        final long before = stat.eventStore().count();
        Map<String, Object> properties = new HashMap<>();
        properties.put("waybill", "SF1234567890");
        properties.put("count", 3);
        stat.recordEvent("c6_scan", properties);
        waitFor(() -> stat.eventStore().count() > before || reported("c6_scan") != null);

        stat.flush();
        waitFor(() -> reported("c6_scan") != null);
        JsonObject report = reported("c6_scan");
        assertEquals("/amp-core/eventService/report", report.get("path").getAsString());
        for (JsonElement event : report.getAsJsonArray("events")) {
            if ("c6_scan".equals(event.getAsJsonObject().get("event").getAsString())) {
                assertEquals("SF1234567890",
                        event.getAsJsonObject().getAsJsonObject("properties").get("waybill").getAsString());
            }
        }
        waitFor(() -> stat.eventStore().count() == 0);

        try {
            stat.recordEvent("c6_bad", Collections.<String, Object>singletonMap("when", new Date()));
            fail("a Date value was accepted");
        } catch (IllegalArgumentException expected) {
            // only boxed primitives, String, JSONObject and JSONArray
        }
    }
}
