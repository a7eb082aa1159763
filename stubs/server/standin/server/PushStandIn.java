/*
 * Stand-in servers (not the product's code): the TCP push server (host.push) speaking the framing that
 * com.sf.network.tcp and com.sf.sgs.access.protocol.wire write and read, in clear (the app's push encryption,
 * TcpUtil.isEncrypt, needs the operator's signed key exchange and is not served).
 *
 * Frame: one byte (type << 4), the remaining length in base-128 digits (MqttWireMessage.encodeDataLen), the body.
 *   type 1  CONNECT  (client)  -> type 2 CONNACK: returnCode (1 byte, 11 = accepted) + result (2-byte-length UTF-8)
 *                                 {"success":true,"obj":{"sessionId":..,"deviceId":..}}
 *   type 12 PINGREQ  (either)  -> type 13 PINGRESP (2 bytes, no body)
 *   type 14 DISCONNECT         -> connection closed
 *   type 15 EXPAND: command (1 byte) + messageId (8 bytes) + the command's fields (MqttExpand):
 *     118 MqttHttpEx (client): mqver, appId(int), ehead, deviceId, url, version, sessionId, token, requestJson(Ex)
 *         -> 119 ack, same messageId, resultJson as a 4-byte-length string (MqttHttpAckEx)
 *     108 MqttHttp   (client): appId(int), longitude, latitude (double), url, version, sessionId, requestJson
 *         -> 109 ack, same messageId, resultJson as a 2-byte-length string (MqttHttpAck)
 *     107 push (server, MqttPushAck): new messageId + resultJson {"messageId","taskId","userId","msgType",
 *         "status","message":{"openType","title","content",...}} as TcpPushUtil.pushHandle reads it
 * The tunnelled url is answered by the backend's route table; the push endpoints themselves are PushRoutes
 * (bind/unbind a user, pull unread, confirm = the app's ack).
 */
