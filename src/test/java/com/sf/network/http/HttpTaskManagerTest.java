/*
 * Exercises the HTTP task manager singleton against the local host. Every test first calls init,
 * which must throw "appKey is invalid". The remaining checks rely on the engine having started
 * before that throw, so tasks with absolute URLs still run. download and request build tasks whose
 * listeners write into a box, start them, and await polls the main looper for up to 15 s. Covered
 * cases are byte downloads, an empty ranged body, a 404 with its body, a cache TTL that avoids a
 * second request, and a refused key leaving no fallback manager.
 */
package com.sf.network.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.elmelix.next.testing.StandIns;
import com.sf.network.http.engine.HttpNet;
import com.sf.network.http.fallback.FallbackInitConfig;
import com.sf.network.http.fallback.FallbackManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;

/**
 * The HTTP SDK's key check refuses (after the engine has started, before the fallback hosts are set), and
 * the started engine still sends tasks with absolute URLs to the stand-in backend: downloads, text requests, error
 * answers and the response cache.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpTaskManagerTest {
    /**
     * Both fields are set fresh in setUp before each test; host is read from the "host.http"
     * system property.
     */
    private Application app;
    private String host;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        host = System.getProperty("host.http");
    }

    /**
     * fail() throws an AssertionError, which is not a RuntimeException, so it escapes the catch
     * and fails the test if init ever returns normally.
     */
    private void init(int engineType) {
        try {
            HttpTaskManager.getInstance().init(app, new HttpConfig.Builder().builderEngineType(engineType).build());
            fail("the SDK key check passed");
        } catch (RuntimeException e) {
            // the key check refuses every key, after the engine has started
            assertEquals("appKey is invalid", e.getMessage());
        }
    }

    /**
     * Returns the box as soon as slot 0 is set. Otherwise it throws "no answer" after 15 s, so a
     * silent task fails the test instead of hanging.
     */
    private static Object[] await(Object[] box) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (box[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (box[0] == null) {
            throw new AssertionError("no answer");
        }
        return box;
    }

    @Test
    public void downloadTaskDeliversTheServersBytes() throws Exception {
        init(HttpTaskManager.ENGINE_OKHTTP_3);
        String url = host + "/download/text/c2-notes.txt";
        Object[] box = download(url, new HashMap<String, String>());
        // The expected bytes come from a direct read in 4 KiB chunks. The loop stops when read
        // returns -1 at end of stream.
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            expected.write(buf, 0, n);
        }
        // The message is the box's content, so a "failed ..." string shows up in the failure
        // report.
        assertTrue(String.valueOf(box[0]), box[0] instanceof byte[]);
        assertArrayEquals(expected.toByteArray(), (byte[]) box[0]);
    }

    @Test
    public void downloadTaskAnswersAnEmptyBody() throws Exception {
        init(HttpTaskManager.ENGINE_OKHTTP_3);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Range", "bytes=999-"); // past the end: a 206 with no body
        // The cast throws if onFailed stored a string, so the test also fails on an error answer.
        assertArrayEquals(new byte[0], (byte[]) download(host + "/download/text/c2-empty.txt", headers)[0]);
    }

    /**
     * Slot 0 receives either the body bytes or "failed <code> <msg>". Task id 7 comes back in both
     * callbacks and is not checked.
     */
    private Object[] download(String url, HashMap<String, String> headers) throws Exception {
        final Object[] box = new Object[1];
        DownloadTask task = new DownloadTask.Builder().builderContext(app).builderUrl(url)
                .builderMethod(HttpNet.HttpMethod.METHOD_GET).builderTaskId(7).builderHeaders(headers)
                .builderListener(new DownloadTask.HttpDownloadListener() {
                    @Override
                    public void onSuccess(int taskId, byte[] response) {
                        box[0] = response;
                    }

                    @Override
                    public void onFailed(int taskId, int errorCode, String msg) {
                        box[0] = "failed " + errorCode + " " + msg;
                    }
                }).build();
        HttpTaskManager.getInstance().startHttpTask(task);
        return await(box);
    }

    /**
     * Slot 0 receives the response text, or the error code as an Integer with the message in slot
     * 1. cacheTtl is set on the task before it starts; 0 is used for the error case and 60000 for
     * the cache case.
     */
    private Object[] request(String url, long cacheTtl) throws Exception {
        final Object[] box = new Object[2];
        HttpRequestTask task = new HttpRequestTask.Builder().builderContext(app).builderUrl(url)
                .builderMethod(HttpNet.HttpMethod.METHOD_GET).builderHeaders(new HashMap<String, String>())
                .builderListener(new HttpRequestListener() {
                    @Override
                    public boolean onSuccess(int taskId, String response) {
                        box[0] = response;
                        return true;
                    }

                    @Override
                    public void onFailed(int taskId, int errorCode, String message) {
                        box[0] = errorCode;
                        box[1] = message;
                    }
                }).build();
        task.setCacheTtl(cacheTtl);
        HttpTaskManager.getInstance().startHttpTask(task);
        return await(box);
    }

    @Test
    public void serverErrorsReachTheListenerWithStatusAndBody() throws Exception {
        init(0);
        // After init with engine type 0, the manager must report its engine as "OkHttp".
        assertEquals("OkHttp", HttpTaskManager.getInstance().getEngineName());
        // A directory path with no file makes the backend answer 404 with the body "no such file".
        // Both reach onFailed, the status as errorCode and the body as message.
        Object[] answer = request(host + "/download/text/", 0);
        assertEquals(404, answer[0]);
        assertEquals("no such file", answer[1]);
    }

    @Test
    public void cachedAnswersAreServedWithoutTheNetwork() throws Exception {
        init(HttpTaskManager.ENGINE_OKHTTP_3);
        String url = host + "/download/text/c2-cached.txt";
        Object[] first = request(url, 60000);
        // Counted after the first request. A second request served from the cache leaves the count
        // unchanged.
        int asked = asked("/download/text/c2-cached.txt");
        Object[] second = request(url, 60000);
        assertEquals(first[0], second[0]);
        assertEquals(asked, asked("/download/text/c2-cached.txt"));
    }

    /** How often the backend got this path (other tests' background requests may come in meanwhile). */
    private static int asked(String path) {
        // Only GETs of this path answered 200 are counted, so other traffic in the log does not
        // change the result.
        return Collections.frequency(StandIns.store().requests(), "GET " + path + " 200");
    }

    @Test
    public void keyRefusalLeavesTheFallbackHostsUnset() {
        // Registers fallback hosts under the name "c2-backend", using the local host as the only
        // default.
        HttpConfig config = new HttpConfig.Builder().builderEngineType(HttpTaskManager.ENGINE_OKHTTP_3)
                .builderFallbackConfig("c2-backend", new FallbackInitConfig.Builder()
                        .buildDefaultHosts(Collections.singletonList(host)).build()).build();
        try {
            HttpTaskManager.getInstance().init(app, config);
            fail("the SDK key check passed");
        } catch (RuntimeException e) {
            assertEquals("appKey is invalid", e.getMessage());
        }
        // no fallback host for the key: its requests without an absolute URL or a host get host null
        assertNull(FallbackManager.getInstance("c2-backend"));
    }
}
