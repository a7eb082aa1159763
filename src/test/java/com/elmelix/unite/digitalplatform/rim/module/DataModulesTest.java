/*
 * Exercises two native modules under Robolectric with a real ReactApplicationContext:
 * TakeTaskModule's pickup ids and ZhongTaiFSModule's deletion of aged files by extension. Both
 * callbacks of every promise() append to the shared results list, and result() takes entries from
 * its front. So each call that settles a promise must be followed by exactly one result() read, or
 * a later read picks up the wrong value. setUp builds a new context for every test, after
 * switching SoLoader to test mode.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.app.Application;

import com.elmelix.poll.pickup.utils.TaskIdGenerator;
import com.elmelix.unite.digitalplatform.rim.RnShadows;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.soloader.SoLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Modules that work on the device's data: pickup task ids, and the cleanup of old files that
 * refuses paths outside its root.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RnShadows.ReadableMap.class, RnShadows.WritableMap.class, RnShadows.ReadableArray.class,
        RnShadows.WritableArray.class}, instrumentedPackages = "com.facebook.react.bridge")
public class DataModulesTest {

    private Application app;
    private ReactApplicationContext context;
    // Resolved values and rejection messages arrive here in the order they settle; result() always
    // removes index 0.
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SoLoader.setInTestMode();
        context = new ReactApplicationContext(app);
    }

    private PromiseImpl promise() {
        return new PromiseImpl(new Callback() {
            @Override
            public void invoke(Object... args) {
                // Only the first resolve argument is kept.
                results.add(args[0]);
            }
        }, new Callback() {
            @Override
            public void invoke(Object... args) {
                // A rejection is recorded by the "message" entry of its error map, so tests
                // compare message text rather than a code.
                results.add(((ReadableMap) args[0]).getString("message"));
            }
        });
    }

    private Object result() throws InterruptedException {
        // Waits up to 100 rounds of 50 ms, about five seconds, idling the main looper each round
        // so work posted there can settle the promise. If nothing arrives, remove(0) throws and
        // the test fails.
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return results.remove(0);
    }

    @Test
    public void pickupIdsAreNewPickupIds() {
        TakeTaskModule tasks = new TakeTaskModule(context);
        String id = tasks.genPickupId();
        assertTrue(id.startsWith("sf") && TaskIdGenerator.isPickupId(id));
        // Two successive ids must differ.
        assertFalse(id.equals(tasks.genPickupId()));
    }

    @Test
    public void oldFilesOfTheGivenTypeAreDeletedAndOutsidePathsRefused() throws Exception {
        File dir = new File(app.getCacheDir(), "fslogs");
        dir.mkdirs();
        File oldLog = new File(dir, "a.log");
        File newLog = new File(dir, "b.log");
        File oldText = new File(dir, "c.txt");
        for (File f : new File[]{oldLog, newLog, oldText}) {
            assertTrue(f.createNewFile());
        }
        // 3 * 24 * 3600 * 1000 = 259,200,000 ms; the L suffix makes the whole product a long.
        long threeDaysAgo = System.currentTimeMillis() - 3L * 24 * 3600 * 1000;
        oldLog.setLastModified(threeDaysAgo);
        oldText.setLastModified(threeDaysAgo);

        ZhongTaiFSModule fs = new ZhongTaiFSModule(context);
        // With days 1 and ".log", a.log is deleted (three days old and the right type), b.log is
        // kept as too new, and c.txt is kept as the wrong type even though it is old.
        fs.deleteFileInDirByTime(JavaOnlyMap.of("dirType", 0, "dir", dir.getPath(), "days", 1, "fileType", ".log"), promise());
        assertEquals("success", result());
        assertFalse(oldLog.exists());
        assertTrue(newLog.exists() && oldText.exists());

        // A relative "../../" with dirType 3 must be rejected with the message "illegal path"
        // rather than walked.
        fs.deleteFileInDirByTime(JavaOnlyMap.of("dirType", 3, "dir", "../../"), promise());
        assertEquals("illegal path", result());
    }
}
