/*
 * Stand-in servers (not the product's code): starts the three stand-ins the app talks to, on 127.0.0.1 on free
 * ports, over one Store seeded from stubs/server/seed.json:
 *   - the backend HTTP API (route table: the *Routes classes), system property host.http = http://127.0.0.1:port
 *   - the CAS sign-in (CasRoutes),                                  system property host.cas  = http://127.0.0.1:port
 *   - the TCP push server (PushStandIn),                            system property host.push = 127.0.0.1:port
 * The app's host setting (assets/hosts.properties, each key overridable by the system property of the same name)
 * then points at them. Tests and the start runner use com.elmelix.next.testing.StandIns, which calls start().
 */
package standin.server;

import java.io.IOException;
import java.util.concurrent.ThreadFactory;

public final class StandInServers {

    /** Daemon threads only, so the servers never keep a run or a test JVM alive. */
    static final ThreadFactory DAEMONS = r -> {
        Thread t = new Thread(r, "stand-in-server");
        t.setDaemon(true);
        return t;
    };

    private final Store store;
    private final Routes api;
    private final HttpStandIn http;
    private final HttpStandIn cas;
    private final PushStandIn push;

    private StandInServers() throws IOException, InterruptedException {
        store = Store.load();
        api = routes(store);
        Routes casRoutes = new Routes(store);
        CasRoutes.register(casRoutes);
        http = new HttpStandIn(api);
        cas = new HttpStandIn(casRoutes);
        push = new PushStandIn(api);
        http.start();
        cas.start();
        push.start();
    }

    /** The backend's route table: every area's routes. */
    static Routes routes(Store store) {
        Routes r = new Routes(store);
        UserRoutes.register(r);
        PushRoutes.register(r);
        AppRoutes.register(r);
        MessageRoutes.register(r);
        QueryRoutes.register(r);
        FeedbackRoutes.register(r);
        FileRoutes.register(r);
        TaskRoutes.register(r);
        MiscRoutes.register(r);
        Downloads.register(r);
        FaceRoutes.register(r);
        return r;
    }

    /** Starts a new set of servers and sets the system properties host.http, host.cas and host.push. */
    public static StandInServers start() throws IOException, InterruptedException {
        StandInServers s = new StandInServers();
        System.setProperty("host.http", s.httpUrl());
        System.setProperty("host.cas", s.casUrl());
        System.setProperty("host.push", "127.0.0.1:" + s.push.port());
        return s;
    }

    public String httpUrl() {
        return "http://127.0.0.1:" + http.port();
    }

    public String casUrl() {
        return "http://127.0.0.1:" + cas.port();
    }

    public int pushPort() {
        return push.port();
    }

    public Store store() {
        return store;
    }

    public PushStandIn push() {
        return push;
    }
}
