/*
 * Talks to a CAS server over its REST endpoints with a blocking Apache HTTP client. setUrl stores
 * the server prefix, the tickets URL used for both login and logout, and the service URL. login
 * posts credentials to get the granting ticket, getSTicket exchanges it for a service ticket,
 * validateSTicket checks that ticket, and casLogout deletes the granting ticket. Every request
 * goes through execute, and each method turns status codes or exceptions into the result JSON.
 */
package com.elmelix.unite.comuser.caslogin;

import com.elmelix.unite.comuser.caslogin.network.HttpsUtil;
import com.elmelix.unite.comuser.utils.UserLogUtils;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * CAS客户端: 通过CAS REST接口登录取TGC、用TGC取服务票据ST、校验ST、注销。
 * 结果都以JSON返回: {"success":true, "TGC"/"ST"/"user":...} 或 {"success":false, "errorCode":n}
 * (errorCode 见 {@link CasErrorFlag.ErrorCode})。网络请求在调用线程执行。
 */
public class CasLoginFilter {

    /**
     * Paths appended to the CAS server prefix.
     */
    private static final String TICKETS = "/v1/tickets";
    private static final String SERVICE_VALIDATE = "/p3/serviceValidate";
    /**
     * Used as both the connect and the read timeout, 16 000 ms.
     */
    private static final int TIMEOUT_MS = 16 * 1000;

    /**
     * Picks which HttpsUtil connection manager execute uses; every setUrl call sets it again.
     */
    private boolean newCasLogin;

    /**
     * @param casUrl    CAS服务地址
     * @param systemUrl 要登录的业务系统(service)地址
     */
    public CasLoginFilter(String casUrl, String systemUrl) {
        setUrl(casUrl, systemUrl);
    }

    public void setUrl(String casUrl, String systemUrl) {
        // Always clears newCasLogin, so a later two-argument call undoes an earlier true.
        setUrl(casUrl, systemUrl, false);
    }

    /**
     * @param newCasLogin 使用新CAS登录地址的连接方式
     */
    public void setUrl(String casUrl, String systemUrl, boolean newCasLogin) {
        this.newCasLogin = newCasLogin;
        // The request methods read these back through CasConst getters, not from fields of this
        // object.
        CasConst.setCasServerUrlPrefix(casUrl);
        CasConst.setCasLoginUrl(casUrl + TICKETS);
        // Logout uses the same tickets URL; casLogout appends the TGC and sends DELETE.
        CasConst.setCasLogoutUrl(casUrl + TICKETS);
        CasConst.setSysUrl(systemUrl);
    }

    /**
     * 登录CAS, 成功时返回TGC与密码到期日期(pwdExpireDate)
     *
     * @param casType 登录方式: emp, mobile, phone, faceId
     */
    public JSONObject login(String uid, String pwd, String casType) {
        // Form fields username, password and loginType, sent URL-encoded as UTF-8.
        List<NameValuePair> form = new ArrayList<>();
        form.add(new BasicNameValuePair("username", uid));
        form.add(new BasicNameValuePair("password", pwd));
        form.add(new BasicNameValuePair("loginType", casType));
        HttpPost post = new HttpPost(CasConst.getCasLoginUrl());
        try {
            post.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
            Result result = execute(post);
            // A created ticket comes back as 201 with its URL in Location. Anything else is
            // classified from the status and body by loginErrorCode.
            if (result.status != 201 || result.location == null) {
                return failure(loginErrorCode(result));
            }
            JSONObject json = success();
            // The TGC is the last path segment of Location, e.g. …/v1/tickets/ABC gives ABC. A
            // Location without a slash gives lastIndexOf -1, so the whole value is taken.
            json.put("TGC", result.location.substring(result.location.lastIndexOf('/') + 1));
            // optString yields an empty string when the body is not JSON or lacks the key, so a
            // missing date never fails the login.
            json.put("pwdExpireDate", jsonBody(result).optString("pwdExpireDate"));
            return json;
        } catch (Exception e) {
            // Encoding, network and JSON errors all end here and are mapped by exceptionErrorCode.
            return failure(exceptionErrorCode(e));
        }
    }

    /**
     * 用TGC为业务系统取服务票据ST
     */
    public JSONObject getSTicket(String tgc) {
        List<NameValuePair> form = new ArrayList<>();
        form.add(new BasicNameValuePair("service", CasConst.getSysUrl()));
        // The TGC is appended as a path segment, and the service URL goes in the form body.
        HttpPost post = new HttpPost(CasConst.getCasLoginUrl() + "/" + tgc);
        try {
            post.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
            Result result = execute(post);
            // The ST is the whole trimmed body; a 200 with a blank body still counts as failure.
            if (result.status != 200 || result.body.trim().isEmpty()) {
                return failure(CasErrorFlag.ErrorCode.errorCode_getTicketFailed);
            }
            JSONObject json = success();
            json.put("ST", result.body.trim());
            return json;
        } catch (Exception e) {
            return failure(exceptionErrorCode(e));
        }
    }

    /**
     * 注销TGC
     */
    public JSONObject casLogout(String tgc) {
        try {
            Result result = execute(new HttpDelete(CasConst.getCasLogoutUrl() + "/" + tgc));
            // Only a 200 counts as logged out.
            return result.status == 200 ? success() : failure(CasErrorFlag.ErrorCode.errorCode_codeNot200);
        } catch (Exception e) {
            return failure(exceptionErrorCode(e));
        }
    }

