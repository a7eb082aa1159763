/*
 * Stand-in servers (not the product's code): a JDK HttpServer on 127.0.0.1 that hands every request to a route
 * table. Used for the stand-in backend API and for the CAS sign-in.
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

final class HttpStandIn {

    private final HttpServer server;
    private final ExecutorService pool;

    HttpStandIn(final Routes routes) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        pool = Executors.newCachedThreadPool(StandInServers.DAEMONS);
        server.setExecutor(pool);
        server.createContext("/", exchange -> {
            try {
                Map<String, String> headers = new LinkedHashMap<>();
                for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
                    if (!h.getValue().isEmpty()) {
                        headers.put(h.getKey(), h.getValue().get(0));
                    }
                }
                Req req = new Req(routes.store, exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                        exchange.getRequestURI().getRawQuery(), headers, readAll(exchange.getRequestBody()));
                send(exchange, routes.answer(req));
            } finally {
                exchange.close();
            }
        });
    }

    /** Starts the dispatcher from a daemon thread, so it is a daemon too and never holds the JVM open. */
    void start() throws InterruptedException {
        Thread t = StandInServers.DAEMONS.newThread(server::start);
        t.start();
        t.join();
    }

    int port() {
        return server.getAddress().getPort();
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
        exchange.sendResponseHeaders(reply.status, head ? -1 : reply.body.length == 0 ? -1 : reply.body.length);
        if (!head && reply.body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                int sent = reply.hold != null ? reply.holdAt : 0;
                if (sent > 0) {
                    out.write(reply.body, 0, sent);
                    out.flush();
                    try {
                        reply.hold.tryAcquire(20, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                out.write(reply.body, sent, reply.body.length - sent);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
