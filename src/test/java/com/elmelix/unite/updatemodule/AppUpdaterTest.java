package com.elmelix.unite.updatemodule;

import android.content.Intent;
import android.os.Looper;

import com.elmelix.unite.business.user.H5TokenManager;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.business.impl.LoginBizImpl;
import com.elmelix.unite.updatemodule.extraplugin.PluginExtraManager;
import com.elmelix.unite.updatemodule.microserver.MicroServiceManager;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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

    @Test
    public void withoutAnH5TokenTheUpdaterSignsInToH5AndComesBack() {
        AppBoot.await(new LoginBizImpl().getCasTgc("01369001", "Pass1234", UserInfoManager.COURIER_LOGIN, "emp"))
                .assertNoErrors();
        H5TokenManager.clear();
        Intent intent = new Intent().putExtra(AppUpdater.TYPE, AppUpdater.INIT_AFTER_LOGIN);
        Robolectric.buildIntentService(AppUpdater.class, intent).create().get().onHandleIntent(intent);

        Intent again = null;
        long end = System.currentTimeMillis() + 20000;
        while (again == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (started != null && started.getIntExtra(AppUpdater.TYPE, -1) == AppUpdater.REPEAT_GET_THIRD_SERVICE) {
                again = started;
            }
        }
        assertNotNull(again);
        assertTrue(H5TokenManager.getToken().startsWith("TK-"));
    }
}
