package com.elmelix.unite.updatemodule;

import android.content.Intent;
import android.os.Looper;

import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.updatemodule.extraplugin.PluginExtraManager;
import com.elmelix.unite.updatemodule.microserver.MicroServiceManager;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** E6: the AppUpdater service, after login, loads the courier's third-party apps from the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {

    @Before
    public void setUp() {
        AppBoot.boot();
        AppBoot.signedIn("01369001", "755A");
    }

    @Test
    public void afterLoginTheCouriersAppsAreLoaded() {
        Intent intent = new Intent().putExtra(AppUpdater.TYPE, AppUpdater.INIT_AFTER_LOGIN);
        AppUpdater service = Robolectric.buildIntentService(AppUpdater.class, intent).create().get();
        service.onHandleIntent(intent);

        long end = System.currentTimeMillis() + 20000;
        while (AppUpdater.getStoreLiveData().getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertEquals("success", AppUpdater.getStoreLiveData().getValue());
        assertNotNull(ReactNativeManager.getInstance().getReactNative("pickup"));
        assertNotNull(MicroServiceManager.getInstance().getMicroServiceForName("faq"));
        assertEquals(1, PluginExtraManager.getInstance().getPluginExtraList().size());
    }
}
