/*
 * Stand-in servers (not the product's code): the push service's own endpoints, which the app calls through the
 * TCP channel (TcpPushUtil): bind and unbind a user to this device, pull unread messages, confirm (ack) a message.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class PushRoutes {

    private PushRoutes() {
    }

    static void register(Routes r) {
        r.add("/push/user-connect/login", (req, store) -> {
            String deviceId = req.need("deviceId");
            JsonObject bound = store.first("pushBindings", "deviceId", deviceId);
            if (bound == null) {
                bound = new JsonObject();
                bound.addProperty("deviceId", deviceId);
                store.insert("pushBindings", bound);
            }
            bound.addProperty("userId", req.need("userId"));
            bound.addProperty("appId", req.param("appId", ""));
            return bound;
        });
        r.add("/push/user-connect/logout", (req, store) -> {
            JsonObject bound = store.first("pushBindings", "deviceId", req.need("deviceId"));
            if (bound != null && bound.get("userId").getAsString().equals(req.param("userId"))) {
                store.table("pushBindings").remove(bound);
            }
            return new JsonObject();
        });
        r.add("/push/user-connect/synchro", (req, store) -> {
            JsonArray unread = new JsonArray();
            for (JsonObject m : store.where("pushMessages", "userId", req.need("userId"))) {
                if (m.get("status").getAsInt() < 3) {
                    JsonObject copy = m.deepCopy();
                    copy.remove("id");
                    unread.add(copy);
                }
            }
            return unread;
        });
        r.add("/push/callback/appConfirm", (req, store) -> {
            JsonObject m = store.first("pushMessages", "messageId", req.need("messageId"));
            if (m == null || !String.valueOf(Store.str(m, "taskId")).equals(req.param("taskId"))) {
                throw new ApiError(ApiError.NOT_FOUND, "no such push message");
            }
            m.addProperty("status", Integer.parseInt(req.param("status", "3")));
            if (req.param("isClicked") != null) {
                m.addProperty("isClicked", req.param("isClicked"));
            }
            if (req.param("errorMsg") != null) {
                m.addProperty("errorMsg", req.param("errorMsg"));
            }
            JsonObject obj = new JsonObject();
            obj.addProperty("messageId", Long.parseLong(m.get("messageId").getAsString()));
            obj.addProperty("taskId", Long.parseLong(m.get("taskId").getAsString()));
            return obj;
        });
    }
}
