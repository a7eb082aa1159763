package com.sf.cotp.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elmelix.next.testing.StandIns;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.List;

/**
 * Through the RN GatherModule, tracked events are stored and posted in a batch to the collector.
 */
@RunWith(RobolectricTestRunner.class)
public class GatherModuleTest {

    @Test
    public void trackedEventsAreUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats(app.getFilesDir(), 100000, 50000, 50000);
        GatherModule gather = new GatherModule(new ReactApplicationContext(app));
        gather.setUploadInterval(1);
        gather.initGather(System.getProperty("host.http") + "/amp-core/eventService/report", "courier-app", "s3cret", false);
        gather.trackEvent("scan", "waybill scanned", "click", JavaOnlyMap.of("count", 3));
        gather.trackPage("home", "Home", null);
        List<JsonObject> reports = new ArrayList<>();
        long end = System.currentTimeMillis() + 15000;
        while (reports.isEmpty() && System.currentTimeMillis() < end) {
            for (JsonObject row : StandIns.store().where("reports", "appId", "courier-app")) {
                reports.add(row);
            }
            Thread.sleep(50);
        }
        assertEquals(1, reports.size());
        JsonObject batch = reports.get(0);
        assertEquals("courier-app", batch.get("appId").getAsString());
        assertEquals(2, batch.getAsJsonArray("events").size());
        JsonObject event = batch.getAsJsonArray("events").get(0).getAsJsonObject();
        assertEquals("scan", event.get("id").getAsString());
        assertTrue(event.getAsJsonObject("extra").get("count").getAsString().startsWith("3"));
    }
}
