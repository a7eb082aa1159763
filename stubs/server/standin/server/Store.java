/*
 * Stand-in servers (not the product's code): the in-memory store behind the stand-in backend, CAS sign-in and
 * push server. It starts from the data file stubs/server/seed.json (tables of JSON records: users, departments,
 * postcodes...), and what the app sends (uploads, feedback, acks...) is added to it. Sessions (CAS TGC and service
 * tickets, API tokens) live here too, so the three servers agree on who is signed in.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;

public final class Store {

    private final Map<String, List<JsonObject>> tables = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> tgcs = new ConcurrentHashMap<>();
    /** service ticket -> {username, service}; a ticket is good for one validation. */
    private final Map<String, String[]> tickets = new ConcurrentHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Permits for held downloads (Downloads, kind "held") to send their second half. */
    final Semaphore held = new Semaphore(0);

    Store(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = table(e.getKey());
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    if (row.isJsonObject()) {
                        rows.add(row.getAsJsonObject());
                    }
                }
            }
        }
    }

    /** The seed file: system property standin.seed, else stubs/server/seed.json in the working directory or above. */
    static Store load() throws IOException {
        String given = System.getProperty("standin.seed");
        File file = given != null ? new File(given) : null;
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); file == null && dir != null;
             dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/server/seed.json");
            if (f.isFile()) {
                file = f;
            }
        }
        if (file == null || !file.isFile()) {
            throw new IOException("stand-in seed file stubs/server/seed.json not found");
        }
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return new Store(new JsonParser().parse(text).getAsJsonObject());
    }

    /** A table of records (created empty on first use); the list is live and thread-safe. */
    public List<JsonObject> table(String name) {
        List<JsonObject> t = tables.get(name);
        if (t == null) {
            tables.putIfAbsent(name, new CopyOnWriteArrayList<JsonObject>());
            t = tables.get(name);
        }
        return t;
    }

    /** The records of a table whose field equals value (compared as strings). */
    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (value != null && value.equals(str(row, field))) {
                out.add(row);
            }
        }
        return out;
    }

    public JsonObject first(String table, String field, String value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds a record, giving it an "id" when it has none; returns it. */
    public JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            row.addProperty("id", String.valueOf(table(table).size() + 1));
        }
        table(table).add(row);
        return row;
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            a.add(r);
        }
        return a;
    }

    public static String str(JsonObject row, String field) {
        JsonElement v = row == null ? null : row.get(field);
        return v == null || v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    // ---- users and sessions ----

    /** The user signing in as name: matched on username (employee number), empNum or one of the mobiles. */
    public JsonObject user(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        for (JsonObject u : table("users")) {
            for (String f : new String[]{"username", "empNum", "mobile", "workMobile", "digitalMobile"}) {
                if (name.equals(str(u, f))) {
                    return u;
                }
            }
        }
        return null;
    }

    /** A copy of the user's record without its password, as the app receives it: its netCode is its department. */
    public static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.addProperty("netCode", str(user, "deptCode"));
        return copy;
    }

    public String issueToken(String username) {
        String token = "TK-" + UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, username);
        return token;
    }

    public JsonObject userByToken(String token) {
        String name = token == null ? null : tokens.get(token);
        return name == null ? null : user(name);
    }

    String issueTgc(String username) {
        String tgc = "TGT-" + UUID.randomUUID().toString().replace("-", "");
        tgcs.put(tgc, username);
        return tgc;
    }

    String userByTgc(String tgc) {
        return tgc == null ? null : tgcs.get(tgc);
    }

    void dropTgc(String tgc) {
        if (tgc != null) {
            tgcs.remove(tgc);
        }
    }

    String issueTicket(String username, String service) {
        String st = "ST-" + UUID.randomUUID().toString().replace("-", "");
        tickets.put(st, new String[]{username, service == null ? "" : service});
        return st;
    }

    /** Validates and uses up a service ticket: its user, or null when unknown, used or issued for another service. */
    public JsonObject redeemTicket(String st, String service) {
        String[] t = st == null ? null : tickets.remove(st);
        // The remove above uses the ticket up even when the service check then fails, as CAS does.
        // Unlike a CAS server, this stub skips the check when the request names no service or the
        // ticket was issued without one, where CAS refuses a validation that names no service.
        // Tickets here also never expire, where CAS lets unused service tickets lapse after a
        // short time.
        if (t == null || (service != null && !service.isEmpty() && !t[1].isEmpty() && !t[1].equals(service))) {
            return null;
        }
        return user(t[0]);
    }

    // ---- uploaded files ----

    public void putFile(String key, byte[] data) {
        files.put(key, data);
    }

    /** An uploaded file's bytes, or null. */
    public byte[] file(String key) {
        return files.get(key);
    }

    /** Lets one held download (GET /download/held/{name}) send the rest of its bytes. */
    public void releaseHeld() {
        held.release();
    }

    // ---- request log ----

    void log(Req req, int status) {
        requests.add(req.method + " " + req.path + " " + status);
    }

    /** "METHOD path status" of every request answered so far, oldest first. */
    public List<String> requests() {
        return Collections.unmodifiableList(requests);
    }
}