package standin.server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class PushStandIn {

    static final int CONNECT = 1, CONNACK = 2, PINGREQ = 12, PINGRESP = 13, DISCONNECT = 14, EXPAND = 15;
    static final int HTTP = 108, HTTP_ACK = 109, HTTP_EX = 118, HTTP_ACK_EX = 119, PUSH = 107;

    /** One connected app. */
    final class Session {
        final Socket socket;
        final OutputStream out;
        volatile String deviceId;
        volatile int pings;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        synchronized void write(int type, byte[] body) throws IOException {
            out.write(frame(type, body));
            out.flush();
        }
    }

    private final ServerSocket server;
    private final Routes routes;
    private final Store store;
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis() << 8);

    PushStandIn(Routes routes) throws IOException {
        this.routes = routes;
        this.store = routes.store;
        this.server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
    }

    void start() {
        StandInServers.DAEMONS.newThread(() -> {
            while (!server.isClosed()) {
                try {
                    Session s = new Session(server.accept());
                    sessions.add(s);
                    StandInServers.DAEMONS.newThread(() -> serve(s)).start();
                } catch (IOException closed) {
                    return;
                }
            }
        }).start();
    }

    int port() {
        return server.getLocalPort();
    }

    /** Connected apps. */
    public int connections() {
        return sessions.size();
    }

    /** Heartbeats received from apps so far. */
    public int pings() {
        int n = 0;
        for (Session s : sessions) {
            n += s.pings;
        }
        return n;
    }

    /**
     * Pushes a message to the user: stored as unread (status 1, IS_SEND) in the "pushMessages" table and sent to
     * the connections bound to the user (PushRoutes login), or to every connection when none is bound.
     * message holds what TcpPushUtil.pushHandle reads under "message" (openType, title, content, ...).
     *
     * @return the stored record; its "status" becomes 3 (IS_READ) once the app confirms it.
     */
    public JsonObject push(String userId, int msgType, JsonObject message) throws IOException {
        JsonObject item = new JsonObject();
        item.addProperty("messageId", String.valueOf(ids.incrementAndGet()));
        item.addProperty("taskId", String.valueOf(ids.incrementAndGet()));
        item.addProperty("userId", userId);
        item.addProperty("msgType", msgType);
        item.addProperty("status", 1);
        item.add("message", message);
        store.insert("pushMessages", item);
        List<Session> targets = new ArrayList<>();
        for (Session s : sessions) {
            if (s.deviceId != null && store.first("pushBindings", "deviceId", s.deviceId) != null
                    && userId.equals(Store.str(store.first("pushBindings", "deviceId", s.deviceId), "userId"))) {
                targets.add(s);
            }
        }
        if (targets.isEmpty()) {
            targets.addAll(sessions);
        }
        JsonObject sent = item.deepCopy();
        sent.remove("id");
        for (Session s : targets) {
            s.write(EXPAND, expand(PUSH, ids.incrementAndGet(), shortString(sent.toString())));
        }
        return item;
    }

    /** Sends a heartbeat request to every app (the app answers with PINGRESP). */
    private void serve(Session s) {
        try {
            DataInputStream in = new DataInputStream(s.socket.getInputStream());
            while (true) {
                int first = in.read();
                if (first < 0) {
                    break;
                }
                int type = (first >> 4) & 0xF;
                byte[] body = new byte[readLength(in)];
                in.readFully(body);
                if (type == CONNECT) {
                    JsonObject obj = new JsonObject();
                    obj.addProperty("sessionId", UUID.randomUUID().toString().replace("-", ""));
                    obj.addProperty("deviceId", s.deviceId == null ? "" : s.deviceId);
                    JsonObject result = new JsonObject();
                    result.addProperty("success", true);
                    result.add("obj", obj);
                    byte[] text = shortString(result.toString());
                    s.write(CONNACK, ByteBuffer.allocate(1 + text.length).put((byte) 11).put(text).array());
                } else if (type == PINGREQ) {
                    s.pings++;
                    s.write(PINGRESP, new byte[0]);
                } else if (type == DISCONNECT) {
                    break;
                } else if (type == EXPAND) {
                    expandIn(s, ByteBuffer.wrap(body));
                }
            }
        } catch (IOException | RuntimeException gone) {
            // the app closed or sent what this stand-in does not read: drop the connection
        } finally {
            close(s);
        }
    }

    private void expandIn(Session s, ByteBuffer b) throws IOException {
        int cmd = b.get() & 0xFF;
        long messageId = b.getLong();
        Map<String, String> headers = new LinkedHashMap<>();
        String url;
        String json;
        if (cmd == HTTP_EX) {
            readString(b); // mqver
            b.getInt(); // appId
            headers.put("ehead", readString(b));
            s.deviceId = readString(b);
            headers.put("deviceId", s.deviceId);
            url = readString(b);
            headers.put("version", readString(b));
            readString(b); // sessionId
            headers.put("token", readString(b));
            json = b.remaining() >= 4 ? readLongString(b) : "";
        } else if (cmd == HTTP) {
            b.getInt();
            b.getDouble();
            b.getDouble();
            url = readString(b);
            headers.put("version", readString(b));
            readString(b);
            json = readString(b);
        } else {
            return; // acks of the app's own: nothing to answer
        }
        headers.put("Content-Type", "application/json");
        int q = url.indexOf('?');
        Req req = new Req(store, "POST", q < 0 ? url : url.substring(0, q), q < 0 ? null : url.substring(q + 1),
                headers, json == null ? null : json.getBytes(StandardCharsets.UTF_8));
        String result = routes.answer(req).text();
        if (!result.trim().startsWith("{")) {
            result = Reply.fail(ApiError.NOT_FOUND, result).toString();
        }
        if (cmd == HTTP_EX) {
            byte[] text = result.getBytes(StandardCharsets.UTF_8);
            s.write(EXPAND, expand(HTTP_ACK_EX, messageId,
                    ByteBuffer.allocate(4 + text.length).putInt(text.length).put(text).array()));
        } else {
            s.write(EXPAND, expand(HTTP_ACK, messageId, shortString(result)));
        }
    }

    private void close(Session s) {
        sessions.remove(s);
        try {
            s.socket.close();
        } catch (IOException ignored) {
        }
    }

    static byte[] expand(int cmd, long messageId, byte[] fields) {
        return ByteBuffer.allocate(9 + fields.length).put((byte) cmd).putLong(messageId).put(fields).array();
    }

    static byte[] frame(int type, byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(type << 4);
        int x = body.length;
        do {
            int digit = x % 128;
            x /= 128;
            out.write(x > 0 ? digit | 0x80 : digit);
        } while (x > 0);
        out.write(body, 0, body.length);
        return out.toByteArray();
    }

    private static int readLength(DataInputStream in) throws IOException {
        int value = 0;
        int multiplier = 1;
        int digit;
        do {
            digit = in.read();
            if (digit < 0) {
                throw new EOFException();
            }
            value += (digit & 0x7F) * multiplier;
            multiplier *= 128;
        } while ((digit & 0x80) != 0);
        return value;
    }

    static byte[] shortString(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        return ByteBuffer.allocate(2 + b.length).putShort((short) b.length).put(b).array();
    }

    private static String readString(ByteBuffer b) {
        if (!b.hasRemaining()) {
            return null;
        }
        byte[] s = new byte[b.getShort()];
        b.get(s);
        return new String(s, StandardCharsets.UTF_8);
    }

    private static String readLongString(ByteBuffer b) {
        byte[] s = new byte[b.getInt()];
        b.get(s);
        return new String(s, StandardCharsets.UTF_8);
    }
}
