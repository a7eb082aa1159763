/*
 * Stand-in servers (not the product's code): a plain stand-in for the CAS sign-in service (host.cas). It accepts
 * the users of seed.json ("users": username / empNum / mobile + password) and issues the TGC and service tickets
 * the app stores; the backend's check-in (/user/unite/checkin, /user/cas/*) redeems the tickets.
 *
 * Protocol (REST, form or JSON parameters, JSON answers in the shape CasLoginHelper reads):
 *   POST   /cas/v1/tickets              username, password[, loginType]
 *          -> {"success":true,"TGC":"TGT-..","pwdExpireDate":"yyyy-MM-dd"}
 *   POST   /cas/v1/tickets/{TGC}        service
 *          -> {"success":true,"ST":"ST-.."}
 *   DELETE /cas/v1/tickets/{TGC}        -> {"success":true}                 (logout)
 *   GET    /cas/serviceValidate         ticket, service -> {"success":true,"user":..,"attributes":{user record}}
 * Refusals: {"success":false,"errorCode":n,"exception":name,"errorMessage":..} with the codes of
 * CasErrorFlag.ErrorCode: 3 AccountNotFoundException, 5 AccountLockedException, 7 FailedLoginException (wrong
 * password), 8 AccountPasswordMustChangeException, 6 ticket refused.
 */
package standin.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class CasRoutes {

    private static final String TICKETS = "/cas/v1/tickets";

    private CasRoutes() {
    }

    static void register(Routes r) {
        r.add(TICKETS, (req, store) -> {
            JsonObject user = store.user(req.param("username"));
            if (user == null) {
                return refuse(3, "AccountNotFoundException");
            }
            if (user.has("locked") && user.get("locked").getAsBoolean()) {
                return refuse(5, "AccountLockedException");
            }
            if (!String.valueOf(Store.str(user, "password")).equals(req.param("password"))) {
                return refuse(7, "FailedLoginException");
            }
            if (user.has("mustChangePassword") && user.get("mustChangePassword").getAsBoolean()) {
                return refuse(8, "AccountPasswordMustChangeException");
            }
            JsonObject ok = success();
            ok.addProperty("TGC", store.issueTgc(Store.str(user, "username")));
            ok.addProperty("pwdExpireDate", expiry(user));
            return ok;
        });
        r.add(TICKETS + "/*", (req, store) -> {
            String tgc = req.path.substring(TICKETS.length() + 1);
            String username = store.userByTgc(tgc);
            if ("DELETE".equalsIgnoreCase(req.method)) {
                store.dropTgc(tgc);
                return success();
            }
            if (username == null) {
                return refuse(6, "InvalidTicketException");
            }
            JsonObject ok = success();
            ok.addProperty("ST", store.issueTicket(username, req.param("service")));
            return ok;
        });
        r.add("/cas/serviceValidate", (req, store) -> {
            JsonObject user = store.redeemTicket(req.param("ticket"), req.param("service"));
            if (user == null) {
                return refuse(6, "InvalidTicketException");
            }
            JsonObject ok = success();
            ok.addProperty("user", Store.str(user, "username"));
            ok.add("attributes", Store.publicUser(user));
            return ok;
        });
    }

    /** The password's expiry: the user's pwdChangedDays ago + 90 days, as the app shows it. */
    private static String expiry(JsonObject user) {
        long days = user.has("pwdChangedDays") ? user.get("pwdChangedDays").getAsLong() : 0;
        long at = System.currentTimeMillis() + (90 - days) * 24L * 3600 * 1000;
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(at));
    }

    private static JsonObject success() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    private static JsonObject refuse(int code, String exception) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("errorCode", code);
        o.addProperty("exception", exception);
        o.addProperty("errorMessage", exception);
        return o;
    }
}
