package com.elmelix.unite.base.util;

import android.app.Application;

import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.NetworkTimeRecord;
import com.elmelix.unite.comuser.module.point.SfGatherImpl;
import com.elmelix.unite.business.user.TokenManager;
import com.sf.network.http.fallback.FallbackInitConfig;
import com.sf.network.http.fallback.FallbackManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** B6: the remote switch and value configs are fetched, cached, and read back from the cache. */
@RunWith(RobolectricTestRunner.class)
public class OPSConfigUtilTest {

    @Test
    public void configsAreFetchedAndCached() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the HTTP SDK gives its default hosts to the fallback manager only after its key check, which refuses
        // every key here; the test gives it the app's host setting
        FallbackManager.getInstance().init(app, new FallbackInitConfig.Builder()
                .buildDefaultHosts(Collections.singletonList(HostManagerUtil.getHostHttpHost())).build());
        // until the Application boots
        NetworkTimeRecord.setSfGather(new SfGatherImpl());
        ConfigPreferencesUtil.getInstance().init(app);
        TokenManager.setToken(StandIns.signIn("01369001"));

        OPSConfigUtil.asyncLoadConfig().timeout(20, TimeUnit.SECONDS).toBlocking().single();

        assertTrue(OPSConfigUtil.getSwitchOPS(), OPSConfigUtil.getSwitchOPS().contains("exceptionLimit"));
        assertTrue(OPSConfigUtil.getValueOPS().contains("\"qcode\":\"QR\""));
        assertTrue(StandIns.store().requests().toString().contains("POST /app/client/getSpecialConfig2 200"));
    }
}
