/*
 * Stand-in servers (not the product's code): what a route answers. A route that returns a plain value gets the
 * app's envelope {"success":true,"errorCode":"","errorMessage":"","date":..,"obj":value}; a Reply is sent as it is.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;

public final class Reply {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final int status;
    public final String contentType;
    public final byte[] body;
    /** Extra response headers (Location...). */
    public final Map<String, String> headers = new LinkedHashMap<>();
    /** When set, the body's first holdAt bytes are sent, then the rest once this gate gives a permit (20 s at most). */
    int holdAt;
    Semaphore hold;

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** The envelope around a route's value (a JsonElement, a String or any object Gson turns into JSON). */
    public static JsonObject ok(Object obj) {
        JsonObject o = base(true, "", "");
        o.add("obj", toJson(obj));
        return o;
    }

    /** The envelope the "code 000" readers take: the value under "data". */
    public static JsonObject data(Object obj) {
        JsonObject o = base(true, "", "");
        o.addProperty("code", "000");
        o.add("data", toJson(obj));
        return o;
    }

    public static JsonObject fail(String code, String message) {
        JsonObject o = base(false, code, message);
        o.add("obj", null);
        return o;
    }

    public static Reply json(JsonElement json) {
        return new Reply(200, "application/json;charset=UTF-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String contentType, byte[] data) {
        return new Reply(200, contentType, data);
    }

    public static Reply text(int status, String text) {
        return new Reply(status, "text/plain;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static JsonElement toJson(Object obj) {
        if (obj instanceof JsonElement) {
            return (JsonElement) obj;
        }
        return GSON.toJsonTree(obj);
    }

    private static JsonObject base(boolean success, String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("errorCode", code);
        o.addProperty("errorMessage", message);
        o.addProperty("date", String.valueOf(System.currentTimeMillis()));
        return o;
    }

    String text() {
        return new String(body, StandardCharsets.UTF_8);
    }
}
