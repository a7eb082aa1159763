/*
 * Stand-in servers (not the product's code): the backend's user endpoints: check-in with a CAS service ticket
 * (the API token and user record the app stores), H5 and plugin ticket logins, SMS codes, identity checks, phone
 * binding, password reset and change, account unlock, department and city lookups, courier binding, login
 * prompt. SMS codes are "sent" into the table smsCodes (mobile, functionType, code).
 *
 * ID cards and passwords are compared with the user's record and kept as they arrive: the stand-in holds none of
 * the app's keys. The app encrypts them with its placeholder keys, which send "" (cardId, the reset's newPwd) or
 * "AES_null" (changePwd), so in this build no ID card or old password matches and no new password is kept.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Random;

final class UserRoutes {

    static final String CODE_WRONG = "10010";
    static final String NO_USER = "10011";

    private static final Random RANDOM = new Random();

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

        // SMS codes (LoginBiz.getSmsCode, FindPwdModelImpl, VerifyCodeBiz; UserHttpRequest.getO2OVerifyCode)
        Routes.Route sendCode = (req, store) -> {
            String mobile = req.need("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new ApiError(ApiError.PARAM, "not a mobile number: " + mobile);
            }
            JsonObject sms = new JsonObject();
            sms.addProperty("mobile", mobile);
            sms.addProperty("functionType", req.param("functionType", req.param("type", "")));
            sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            store.insert("smsCodes", sms);
            return "";
        };
        r.add("/resource/fxd/getSmsCode", sendCode);
        r.add("/resource/mixRes/sendSmsCode", sendCode);
        r.add("/resource/digitalUser/checkSmsCode", (req, store) -> {
            checkCode(req, store, req.need("digitalMobile"));
            return true;
        });

        // identity (LoginBiz.checkIdentity, FindPwdModelImpl): the user of that name -> UserCheckIdentityRespBean
        r.add("/resource/digitalUser/checkIdentity", (req, store) -> {
            JsonObject user = byName(store, req.need("username"));
            if (!String.valueOf(Store.str(user, "idCard")).equals(req.param("cardId"))) {
                throw new ApiError(ApiError.REFUSED, "ID card does not match");
            }
            JsonObject obj = new JsonObject();
            obj.addProperty("name", Store.str(user, "fullName"));
            obj.addProperty("digitalMobile", Store.str(user, "digitalMobile"));
            return obj;
        });
        r.add("/resource/mixRes/checkUser", (req, store) -> store.user(req.need("username")) != null);

        // phone binding
        r.add("/resource/digitalUser/bindDigitalMobile", (req, store) -> {
            String mobile = req.need("digitalMobile");
            checkCode(req, store, mobile);
            JsonObject user = byName(store, req.need("username"));
            user.addProperty("digitalMobile", mobile);
            return Store.str(user, "username");
        });
        r.add("/resource/digitalUser/updateDigitalMobile", (req, store) -> {
            String mobile = req.need("digitalMobile");
            checkCode(req, store, mobile);
            JsonObject user = store.user(req.need("empNum"));
            if (user == null) {
                throw new ApiError(NO_USER, "no such employee");
            }
            user.addProperty("digitalMobile", mobile);
            return mobile;
        });
        r.add("/resource/digitalUser/unbindDigitalMobileByCard", (req, store) -> {
            JsonObject user = byName(store, req.need("username"));
            user.remove("digitalMobile");
            return Store.str(user, "username");
        });
        r.add("/resource/digitalUser/unbindDigitalMobileByMobile", (req, store) -> {
            String mobile = req.need("digitalMobile");
            checkCode(req, store, mobile);
            for (JsonObject u : store.where("users", "digitalMobile", mobile)) {
                u.remove("digitalMobile");
            }
            return mobile;
        });

        // passwords
        r.add("/resource/digitalUser/resetPwd", (req, store) -> {
            String account = req.need("account");
            String password = req.need("newPwd");
            checkCode(req, store, account);
            JsonObject user = store.user(account);
            if (user == null) {
                throw new ApiError(NO_USER, "no user with mobile " + account);
            }
            user.addProperty("password", password);
            user.addProperty("pwdChangedDays", 0);
            return Store.str(user, "username");
        });
        r.add("/resource/res/changePwd", (req, store) -> {
            JsonObject user = req.user();
            if (!req.need("oldPwd").equals(Store.str(user, "password"))) {
                throw new ApiError(ApiError.REFUSED, "old password is wrong");
            }
            user.addProperty("password", req.need("newPwd"));
            user.addProperty("pwdChangedDays", 0);
            return Store.str(user, "username");
        });
        r.add("/rmds/resUser/unlockAccount", (req, store) -> {
            JsonObject user = store.user(req.need("empNum"));
            if (user == null) {
                throw new ApiError(NO_USER, "no such employee");
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("empNum", Store.str(user, "username"));
            apply.addProperty("reason", req.param("reason", ""));
            store.insert("unlockRequests", apply);
            return "";
        });

        // departments and cities
        r.add("/resource/dept/getByDeptCode", (req, store) -> {
            JsonObject dept = store.first("depts", "deptCode", req.need("deptCode"));
            if (dept == null) {
                throw new ApiError(ApiError.NOT_FOUND, "no such department");
            }
            return dept;
        });
        r.add("/resource/res/getDistCodeByUserName", (req, store) -> {
            JsonObject user = store.user(req.need("username"));
            JsonObject obj = new JsonObject();
            obj.addProperty("disCode", user == null ? "" : Store.str(user, "distCode"));
            return obj;
        });
        // LoginBiz.findCity: the departments the account (employee number or mobile) may sign in to
        r.add("/resource/digitalUser/findCity", (req, store) -> {
            JsonObject user = store.user(req.need("account"));
            if (user == null) {
                throw new ApiError(NO_USER, "no such account");
            }
            return Store.array(store.where("depts", "deptCode", Store.str(user, "deptCode")));
        });
        r.add("/express/deliveryService/changeEmployeeDeptCode", (req, store) -> {
            JsonObject user = req.user();
            String code = req.need("handlerDeptCode");
            if (store.first("depts", "deptCode", code) == null) {
                throw new ApiError(ApiError.NOT_FOUND, "no such department");
            }
            user.addProperty("deptCode", code);
            return code;
        });
        r.add("/resource/res/addAppMac", (req, store) -> {
            JsonObject row = new JsonObject();
            row.addProperty("username", req.need("username"));
            row.addProperty("mac", req.param("mac", ""));
            row.addProperty("imei", req.param("imei", ""));
            store.insert("devices", row);
            return "";
        });
        r.add("/rmds/resUser/getSha256CardText", (req, store) -> {
            JsonObject obj = new JsonObject();
            obj.addProperty("cardText", sha256(String.valueOf(Store.str(req.user(), "idCard"))));
            return obj;
        });
        r.add("/rmds/excpmsg/getMsgByDept", (req, store) -> {
            for (JsonObject m : store.where("exceptionMessages", "deptCode", req.need("deptCode"))) {
                if (String.valueOf(req.param("msgTypeCode")).equals(Store.str(m, "msgTypeCode"))) {
                    return m;
                }
            }
            return new JsonObject();
        });
        r.add("/gsp/applicationServer/loginPrompt", (req, store) -> {
            JsonObject prompt = store.first("loginPrompts", "deptCode", req.header("gsp-deptCode"));
            if (prompt == null) {
                prompt = store.first("loginPrompts", "cityCode", req.header("gsp-cityCode"));
            }
            return prompt == null ? new JsonObject() : prompt;
        });

        // courier binding (BindUserBiz, BindUserModelImpl): a helper binds to a front-line courier
        r.add("/resource/digitalUser/bindSFer", (req, store) -> {
            JsonObject helper = req.user();
            JsonObject courier = store.user(req.need("bindUsername"));
            if (courier == null) {
                throw new ApiError(NO_USER, "no such courier");
            }
            store.table("bindings").removeAll(store.where("bindings", "username", Store.str(helper, "username")));
            JsonObject bind = new JsonObject();
            bind.addProperty("username", Store.str(helper, "username"));
            bind.addProperty("bindUsername", Store.str(courier, "username"));
            bind.addProperty("netCode", Store.str(courier, "deptCode"));
            bind.addProperty("bindTime", System.currentTimeMillis());
            store.insert("bindings", bind);
            return bind;
        });
        r.add("/resource/digitalUser/commUnbind", (req, store) -> {
            String who = req.param("username", req.param("sgs-username", req.header("sgs-username")));
            if (who == null) {
                who = Store.str(req.user(), "username");
            }
            store.table("bindings").removeAll(store.where("bindings", "username", who));
            return "";
        });
        r.add("/resource/digitalUser/findBindSFer", (req, store) -> {
            JsonArray out = new JsonArray();
            String name = req.need("username");
            for (JsonObject b : store.table("bindings")) {
                if (name.equals(Store.str(b, "username")) || name.equals(Store.str(b, "bindUsername"))) {
                    JsonObject courier = store.user(Store.str(b, "bindUsername"));
                    JsonObject row = b.deepCopy();
                    row.addProperty("empNum", Store.str(courier, "username"));
                    row.addProperty("name", Store.str(courier, "fullName"));
                    row.addProperty("mobile", Store.str(courier, "mobile"));
                    out.add(row);
                }
            }
            return out;
        });

        // O2O user (UserModelImpl, UserHttpRequest): UserInfoBean records in the table o2oUsers
        r.add("/resource/mixRes/register", (req, store) -> {
            String mobile = req.need("mobile");
            checkCode(req, store, mobile);
            if (store.first("o2oUsers", "username", mobile) != null) {
                throw new ApiError(ApiError.REFUSED, "mobile already registered");
            }
            return o2oUser(store, mobile, null);
        });
        r.add("/resource/mixRes/authorize", (req, store) -> {
            String mobile = req.need("mobile");
            checkCode(req, store, mobile);
            JsonObject o2o = store.first("o2oUsers", "username", mobile);
            return o2o != null ? o2o : o2oUser(store, mobile, req.param("empNo"));
        });
        r.add("/resource/mixRes/getMixResource", (req, store) -> {
            JsonObject o2o = store.first("o2oUsers", "id", req.need("buid"));
            if (o2o == null) {
                throw new ApiError(NO_USER, "no such user");
            }
            return o2o;
        });
        r.add("/o2o-user/manager/updateUserAttribute", (req, store) -> {
            JsonObject o2o = o2o(req, store);
            for (String key : req.jsonObject().keySet()) {
                if (!"userId".equals(key) && !"id".equals(key)) {
                    o2o.add(key, req.jsonObject().get(key));
                }
            }
            return o2o;
        });
        r.add("/o2o-user/manager/isNeedSupplier", (req, store) -> Store.str(o2o(req, store), "supplierLifnr") == null);
        r.add("/o2o-user/manager/getSupplierStatus", (req, store) -> {
            JsonObject o2o = o2o(req, store);
            JsonObject obj = new JsonObject();
            obj.addProperty("isAudit", Store.str(o2o, "isAudit"));
            obj.addProperty("supplierLifnr", Store.str(o2o, "supplierLifnr"));
            obj.addProperty("supplierName", Store.str(o2o, "supplierName"));
            return obj;
        });
        r.add("/rmds/resUser/uploadSignInfo", (req, store) -> {
            JsonObject sign = new JsonObject();
            sign.addProperty("username", req.need("username"));
            sign.addProperty("signTime", System.currentTimeMillis());
            store.insert("signInfos", sign);
            return "";
        });

        // IM account of a courier (LoginBiz.getTokenByEmpNo / getUserIdByMobile): the value under "object"
        r.add("/gsp/im/user/getTokenByEmpNo", (req, store) -> {
            JsonObject user = store.user(req.header("gsp-username"));
            if (user == null) {
                throw new ApiError(NO_USER, "no such employee");
            }
            return xiaoGe(store.issueToken(Store.str(user, "username")));
        });
        r.add("/gsp/im/user/getUserIdByMobile", (req, store) -> {
            JsonObject user = store.user(req.need("mobile"));
            if (user == null) {
                throw new ApiError(NO_USER, "no user with that mobile");
            }
            return xiaoGe(Store.str(user, "openId"));
        });
    }

    /** The envelope of the "XiaoGe service" readers: the value under "object" (and "obj"). */
    static JsonObject xiaoGe(Object value) {
        JsonObject o = Reply.ok(value);
        o.add("object", Reply.toJson(value));
        return o;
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

    /** The latest code sent to mobile must equal the request's smsCode; it is used up. */
    private static void checkCode(Req req, Store store, String mobile) {
        String code = req.need("smsCode");
        JsonObject last = null;
        for (JsonObject sms : store.where("smsCodes", "mobile", mobile)) {
            last = sms;
        }
        if (last == null || !code.equals(Store.str(last, "code"))) {
            throw new ApiError(CODE_WRONG, "verification code is wrong or expired");
        }
        store.table("smsCodes").remove(last);
    }

    private static JsonObject o2oUser(Store store, String mobile, String empNum) {
        JsonObject o2o = new JsonObject();
        o2o.addProperty("id", "O2O" + mobile);
        o2o.addProperty("username", mobile);
        o2o.addProperty("empNum", empNum);
        o2o.addProperty("locked", false);
        o2o.addProperty("isAudit", "0");
        return store.insert("o2oUsers", o2o);
    }

    private static JsonObject o2o(Req req, Store store) {
        JsonObject o2o = store.first("o2oUsers", "id", req.need("userId"));
        if (o2o == null) {
            throw new ApiError(NO_USER, "no such user");
        }
        return o2o;
    }

    private static JsonObject byName(Store store, String name) {
        JsonObject user = store.first("users", "fullName", name);
        if (user == null) {
            user = store.user(name);
        }
        if (user == null) {
            throw new ApiError(NO_USER, "no such person: " + name);
        }
        return user;
    }

    static String sha256(String text) throws Exception {
        byte[] d = java.security.MessageDigest.getInstance("SHA-256")
                .digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : d) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }
}
