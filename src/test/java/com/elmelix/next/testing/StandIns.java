package com.elmelix.next.testing;

import com.sf.cotp.XiaoMiFengApplication;
import com.sf.network.http.HttpConfig;
import com.sf.network.http.fallback.FallbackManager;

import org.robolectric.RuntimeEnvironment;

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

    /** An API token for a user of seed.json, as the check-in after a CAS login would issue it. */
    public static String signIn(String username) {
        if (store().user(username) == null) {
            throw new IllegalArgumentException("no such user in stubs/server/seed.json: " + username);
        }
        return store().issueToken(username);
    }
}