    /**
     * 校验服务票据ST, 成功时返回用户名(user)
     */
    public JSONObject validateSTicket(String st, String service) throws JSONException {
        Result result;
        try {
            // Both query values are URL-encoded. Only the request is guarded here: encoding and
            // network errors become failure codes.
            result = execute(new HttpGet(CasConst.getCasServerUrlPrefix() + SERVICE_VALIDATE
                    + "?format=JSON&ticket=" + URLEncoder.encode(st, "UTF-8")
                    + "&service=" + URLEncoder.encode(service, "UTF-8")));
        } catch (Exception e) {
            return failure(exceptionErrorCode(e));
        }
        if (result.status != 200) {
            return failure(CasErrorFlag.ErrorCode.errorCode_codeNot200);
        }
        // Unlike the other methods, a body that is not JSON or lacks serviceResponse throws
        // JSONException to the caller instead of returning a failure object.
        JSONObject auth = new JSONObject(result.body).getJSONObject("serviceResponse")
                .optJSONObject("authenticationSuccess");
        // Any serviceResponse without authenticationSuccess counts as a rejected ticket.
        if (auth == null) {
            return failure(CasErrorFlag.ErrorCode.errorCode_getTicketFailed);
        }
        JSONObject json = success();
        json.put("user", auth.optString("user"));
        return json;
    }

    private Result execute(HttpUriRequest request) throws IOException {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_MS);
        HttpConnectionParams.setSoTimeout(params, TIMEOUT_MS);
        // A new connection manager and client on every call, so nothing is pooled between
        // requests.
        ClientConnectionManager manager = newCasLogin
                ? HttpsUtil.getSfHttpsClientConnectionManagerForNewCasLogin(params)
                : HttpsUtil.getSfHttpsClientConnectionManager(params);
        DefaultHttpClient client = new DefaultHttpClient(manager, params);
        try {
            HttpResponse response = client.execute(request);
            Result result = new Result();
            result.status = response.getStatusLine().getStatusCode();
            // A missing Location becomes null and a missing entity an empty string; callers test
            // for both.
            result.location = response.getFirstHeader("Location") == null
                    ? null : response.getFirstHeader("Location").getValue();
            // The body is read fully inside the try, before finally shuts the manager down, so
            // Result holds everything callers need after the connections close.
            result.body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
            return result;
        } finally {
            manager.shutdown();
        }
    }

    /**
     * CAS在认证失败时于响应中给出异常名
     */
    private static int loginErrorCode(Result result) {
        // Body markers are tested before the status, and the first match wins. A 401 whose body
        // names the failed-login exception maps to invalidPassword, and a bare 401 maps to
        // failedLogin. A 503 with no marker maps to serverException, and, for example, a 400 with
        // no marker to codeNot200.
        String body = result.body;
        if (body.contains(CasErrorFlag.ErrorException.exception_accountNotFound)) {
            return CasErrorFlag.ErrorCode.errorCode_accountNotFound;
        } else if (body.contains(CasErrorFlag.ErrorException.exception_accountLocked)) {
            return CasErrorFlag.ErrorCode.errorCode_accountLocked;
        } else if (body.contains(CasErrorFlag.ErrorException.exception_accountPasswordMustChange)) {
            return CasErrorFlag.ErrorCode.errorCode_accountPasswordMustChange;
        } else if (body.contains(CasErrorFlag.ErrorException.exception_failedLogin)) {
            return CasErrorFlag.ErrorCode.errorCode_invalidPassword;
        } else if (body.contains(CasErrorFlag.ErrorException.exception_server) || result.status >= 500) {
            return CasErrorFlag.ErrorCode.errorCode_serverException;
        } else if (result.status == 401) {
            return CasErrorFlag.ErrorCode.errorCode_failedLogin;
        }
        return CasErrorFlag.ErrorCode.errorCode_codeNot200;
    }

    private static int exceptionErrorCode(Exception e) {
        UserLogUtils.e(e, "CAS request failed");
        // Timeouts must be tested first: both timeout classes are also IOExceptions and would
        // otherwise be reported as network errors.
        if (e instanceof SocketTimeoutException || e instanceof ConnectTimeoutException) {
            return CasErrorFlag.ErrorCode.errorCode_loginTimeout;
        } else if (e instanceof IOException) {
            return CasErrorFlag.ErrorCode.errorCode_networkException;
        }
        // Anything else, such as a JSONException or a runtime error, counts as a server exception.
        return CasErrorFlag.ErrorCode.errorCode_serverException;
    }

    private static JSONObject jsonBody(Result result) {
        // Only login uses this; a non-JSON body yields an empty object instead of an error.
        try {
            return new JSONObject(result.body);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static JSONObject success() {
        JSONObject json = new JSONObject();
        try {
            json.put(CasErrorFlag.SUCCESS, true);
        } catch (JSONException ignored) {
            // a constant key and value
        }
        return json;
    }

    private static JSONObject failure(int errorCode) {
        JSONObject json = new JSONObject();
        try {
            json.put(CasErrorFlag.SUCCESS, false);
            json.put(CasErrorFlag.ERROR_CODE, errorCode);
        } catch (JSONException ignored) {
            // constant keys and values
        }
        return json;
    }

    /**
     * Holds the status, the Location header and the full body of one response.
     */
    private static class Result {
        int status;
        String location;
        String body;
    }
}
