package com.elmelix.unite.updatemodule.extraplugin;

import com.elmelix.unite.comuser.AppBoot;
import com.elmelix.unite.updatemodule.newupdate.ThirdAppInfoUpdate;
import com.qihoo360.replugin.RePlugin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * E7: the plugins to download and install are listed by the courier's app list, whose request has neither an
 * absolute URL nor a host (the HTTP SDK's refused key check leaves FallbackManager uninitialised, so its host is
 * null): it fails before the backend, so no plugin is listed, downloaded or installed.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginExtraManagerTest {

    @Before
    public void setUp() {
        AppBoot.signedIn("01369001", "755A");
    }

    @Test
    public void pluginListStopsAtTheMissingHost() {
        AppBoot.await(new ThirdAppInfoUpdate().startGetAppInfo()).assertNoValues().assertError(Throwable.class);
        assertNull(PluginExtraManager.getInstance().getPluginInfoBeanForName("scan"));
        assertFalse(RePlugin.isPluginInstalled("scan"));
    }
}
