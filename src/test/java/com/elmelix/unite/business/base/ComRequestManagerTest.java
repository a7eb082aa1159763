/*
 * Posts a request with body type 1 through ComRequestManager and waits up to 10 seconds for one
 * callback line. With a signed-in token the backend data comes back, and the request is logged as
 * a 200. With the token cleared, the request fails with -1 before it is sent.
 */
package com.elmelix.unite.business.base;

import android.app.Application;

import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.user.TokenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The HTTP facade sends the courier's token and headers to the backend and hands back its data. */
@RunWith(RobolectricTestRunner.class)
public class ComRequestManagerTest {
    /**
     * Holds at most 4 lines, and each post() takes exactly one.
     */
    private final BlockingQueue<String> results = new ArrayBlockingQueue<>(4);
    private final ICallBack callBack = new ICallBack() {
        @Override
        public void onSuccess(int httpCode, String httpResp) {
            results.add("ok " + httpResp);
        }

        @Override
        public void onFailed(int httpCode, String errorMsg, String httpResp) {
            results.add("failed " + httpCode + " " + errorMsg);
        }
    };

    /**
     * Waits with poll() alone and never idles the main looper, so this relies on the callback
     * arriving from another thread within 10 seconds.
     */
    private String post(String path) throws InterruptedException {
        ComRequestManager.sendPostHttpRequest(new ComRequestConfig()
                .setRequestType(ComRequestConfig.RequestType.REQUEST_TYPE_PD)
                .setUrl(HostManagerUtil.getHostHttpHost() + path)
                .setBodyParam("type", 1), callBack);
        return results.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void signedInRequestGetsTheBackendData() throws Exception {
        TokenManager.setToken(StandIns.signIn("01369001"));

        String result = post("/app/client/getCommonConfig?t=1");

        assertTrue(result, result.startsWith("ok ") && result.contains("mobileVersion"));
        // The request log shows the path without the "?t=1" query and with status 200.
        assertTrue(StandIns.store().requests().toString().contains("POST /app/client/getCommonConfig 200"));
    }

    @Test
    public void requestWithoutTokenIsRefusedBeforeSending() throws Exception {
        // With no token, the request fails on the device with -1 "token is null" and is never
        // sent.
        TokenManager.clear();

        assertEquals("failed -1 token is null", post("/app/client/getCommonConfig?t=1"));
    }
}
