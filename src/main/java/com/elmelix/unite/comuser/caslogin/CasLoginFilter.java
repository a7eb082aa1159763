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
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * CAS客户端: 通过CAS的REST接口登录取TGC、用TGC取服务票据ST、校验ST、注销。
 * CAS以JSON应答: {"success":true, "TGC"/"ST"/"user":...} 或 {"success":false, "errorCode":n}
 * (errorCode 见 {@link CasErrorFlag.ErrorCode}); 连接失败、超时或应答无法解析时由本类给出对应的errorCode。
 * 网络请求在调用线程执行。
 */
public class CasLoginFilter {

    private static final String TICKETS = "/cas/v1/tickets";
    private static final String SERVICE_VALIDATE = "/cas/serviceValidate";
    private static final int TIMEOUT_MS = 16 * 1000;

    private boolean newCasLogin;

    /**
     * @param casUrl    CAS服务主机地址
     * @param systemUrl 要登录的业务系统(service)地址
     */
    public CasLoginFilter(String casUrl, String systemUrl) {
        setUrl(casUrl, systemUrl);
    }

    public void setUrl(String casUrl, String systemUrl) {
        setUrl(casUrl, systemUrl, false);
    }

    /**
     * @param newCasLogin 使用新CAS登录地址的连接方式
     */
    public void setUrl(String casUrl, String systemUrl, boolean newCasLogin) {
        this.newCasLogin = newCasLogin;
        CasConst.setCasServerUrlPrefix(casUrl);
        CasConst.setCasLoginUrl(casUrl + TICKETS);
        CasConst.setCasLogoutUrl(casUrl + TICKETS);
        CasConst.setSysUrl(systemUrl);
    }

    /**
     * 登录CAS, 成功时含TGC与密码到期日期(pwdExpireDate)
     *
     * @param casType 登录方式: emp, mobile, phone, faceId
     */
    public JSONObject login(String uid, String pwd, String casType) {
        List<NameValuePair> form = new ArrayList<>();
        form.add(new BasicNameValuePair("username", uid));
        form.add(new BasicNameValuePair("password", pwd));
        form.add(new BasicNameValuePair("loginType", casType));
        return post(CasConst.getCasLoginUrl(), form);
    }

    /**
     * 用TGC为业务系统取服务票据ST
     */
    public JSONObject getSTicket(String tgc) {
        List<NameValuePair> form = new ArrayList<>();
        form.add(new BasicNameValuePair("service", CasConst.getSysUrl()));
        return post(CasConst.getCasLoginUrl() + "/" + tgc, form);
    }

    /**
     * 注销TGC
     */
    public JSONObject casLogout(String tgc) {
        return request(new HttpDelete(CasConst.getCasLogoutUrl() + "/" + tgc));
    }

    /**
     * 校验服务票据ST, 成功时含用户名(user)
     */
    public JSONObject validateSTicket(String st, String service) throws JSONException {
        try {
            return request(new HttpGet(CasConst.getCasServerUrlPrefix() + SERVICE_VALIDATE
                    + "?ticket=" + URLEncoder.encode(st, "UTF-8")
                    + "&service=" + URLEncoder.encode(service, "UTF-8")));
        } catch (UnsupportedEncodingException e) {
            throw new JSONException(e.getMessage());
        }
    }

    private JSONObject post(String url, List<NameValuePair> form) {
        HttpPost post = new HttpPost(url);
        try {
            post.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return failure(CasErrorFlag.ErrorCode.errorCode_serverException);
        }
        return request(post);
    }

    private JSONObject request(HttpUriRequest request) {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_MS);
        HttpConnectionParams.setSoTimeout(params, TIMEOUT_MS);
        ClientConnectionManager manager = newCasLogin
                ? HttpsUtil.getSfHttpsClientConnectionManagerForNewCasLogin(params)
                : HttpsUtil.getSfHttpsClientConnectionManager(params);
        try {
            HttpResponse response = new DefaultHttpClient(manager, params).execute(request);
            if (response.getStatusLine().getStatusCode() != 200 || response.getEntity() == null) {
                return failure(CasErrorFlag.ErrorCode.errorCode_codeNot200);
            }
            return new JSONObject(EntityUtils.toString(response.getEntity(), "UTF-8"));
        } catch (SocketTimeoutException | ConnectTimeoutException e) {
            return failure(CasErrorFlag.ErrorCode.errorCode_loginTimeout, e);
        } catch (IOException e) {
            return failure(CasErrorFlag.ErrorCode.errorCode_networkException, e);
        } catch (Exception e) {
            return failure(CasErrorFlag.ErrorCode.errorCode_serverException, e);
        } finally {
            manager.shutdown();
        }
    }

    private static JSONObject failure(int errorCode, Exception e) {
        UserLogUtils.e(e, "CAS request failed: %s", e.getMessage());
        return failure(errorCode);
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
}
