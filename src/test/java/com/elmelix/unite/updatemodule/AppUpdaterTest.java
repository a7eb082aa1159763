package com.elmelix.unite.updatemodule;

import android.content.Intent;
import android.os.Looper;

import com.elmelix.unite.business.user.H5TokenManager;
import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.business.impl.LoginBizImpl;
import com.elmelix.unite.updatemodule.newupdate.ThirdAppInfoUpdate;
import com.sf.network.http.fallback.FallbackManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * E6: the AppUpdater service after login. The courier's app list request has neither an absolute URL nor a host (the
 * HTTP SDK's refused key check leaves FallbackManager uninitialised, so its host is null): it fails before the
 * backend and the service queues it again. The H5 sign-in it also does has its hosts and runs.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {

    @Before
    public void setUp() {
        AppBoot.signedIn("01369001", "755A");
    }

    @Test
    public void afterLoginTheAppListStopsAtTheMissingHost() {
        assertNotNull(handleAfterLoginUntil(AppUpdater.REPEAT_LOAD_THIRD_APP));
        assertNull(FallbackManager.getInstance().getBaseUri());
        assertNull(AppUpdater.getStoreLiveData().getValue());
        assertFalse(AppBoot.reached(ThirdAppInfoUpdate.MIRCO_SERVICE_NEW));
        // with no H5 token the service also tries the H5 login a second later: let it end here, or it would answer
        // (and hold off) the next test's
        assertNotNull(startOf(AppUpdater.REPEAT_GET_THIRD_SERVICE));
    }

    @Test
    public void withoutAnH5TokenTheUpdaterSignsInToH5AndComesBack() {
        AppBoot.await(new LoginBizImpl().getCasTgc("01369001", "Pass1234", UserInfoManager.COURIER_LOGIN, "emp"))
                .assertNoErrors();
        H5TokenManager.clear();
        assertNotNull(handleAfterLoginUntil(AppUpdater.REPEAT_GET_THIRD_SERVICE));
        assertTrue(H5TokenManager.getToken().startsWith("TK-"));
    }

    /** Runs the service's after-login type, then waits (20 s at most) for the service start of the given type. */
    private static Intent handleAfterLoginUntil(int type) {
        Intent intent = new Intent().putExtra(AppUpdater.TYPE, AppUpdater.INIT_AFTER_LOGIN);
        Robolectric.buildIntentService(AppUpdater.class, intent).create().get().onHandleIntent(intent);
        return startOf(type);
    }

    /** Waits (20 s at most) for the service start of the given type. */
    private static Intent startOf(int type) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (started != null && started.getIntExtra(AppUpdater.TYPE, -1) == type) {
                return started;
            }
        }
        return null;
    }
}
