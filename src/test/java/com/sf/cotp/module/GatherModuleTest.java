package com.sf.cotp.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elmelix.next.testing.StandIns;
import com.facebook.react.bridge.JavaMethodWrapper;
import com.facebook.react.bridge.JavaModuleWrapper;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ModuleHolder;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Through the RN GatherModule, tracked events are stored and posted in a batch to the collector.
 */
@RunWith(RobolectricTestRunner.class)
public class GatherModuleTest {

    @Test
    public void trackedEventsAreUploaded() throws Exception {
        GatherModule gather = gatherTo(context(), "courier-app");
        gather.trackEvent("scan", "waybill scanned", "click", JavaOnlyMap.of("count", 3));
        gather.trackPage("home", "Home", null);
        List<JsonObject> reports = reportsOf("courier-app");
        assertEquals(1, reports.size());
        JsonObject batch = reports.get(0);
        assertEquals("courier-app", batch.get("appId").getAsString());
        assertEquals(2, batch.getAsJsonArray("events").size());
        JsonObject event = batch.getAsJsonArray("events").get(0).getAsJsonObject();
        assertEquals("scan", event.get("id").getAsString());
        assertTrue(event.getAsJsonObject("extra").get("count").getAsString().startsWith("3"));
    }

    /** With saving off, tracked events wait in memory and are posted from there. */
    @Test
    public void eventsKeptInMemoryOnlyAreUploaded() throws Exception {
        GatherModule gather = gatherTo(context(), "courier-memory");
        gather.setSaveAble(false);
        try {
            gather.trackEvent("sign", "waybill signed", "click", null);
            List<JsonObject> reports = reportsOf("courier-memory");
            assertEquals("sign", reports.get(0).getAsJsonArray("events").get(0).getAsJsonObject().get("id").getAsString());
        } finally {
            gather.setSaveAble(true);
        }
    }

    /** A JS exception reaches SfGather through the bridge's method wrapper, from both gather modules. */
    @Test
    public void jsExceptionsAreTrackedThroughTheBridge() throws Exception {
        ReactApplicationContext context = context();
        NativeModule[] modules = {gatherTo(context, "courier-js"), new com.sf.react.gather.module.GatherModule(context)};
        for (NativeModule module : modules) {
            JavaModuleWrapper wrapper = new JavaModuleWrapper(null, new ModuleHolder(module));
            for (Method method : module.getClass().getDeclaredMethods()) {
                if (method.getName().equals("trackException")) {
                    new JavaMethodWrapper(wrapper, method, false).invoke(null, JavaOnlyArray.of(
                            module.getClass().getName(), "list failed", false, "TypeError", "TypeError: x is undefined"));
                }
            }
        }
        List<String> stacks = new ArrayList<>();
        long end = System.currentTimeMillis() + 15000;
        while (stacks.size() < 2 && System.currentTimeMillis() < end) {
            stacks.clear();
            for (JsonObject row : StandIns.store().where("reports", "appId", "courier-js")) {
                for (JsonElement event : row.getAsJsonArray("events")) {
                    if (event.getAsJsonObject().has("stack")) {
                        stacks.add(event.getAsJsonObject().get("stack").getAsString());
                    }
                }
            }
            Thread.sleep(50);
        }
        assertEquals(2, stacks.size());
        assertTrue(stacks.get(0), stacks.get(0).contains("TypeError: x is undefined"));
    }

    /** The batches the stand-in collector got from appId, waiting up to 15 s for the first. */
    private static List<JsonObject> reportsOf(String appId) throws InterruptedException {
        List<JsonObject> reports = new ArrayList<>();
        long end = System.currentTimeMillis() + 15000;
        while (reports.isEmpty() && System.currentTimeMillis() < end) {
            for (JsonObject row : StandIns.store().where("reports", "appId", appId)) {
                reports.add(row);
            }
            Thread.sleep(50);
        }
        return reports;
    }

    private static ReactApplicationContext context() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats(app.getFilesDir(), 100000, 50000, 50000);
        return new ReactApplicationContext(app);
    }

    /** A gather module that posts each second to the stand-in collector as appId. */
    private static GatherModule gatherTo(ReactApplicationContext context, String appId) {
        GatherModule gather = new GatherModule(context);
        gather.setUploadInterval(1);
        gather.initGather(System.getProperty("host.http") + "/amp-core/eventService/report", appId, "s3cret", false);
        return gather;
    }
}
