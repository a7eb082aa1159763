/*
 * Signs in a user with area and department codes, sets the token and seeds a cached switch config
 * with exceptionLimit 3. It then loads the configs and blocks until the load emits once. It checks
 * that the switches now carry exceptionLimit 1 among other keys, and that the value config equals
 * an exact JSON string.
 */
package com.elmelix.unite.base.util;

import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.base.AppLifeCycleManager;
import com.elmelix.unite.base.AppUserInfoManager;
import com.elmelix.unite.base.bean.AppUserInfoBean;
import com.elmelix.unite.business.user.TokenManager;
import com.sf.utils.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The switch and value configs are fetched from the backend for the signed-in user's area and department, cached
 * under the user's name, and read back from the cache.
 */
@RunWith(RobolectricTestRunner.class)
public class OPSConfigUtilTest {

    @Test
    public void configsAreFetchedAndCached() {
        // Called first, before the user signs in and the token is set.
        StandIns.behindKeyCheck();
        AppLifeCycleManager.getInstance().login(GsonUtils.json2Bean(
                "{'username':'01369001','netCode':'755A','areaCode':'755Y'}", AppUserInfoBean.class));
        TokenManager.setToken(StandIns.signIn("01369001"));
        String user = AppUserInfoManager.getInstance().getUserName();
        // The cache key is the prefix followed by the user name, so this seed sits where the load
        // reads and writes for this user. Its exceptionLimit of 3 must be replaced by the fetched
        // 1.
        ConfigPreferencesUtil.getInstance().save("customize_ops_config" + user, "{\"config\":\"{\\\"exceptionLimit\\\":3}\"}");

        // Blocks until the load emits exactly one item, or fails after 20 seconds.
        OPSConfigUtil.asyncLoadConfig(true).timeout(20, TimeUnit.SECONDS).toBlocking().single();

        // the switches of all couriers, with those of the user's area (755Y) over them
        String switches = OPSConfigUtil.getSwitchOPS();
        assertTrue(switches, switches.contains("\"exceptionLimit\":1") && switches.contains("\"loginZone\":1")
                && switches.contains("\"noPasswordPay\":1"));
        // The exact match fixes both the key order and the values of the value config.
        assertEquals("{\"mobileVersion\":\"1.0\",\"qcode\":\"QR\",\"dianPeiCode\":\"DP\"}", OPSConfigUtil.getValueOPS());
    }
}
