package com.elmelix.unite.base.util;

import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.base.AppUserInfoManager;
import com.elmelix.unite.business.user.TokenManager;
import com.sf.network.http.fallback.FallbackManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * B6: the switch and value config requests have neither an absolute URL nor a host (the HTTP SDK's refused key check
 * leaves FallbackManager uninitialised, so their host is null): the fetch fails before the backend, and the configs
 * cached before are what is read back.
 */
@RunWith(RobolectricTestRunner.class)
public class OPSConfigUtilTest {

    @Test
    public void fetchStopsWithoutAHostAndTheCachedConfigsAreReadBack() {
        TokenManager.setToken(StandIns.signIn("01369001"));
        String user = AppUserInfoManager.getInstance().getUserName();
        ConfigPreferencesUtil.getInstance().save("customize_ops_config" + user, "{\"config\":\"{\\\"exceptionLimit\\\":3}\"}");
        ConfigPreferencesUtil.getInstance().save("normal_ops_config" + user, "{\"config\":\"{\\\"qcode\\\":\\\"QR\\\"}\"}");

        OPSConfigUtil.asyncLoadConfig(true).timeout(20, TimeUnit.SECONDS).toBlocking().single();

        assertNull(FallbackManager.getInstance().getBaseUri());
        assertFalse(StandIns.store().requests().toString().contains("/app/client/getSpecialConfig2"));
        assertEquals("{\"exceptionLimit\":3}", OPSConfigUtil.getSwitchOPS());
        assertEquals("{\"qcode\":\"QR\"}", OPSConfigUtil.getValueOPS());
    }
}
