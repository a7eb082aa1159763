/*
 * Stand-in servers (not the product's code): a plain stand-in for the CAS sign-in service (host.cas), speaking the
 * CAS REST protocol the app's CasLoginFilter uses. It accepts the users of seed.json ("users": username / empNum /
 * mobile + password) and issues the TGC and service tickets the app stores; the backend's check-ins
 * (/user/unite/checkin, /user/cas/*) redeem the service tickets.
 *
 *   POST   /v1/tickets            username, password[, loginType]  (loginType "faceId": the password is a face
 *                                  image in Base64, matched against the face gateway's stored face, see FaceRoutes)
 *          -> 201, Location: .../v1/tickets/TGT-.., body {"pwdExpireDate":"yyyy-MM-dd"}
 *          -> 401 with the exception name: AccountNotFoundException, AccountLockedException (seed "locked"),
 *             FailedLoginException (wrong password), AccountPasswordMustChangeException (seed "mustChangePassword")
 *   POST   /v1/tickets/{TGC}      service        -> 200 "ST-.." (text); 404 for an unknown or ended TGC
 *   DELETE /v1/tickets/{TGC}                     -> 200 (sign-out)
 *   GET    /p3/serviceValidate    ticket, service (format=JSON)
 *          -> {"serviceResponse":{"authenticationSuccess":{"user":..,"attributes":{..}}}} or authenticationFailure
 * A service ticket is good once. The same paths answer under /cas, for a host.cas that names it.
 */
package standin.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class CasRoutes {

    private CasRoutes() {
    }

    static void register(Routes r) {
        for (String base : new String[]{"", "/cas"}) {
            final String tickets = base + "/v1/tickets";
            // Every method on /v1/tickets reaches login here, not only POST, whereas CAS answers a
            // ticket-granting-ticket request only to POST.
            r.add(tickets, (req, store) -> login(req, store, tickets));
            r.add(tickets + "/*", (req, store) -> {
                String tgc = req.path.substring(tickets.length() + 1);
                if ("DELETE".equalsIgnoreCase(req.method)) {
                    store.dropTgc(tgc);
                    return Reply.text(200, tgc);
                }
                String username = store.userByTgc(tgc);
                if (username == null) {
                    return Reply.text(404, "TGT " + tgc + " not found");
                }
                return Reply.text(200, store.issueTicket(username, req.param("service")));
            });
            r.add(base + "/p3/serviceValidate", (req, store) -> {
                JsonObject user = store.redeemTicket(req.param("ticket"), req.param("service"));
                JsonObject answer = new JsonObject();
                if (user == null) {
                    JsonObject failure = new JsonObject();
                    failure.addProperty("code", "INVALID_TICKET");
                    failure.addProperty("description", "ticket " + req.param("ticket") + " not recognized");
                    answer.add("authenticationFailure", failure);
                } else {
                    JsonObject success = new JsonObject();
                    success.addProperty("user", Store.str(user, "username"));
                    success.add("attributes", Store.publicUser(user));
                    answer.add("authenticationSuccess", success);
                }
                JsonObject out = new JsonObject();
                out.add("serviceResponse", answer);
                // The answer is always JSON because the format parameter is never read, whereas
                // CAS answers /p3/serviceValidate in XML unless format=JSON is given.
                return Reply.bytes("application/json;charset=UTF-8",
                        out.toString().getBytes(StandardCharsets.UTF_8));
            });
        }
    }

    private static Reply login(Req req, Store store, String tickets) {
        JsonObject user = store.user(req.param("username"));
        if (user == null) {
            return Reply.text(401, "AccountNotFoundException");
        }
        if (flag(user, "locked")) {
            return Reply.text(401, "AccountLockedException");
        }
        if ("faceId".equals(req.param("loginType")) ? !FaceRoutes.sameFace(store, user, req.param("password"))
                : !String.valueOf(Store.str(user, "password")).equals(req.param("password"))) {
            return Reply.text(401, "FailedLoginException");
        }
        if (flag(user, "mustChangePassword")) {
            return Reply.text(401, "AccountPasswordMustChangeException");
        }
        String tgc = store.issueTgc(Store.str(user, "username"));
        JsonObject body = new JsonObject();
        body.addProperty("pwdExpireDate", expiry(user));
        Reply reply = new Reply(201, "application/json;charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
        reply.headers.put("Location", "http://" + req.header("host") + tickets + "/" + tgc);
        return reply;
    }

    private static boolean flag(JsonObject user, String name) {
        return user.has(name) && user.get(name).getAsBoolean();
    }

    /** The password's expiry: 90 days after it was changed (seed "pwdChangedDays" days ago). */
    private static String expiry(JsonObject user) {
        long days = user.has("pwdChangedDays") ? user.get("pwdChangedDays").getAsLong() : 0;
        long at = System.currentTimeMillis() + (90 - days) * 24L * 3600 * 1000;
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(at));
    }
}
