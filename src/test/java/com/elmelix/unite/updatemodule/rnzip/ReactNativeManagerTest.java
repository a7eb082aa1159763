package com.elmelix.unite.updatemodule.rnzip;

import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.updatemodule.newupdate.ThirdAppInfoUpdate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * E8: the React Native bundles to download are listed by the courier's app list, whose request has neither an
 * absolute URL nor a host (the HTTP SDK's refused key check leaves FallbackManager uninitialised, so its host is
 * null): it fails before the backend, so no bundle is listed to download, unpack and install.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactNativeManagerTest {

    @Test
    public void bundleListStopsAtTheMissingHost() {
        AppBoot.signedIn("01369001", "755A");
        AppBoot.await(new ThirdAppInfoUpdate().startGetAppInfo()).assertNoValues().assertError(Throwable.class);
        assertNull(ReactNativeManager.getInstance().getReactNative("query"));
    }

    @Test
    public void versionsCompareByNumberPartByPart() {
        assertEquals(1, RnUtil.compareVersion("1.0.10", "1.0.9"));
        assertEquals(0, RnUtil.compareVersion("1.2", "1.2"));
        assertEquals(-1, RnUtil.compareVersion("1.2.0", "1.10"));
        assertEquals(-2, RnUtil.compareVersion("1.x", "1.0"));
    }
}
