/*
 * Stand-in servers (not the product's code): the backend's user endpoints: check-in with a CAS service ticket
 * (the API token and user record the app stores), the H5 and plugin ticket logins.
 */
package standin.server;

import com.google.gson.JsonObject;

final class UserRoutes {

    private UserRoutes() {
    }

    static void register(Routes r) {
        // UserHttpRequest.getCasAuthInfo: the user record (CourierUserInfoBean) plus "token"
        r.add("/user/unite/checkin", (req, store) -> {
            JsonObject user = redeem(req, store);
            JsonObject obj = Store.publicUser(user);
            obj.addProperty("token", store.issueToken(Store.str(user, "username")));
            return obj;
        });
        // LoginModelImpl.getH5Token: GET ?ticket=&service= -> {"token":..}
        r.add("/user/cas/knock", (req, store) -> {
            JsonObject user = redeem(req, store);
            JsonObject obj = new JsonObject();
            obj.addProperty("token", store.issueToken(Store.str(user, "username")));
            return obj;
        });
        // LoginModelImpl.getPluginToken, UserHttpRequest.getXiaoMiFengAuthInfo: a UserBean plus "token"
        r.add("/user/cas/login", (req, store) -> {
            JsonObject user = redeem(req, store);
            JsonObject obj = new JsonObject();
            obj.addProperty("openId", Store.str(user, "openId"));
            obj.addProperty("source", "4");
            obj.add("res", Store.publicUser(user));
            obj.addProperty("token", store.issueToken(Store.str(user, "username")));
            return obj;
        });
    }

    /** The user of the request's service ticket; the app's ticket error when it is missing or refused. */
    static JsonObject redeem(Req req, Store store) {
        String ticket = req.param("ticket");
        if (ticket == null || ticket.isEmpty()) {
            throw new ApiError(ApiError.TICKET_MISSING, "ticket is missing");
        }
        JsonObject user = store.redeemTicket(ticket, req.param("service"));
        if (user == null) {
            throw new ApiError(ApiError.TICKET_MISSING, "ticket is invalid");
        }
        return user;
    }
}
