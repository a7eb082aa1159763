package com.sf.cotp.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Environment;

import com.elmelix.unite.digitalplatform.module.Screens;
import com.facebook.react.bridge.ReactApplicationContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Through the RN UpdateModule, JS initialises the updater, checks the stand-in backend for a new
 * version, gets it prompted, and an update hands the package's download to the system.
 */
@RunWith(RobolectricTestRunner.class)
public class CotpUpdateModuleTest {

    private static Object await(Object[] box) throws Exception {
        Screens.waitFor("the module's answer", () -> box[0] != null);
        return box[0];
    }

    @Test
    public void checkPromptAndUpdate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ReactApplicationContext context = new ReactApplicationContext(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        context.onHostResume(activity);
        CotpUpdateModule module = new CotpUpdateModule(context);
        module.initAppUpdate(1, "app-key", "app-code", false, false);

        Object[] checked = new Object[1];
        module.checkUpdate(RnPromises.recording(checked));
        JSONObject info = new JSONObject(String.valueOf(await(checked)));
        assertEquals(2, info.getInt("versionCode"));
        assertEquals(1, info.getInt("upgradeType"));

        Object[] updating = new Object[1];
        module.update(RnPromises.recording(updating));
        assertEquals("success", await(updating));
        // the package download goes to the system's download manager
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = null;
        for (long id = 0; request == null && id < 10; id++) {
            request = shadowOf(downloads).getRequest(id);
        }
        assertEquals(info.getString("appUrl"), shadowOf(request).getUri().toString());
    }

    /** With no screen open the check cannot start, and JS hears so instead of waiting. */
    @Test
    public void checkWithNoScreenRejects() {
        CotpUpdateModule module = new CotpUpdateModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        module.initAppUpdate(1, "app-key", "app-code", false, false);
        Object[] checked = new Object[1];
        module.checkUpdate(RnPromises.recording(checked));
        assertTrue(String.valueOf(checked[0]), String.valueOf(checked[0]).startsWith("rejected"));
    }
}
