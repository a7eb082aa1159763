package com.elmelix.next.testing;

import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import com.sensetime.senseid.sdk.liveness.interactive.InteractiveLivenessApi;
import com.sensetime.senseid.sdk.liveness.interactive.OnLivenessListener;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;
import com.sf.cotp.XiaoMiFengApplication;
import com.sf.network.http.HttpConfig;
import com.sf.network.http.fallback.FallbackManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import standin.server.PushStandIn;
import standin.server.StandInServers;
import standin.server.Store;

/**
 * Test harness: starts the stand-in servers of stubs/server (backend HTTP API, CAS sign-in, TCP push) on 127.0.0.1
 * on free ports, once per class loader (Robolectric gives each sandbox its own), and points the app's host setting
 * at them through the system properties host.http, host.cas and host.push.
 *
 * <p>The test Application (com.sf.cotp.TestXiaoMiFengApplication) calls {@link #start()} before the app boots, so
 * every Robolectric test runs against them; each call sets the properties again, to this loader's servers. The
 * start runner boots the same way. Users, departments and the other records the servers know are in
 * stubs/server/seed.json.
 *
 * <pre>
 *   TokenManager.setToken(StandIns.signIn("01369001"));   // a session for a seeded user, without the login flow
 *   StandIns.push().push("01369001", 1, message);           // a push to the app over its TCP connection
 *   StandIns.store().requests();                            // what the app asked, "POST /path 200"
 *   StandIns.behindKeyCheck();                              // requests without a host of their own get the backend
 *   StandIns.behindLicenceCheck(jpeg);                      // the liveness check the app started sees this face
 * </pre>
 */
public final class StandIns {

    private static StandInServers servers;

    private StandIns() {
    }

    public static synchronized StandInServers start() {
        try {
            if (servers == null) {
                servers = StandInServers.start();
            } else {
                System.setProperty("host.http", servers.httpUrl());
                System.setProperty("host.cas", servers.casUrl());
                System.setProperty("host.push", "127.0.0.1:" + servers.pushPort());
            }
            return servers;
        } catch (Exception e) {
            throw new IllegalStateException("stand-in servers did not start", e);
        }
    }

    public static Store store() {
        return start().store();
    }

    public static PushStandIn push() {
        return start().push();
    }

    /**
     * Begins behind the HTTP SDK's key check, which refuses every key at the app's start: does the step that
     * HttpTaskManager.init takes next (the fallback host set-up) with the Application's own HttpConfig, once per
     * class loader, and waits until the fallback gives its host.
     */
    public static void behindKeyCheck() {
        FallbackManager fallback = FallbackManager.getInstance();
        if (fallback.getBaseUri() == null) {
            HttpConfig config = XiaoMiFengApplication.httpConfig();
            fallback.init(RuntimeEnvironment.getApplication(), config.fallbackInitConfig);
        }
        long end = System.currentTimeMillis() + 10000;
        while (fallback.getBaseUri() == null && System.currentTimeMillis() < end) {
            Thread.yield();
        }
    }

    /**
     * Begins behind the liveness SDK's licence check, which refuses every licence: runs the main looper until the
     * SDK's init has answered the listener the app gave it (the answer is posted to the main looper), and in place of
     * that answer does what the SDK does when the licence passes: reports itself initialised and, when the
     * interactive detection is over, hands the listener its result with the face it captured.
     */
    public static void behindLicenceCheck(byte[] face) {
        ShadowLooper main = Shadow.extract(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        Message answer;
        while ((answer = licenceAnswer()) == null && System.currentTimeMillis() < end) {
            if (main.isIdle()) {
                Thread.yield();
            } else {
                main.runOneTask();
            }
        }
        if (answer == null) {
            throw new AssertionError("no liveness check was started");
        }
        answer.getTarget().removeCallbacks(answer.getCallback());
        OnLivenessListener listener = ReflectionHelpers.getStaticField(InteractiveLivenessApi.class, "sListener");
        listener.onInitialized();
        listener.onDetectOver(ResultCode.OK, face, Collections.singletonList(face));
    }

    private static Message licenceAnswer() {
        MessageQueue queue = Looper.getMainLooper().getQueue();
        synchronized (queue) {
            for (Message m = ReflectionHelpers.getField(queue, "mMessages"); m != null;
                 m = ReflectionHelpers.getField(m, "next")) {
                if (m.getCallback() != null
                        && m.getCallback().getClass().getName().startsWith(InteractiveLivenessApi.class.getName())) {
                    return m;
                }
            }
            return null;
        }
    }

    /** An API token for a user of seed.json, as the check-in after a CAS login would issue it. */
    public static String signIn(String username) {
        if (store().user(username) == null) {
            throw new IllegalArgumentException("no such user in stubs/server/seed.json: " + username);
        }
        return store().issueToken(username);
    }
}
