/*
 * Stand-in servers (not the product's code): the route table of the stand-in backend. A path is matched whole;
 * a path ending in "/*" matches everything below it (the longest such prefix wins). The same table answers
 * HTTP requests and the requests the app tunnels through the TCP push channel.
 *
 * To add endpoints: write a class with a static register(Routes) beside the others (one per area, like
 * UserRoutes) and list it in StandInServers.routes().
 */
package standin.server;

import com.google.gson.JsonElement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Routes {

    /** One endpoint: computes its answer from the request and the store. */
    public interface Route {
        /**
         * @return the value for the success envelope (see Reply.ok), a JsonElement sent as it is when it already
         *         carries "success", or a Reply. Throw ApiError to refuse.
         */
        Object handle(Req req, Store store) throws Exception;
    }

    private final Map<String, Route> exact = new ConcurrentHashMap<>();
    private final Map<String, Route> prefix = new ConcurrentHashMap<>();
    final Store store;

    Routes(Store store) {
        this.store = store;
    }

    public Routes add(String path, Route route) {
        if (path.endsWith("/*")) {
            prefix.put(path.substring(0, path.length() - 1), route);
        } else {
            exact.put(path, route);
        }
        return this;
    }

    Route find(String path) {
        Route r = exact.get(path);
        if (r != null) {
            return r;
        }
        String best = null;
        for (String p : prefix.keySet()) {
            if (path.startsWith(p) && (best == null || p.length() > best.length())) {
                best = p;
            }
        }
        return best == null ? null : prefix.get(best);
    }

    /** Answers one request: never throws; unknown paths get HTTP 404, failures the app's error envelope. */
    Reply answer(Req req) {
        Route route = find(req.path);
        if (route == null) {
            System.err.println("stand-in backend: no route for " + req.method + " " + req.path);
            store.log(req, 404);
            return Reply.text(404, "no stand-in route for " + req.path);
        }
        Reply reply;
        try {
            Object out = route.handle(req, store);
            if (out instanceof Reply) {
                reply = (Reply) out;
            } else if (out instanceof JsonElement && ((JsonElement) out).isJsonObject()
                    && ((JsonElement) out).getAsJsonObject().has("success")) {
                reply = Reply.json((JsonElement) out);
            } else {
                reply = Reply.json(Reply.ok(out));
            }
        } catch (ApiError e) {
            reply = Reply.json(Reply.fail(e.code, e.getMessage()));
        } catch (Exception e) {
            reply = Reply.json(Reply.fail(ApiError.REFUSED, String.valueOf(e)));
        }
        store.log(req, reply.status);
        return reply;
    }
}
