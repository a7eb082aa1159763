/*
 * Sends JSON requests to PlatformServiceCenter, records what reaches a service registered under
 * user_info_service, and records which error codes come back through onFailure. Each test gets a
 * new instance, so failures starts empty and its indexes follow the order of the request calls.
 */
package com.elmelix.unite.platform;

import com.elmelix.platform.Callback;
import com.elmelix.unite.platform.service.inter.IPluginProviderService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The platform service hands a request to the registered service, or answers with an error code. */
@RunWith(RobolectricTestRunner.class)
public class PlatformServiceCenterTest {
    private final List<String> failures = new ArrayList<>();
    /**
     * onResponse does nothing because only failures are asserted; each failure's response text is
     * kept for its code check.
     */
    private final Callback callback = new Callback.Stub() {
        @Override
        public void onResponse(String response) {
        }

        @Override
        public void onFailure(String response) {
            failures.add(response);
        }
    };

    @Test
    public void requestReachesTheRegisteredService() throws Exception {
        final List<String> calls = new ArrayList<>();
        // The service only records the function and the params joined by a colon, so the test can
        // check exactly what was routed.
        SystemServiceRegistry.registerService("user_info_service", new IPluginProviderService() {
            @Override
            public void doFun(String serviceFunc, Callback cb, String requestParams) {
                calls.add(serviceFunc + ":" + requestParams);
            }
        });

        new PlatformServiceCenter().request(
                "{\"serviceName\":\"user_info_service\",\"serviceFunc\":\"getUserInfo\",\"params\":\"{}\"}", callback);

        // getUserInfo and the params string {} join to getUserInfo:{}, and no failure may have
        // been reported.
        assertEquals("getUserInfo:{}", calls.get(0));
        assertTrue(failures.isEmpty());
    }

    @Test
    public void missingServiceNameOrFunctionIsRefused() throws Exception {
        PlatformServiceCenter center = new PlatformServiceCenter();
        // An empty service name gives code -2, and a name without serviceFunc gives -3; get(0) and
        // get(1) line up with these two calls in order.
        center.request("{\"serviceName\":\"\"}", callback);
        center.request("{\"serviceName\":\"user_info_service\"}", callback);

        assertTrue(failures.get(0).contains("\"code\":\"-2\""));
        assertTrue(failures.get(1).contains("\"code\":\"-3\""));
    }

    @Test
    public void unregisteredServiceIsRefused() throws Exception {
        // An unknown name gives the same -2 as an empty name, so the code alone does not tell the
        // two cases apart.
        new PlatformServiceCenter().request("{\"serviceName\":\"no_such_service\",\"serviceFunc\":\"getUserInfo\"}", callback);

        assertTrue(failures.get(0).contains("\"code\":\"-2\""));
    }
}
