/*
 * Stand-in servers (not the product's code): one request as the stand-in backend sees it, whether it came over
 * HTTP or through the TCP push channel's HTTP tunnel. Parameters are looked up in the query, then in a form or
 * JSON body, then in multipart fields.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Req {

    /** One multipart part: a field (filename null) or a file. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final byte[] data;

        Part(String name, String filename, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.data = data;
        }

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    public final String method;
    public final String path;
    public final byte[] body;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<Part> parts = new ArrayList<>();
    private JsonElement json;
    final Store store;

    Req(Store store, String method, String path, String query, Map<String, String> headers, byte[] body) {
        this.store = store;
        this.method = method;
        this.path = path;
        this.body = body == null ? new byte[0] : body;
        for (Map.Entry<String, String> e : headers.entrySet()) {
            this.headers.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue());
        }
        parseForm(query);
        String type = header("content-type");
        String text = new String(this.body, StandardCharsets.UTF_8).trim();
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            parseMultipart(type);
        } else if (text.startsWith("{") || text.startsWith("[")) {
            try {
                json = new JsonParser().parse(text);
            } catch (RuntimeException notJson) {
                json = null;
            }
        } else if (!text.isEmpty() && text.contains("=")) {
            parseForm(text);
        }
    }

    public String header(String name) {
        return headers.get(name.toLowerCase(Locale.ROOT));
    }

    /** The named parameter from the query, form, JSON body (top level) or multipart fields; null if absent. */
    public String param(String name) {
        if (params.containsKey(name)) {
            return params.get(name);
        }
        if (json != null && json.isJsonObject()) {
            JsonElement v = json.getAsJsonObject().get(name);
            if (v != null && !v.isJsonNull()) {
                return v.isJsonPrimitive() ? v.getAsString() : v.toString();
            }
        }
        for (Part p : parts) {
            if (p.filename == null && p.name.equals(name)) {
                return p.text();
            }
        }
        return null;
    }

    public String param(String name, String fallback) {
        String v = param(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    /** The parameter, or the app's "parameter missing" error when it is absent or empty. */
    public String need(String name) {
        String v = param(name);
        if (v == null || v.isEmpty()) {
            throw new ApiError(ApiError.PARAM, "missing parameter " + name);
        }
        return v;
    }

    /** The JSON body: an object, an array, or null when the body is not JSON. */
    public JsonElement json() {
        return json;
    }

    public JsonObject jsonObject() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    public List<Part> files() {
        List<Part> files = new ArrayList<>();
        for (Part p : parts) {
            if (p.filename != null) {
                files.add(p);
            }
        }
        return files;
    }

    /** The signed-in user's record, from the {@code token} header; the app's token errors when it has none. */
    public JsonObject user() {
        String token = header("token");
        if (token == null || token.isEmpty()) {
            token = param("token");
        }
        if (token == null || token.isEmpty()) {
            throw new ApiError(ApiError.TOKEN_MISSING, "token is missing");
        }
        JsonObject user = store.userByToken(token);
        if (user == null) {
            throw new ApiError(ApiError.TOKEN_INVALID, "token is invalid");
        }
        return user;
    }

    /** The user's employee number (its {@code username}). */
    public String userName() {
        return user().get("username").getAsString();
    }

    /**
     * Whether a record is meant for the requesting courier: each of its fields deptCode, cityCode, areaCode and
     * username that is set must equal the request's (parameters, the gsp-* headers, or the signed-in user).
     */
    public boolean inScope(JsonObject row) {
        return scopeField(row, "deptCode", param("deptCode", param("netCode", param("userNetCode",
                header("gsp-deptCode")))))
                && scopeField(row, "cityCode", param("cityCode", header("gsp-cityCode")))
                && scopeField(row, "areaCode", param("areaCode"))
                && scopeField(row, "username", param("username", param("userName", param("empCode",
                header("gsp-username")))));
    }

    private boolean scopeField(JsonObject row, String field, String value) {
        String want = Store.str(row, field);
        if (want == null || want.isEmpty()) {
            return true;
        }
        if (value == null) {
            JsonObject u = store.userByToken(header("token"));
            value = u == null ? null : Store.str(u, "username".equals(field) ? "username"
                    : "cityCode".equals(field) ? "distCode" : field);
        }
        return want.equals(value);
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (!k.isEmpty() && !params.containsKey(k)) {
                params.put(k, v);
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private void parseMultipart(String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = type.substring(b + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2;
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            data.write(body, headEnd + 4, Math.max(0, dataEnd - headEnd - 4));
            parts.add(new Part(attr(head, "name"), attr(head, "filename"), data.toByteArray()));
            pos = next;
        }
    }

    private static String attr(String head, String name) {
        int i = head.indexOf(" " + name + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + name + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int s = i + name.length() + 3;
        int e = head.indexOf('"', s);
        return e < 0 ? null : head.substring(s, e);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
