/*
 * Runs AppUpdater's after-login handling directly. It waits until the app lists land in
 * MicroServiceManager, ReactNativeManager and PluginExtraManager, or until the H5 sign-in the
 * updater starts has stored a token. Before each test the key check is installed and the courier
 * is signed in for 755A. startOf polls the application's started services until one carries the
 * wanted TYPE, which lets each test wait out the service's delayed restart.
 */
package com.elmelix.unite.updatemodule;

import android.content.Intent;
import android.os.Looper;

import com.elmelix.next.testing.StandIns;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The AppUpdater service, after login, loads the courier's app list from the stand-in backend:
 * plugins, H5 micro services and React Native bundles of the courier's department; without an H5 token it signs in
 * to H5 and comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {

    @Before
    public void setUp() {
        StandIns.behindKeyCheck();
        AppBoot.signedIn("01369001", "755A");
    }

    @Test
    public void afterLoginTheCouriersAppsAreLoaded() {
        Intent intent = new Intent().putExtra(AppUpdater.TYPE, AppUpdater.INIT_AFTER_LOGIN);
        // the service first drops the stored micro services, so the courier's are there once the list has come
        Robolectric.buildIntentService(AppUpdater.class, intent).create().get().onHandleIntent(intent);
        // Waits up to 20 s for faq to appear, idling the main looper so posted results are
        // handled, and yielding so other threads can progress.
        long end = System.currentTimeMillis() + 20000;
        while (MicroServiceManager.getInstance().getMicroServiceForName("faq") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // with no H5 token the service also tries the H5 login a second later: let it end here, or it would answer
        // (and hold off) the next test's
        assertNotNull(startOf(AppUpdater.REPEAT_GET_THIRD_SERVICE));

        assertEquals("success", AppUpdater.getStoreLiveData().getValue());
        assertNotNull(ReactNativeManager.getInstance().getReactNative("query"));
        // the pickup bundle is listed for the courier's department (755A) only
        assertNotNull(ReactNativeManager.getInstance().getReactNative("pickup"));
        assertNotNull(MicroServiceManager.getInstance().getMicroServiceForName("faq"));
        // The scan plugin's update info must carry version 4.
        assertEquals(4, PluginExtraManager.getInstance().getPluginInfoBeanForName("scan").getUpdateInfoBean().getPluginVersion());
    }

    @Test
    public void withoutAnH5TokenTheUpdaterSignsInToH5AndComesBack() {
        // await blocks on the CAS login and fails the test on any error. The H5 token is then
        // cleared so the updater has to sign in to H5 itself.
        AppBoot.await(new LoginBizImpl().getCasTgc("01369001", "Pass1234", UserInfoManager.COURIER_LOGIN, "emp"))
                .assertNoErrors();
        H5TokenManager.clear();
        Intent intent = new Intent().putExtra(AppUpdater.TYPE, AppUpdater.INIT_AFTER_LOGIN);
        Robolectric.buildIntentService(AppUpdater.class, intent).create().get().onHandleIntent(intent);
        assertNotNull(startOf(AppUpdater.REPEAT_GET_THIRD_SERVICE));
        // The token stored by that H5 sign-in must begin with TK-.
        assertTrue(H5TokenManager.getToken().startsWith("TK-"));
    }

    /** Waits (20 s at most) for the service start of the given type. */
    private static Intent startOf(int type) {
        // getNextStartedService removes each start it returns, so starts of other types are
        // dropped while polling. Returning null after 20 s makes the callers' assertNotNull fail.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            // The default of -1 means an intent without TYPE never matches.
            if (started != null && started.getIntExtra(AppUpdater.TYPE, -1) == type) {
                return started;
            }
        }
        return null;
    }
}
