/*
 * Sends POST requests through ComRequestManager to backend paths and collects each callback as one
 * line of text. That line is either "ok" with the data, or "failed" with the code and message. The
 * tests check a computed exchange rate, a missing-rate refusal with 404, and the token-invalid
 * code for an unknown token.
 */
package com.elmelix.unite.business.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elmelix.next.testing.StandIns;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.user.TokenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The backend stand-in answers the app's queries from its store and the request, and refuses in the shapes
 * the app's HTTP facade reads (business code, token invalid).
 */
@RunWith(RobolectricTestRunner.class)
public class BackendAnswersTest {
    private static final String RATE = "/baseinfo/exchangeRate/getRate";
    /**
     * Holds at most 4 lines, and add() throws when it is full; each post() takes its one answer
     * before the next request is sent.
     */
    private final BlockingQueue<String> results = new ArrayBlockingQueue<>(4);

    /** The next answer, running the main looper while it comes. */
    private String next() throws InterruptedException {
        // Makes up to 200 rounds of idling the main looper and then waiting 50 ms, about 10
        // seconds in all. The idle lets callbacks posted to the main thread run, and the method
        // returns null if no answer comes.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String r = results.poll(50, TimeUnit.MILLISECONDS);
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    /** POSTs the key/value pairs to the backend path: "ok obj" or "failed code message". */
    private String post(String path, String... keyValues) throws InterruptedException {
        ComRequestConfig config = new ComRequestConfig().setUrl(HostManagerUtil.getHostHttpHost() + path);
        // The arguments are read in key/value pairs, so an odd count reads past the end of the
        // array.
        for (int i = 0; i < keyValues.length; i += 2) {
            config.setBodyParam(keyValues[i], keyValues[i + 1]);
        }
        ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
            @Override
            public void onSuccess(int id, String obj) {
                results.add("ok " + obj);
            }

            @Override
            public void onFailed(int id, String code, String message) {
                results.add("failed " + code + " " + message);
            }
        });
        return next();
    }

    @Test
    public void queryIsComputedFromTheStoredRates() throws Exception {
        TokenManager.setToken(StandIns.signIn("01369001"));

        String inverse = post(RATE, "basicCurrencyCode", "CNY", "targetCurrencyCode", "USD");
        // The rate is matched as its six-decimal JSON text, so a change in precision fails this
        // test.
        assertTrue(inverse, inverse.startsWith("ok ") && inverse.contains("\"rate\":0.140845"));
        // When no rate exists for the pair, the failure carries code 404 and a message naming both
        // currencies.
        assertEquals("failed 404 no rate JPY -> USD", post(RATE, "basicCurrencyCode", "JPY", "targetCurrencyCode", "USD"));
    }

    @Test
    public void unknownTokenGetsTheTokenInvalidCode() throws Exception {
        // A token that signIn never issued makes the backend answer with code 09020102.
        TokenManager.setToken("TK-expired");

        assertEquals("failed 09020102 token is invalid", post("/resource/res/changePwd", "oldPwd", "a", "newPwd", "b"));
    }
}
