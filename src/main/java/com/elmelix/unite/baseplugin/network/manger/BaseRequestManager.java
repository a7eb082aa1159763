/*
 * Sends HTTP requests through the network library's task manager and turns responses into
 * callbacks. Each public sendPostHttpRequest overload builds the default headers, wraps the
 * caller's BaseICallBack in a BaseICallBack2 that drops the params list, and hands off to
 * sendHttpRequest, which picks the timeout, resolves the full URL, then builds and starts the
 * task. Responses flow through dealWithResultSuccess or dealWithResultError, which parse a
 * BaseHttpResultBean and give an optional token-error handler, registered with init, the first
 * chance at failures. Header values come from BaseLocationManager and BaseTokenManager at the
 * moment each request is built.
 */
package com.elmelix.unite.baseplugin.network.manger;

import android.text.TextUtils;

import com.sf.network.http.HttpRequestListener;
import com.sf.network.http.HttpRequestTask;
import com.sf.network.http.HttpTaskManager;
import com.sf.network.http.engine.HttpNet;
import com.sf.network.http.fallback.FallbackManager;
import com.elmelix.unite.baseplugin.BaseAppContext;
import com.elmelix.unite.baseplugin.R;
import com.elmelix.unite.baseplugin.network.BaseComBizErrorCode;
import com.elmelix.unite.baseplugin.network.BaseHttpUtils;
import com.elmelix.unite.baseplugin.network.BaseICallBack;
import com.elmelix.unite.baseplugin.network.BaseICallBack2;
import com.elmelix.unite.baseplugin.network.BaseITokenErrorCallback;
import com.elmelix.unite.baseplugin.network.bean.BaseCourierLocationBean;
import com.elmelix.unite.baseplugin.network.bean.BaseHttpResultBean;
import com.elmelix.unite.baseplugin.network.bean.BaseLocationParamsBean;
import com.elmelix.unite.baseplugin.util.BaseIDUtils;
import com.elmelix.unite.baseplugin.util.BaseLogUtils;
import com.elmelix.unite.baseplugin.util.BaseN;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * <pre>
 * 请求数据类
 * </pre>
 *
 */
public final class BaseRequestManager {

    /**
     * Set by init and read through getTokenErrorCallback; while it is null, every business failure
     * goes straight to the caller's callback.
     */
    private static BaseITokenErrorCallback mBaseITokenErrorCallback;
    private static final String TAG = "BaseRequestManager";

    /**
     * 网络链接失败
     */
    private static final int ERROR_CODE_NETWORK = 0;
    /**
     * 网络链接异常
     */
    private static final int ERROR_CODE_SDK_NET = 3;
    /**
     * URL异常
     */
    private static final int ERROR_CODE_SDK_URL = 1;

    /**
     * Default connect timeouts passed as is to builderConnectTimeOut; sendHttpRequest uses 30 for
     * paths containing offlineTaskService and 16 otherwise, whenever the caller passes no positive
     * timeout.
     */
    private static final int ONLINE_REQUEST_CONN_TIMEOUT = 16; // 超时时间

    private static final int OFFLINE_REQUEST_CONN_TIMEOUT = 30; // 超时时间

    /**
     * Format for the error log lines written after a JSON parse failure or an empty response.
     */
    private static final String RESPONSE_ERROR_CODE_S_MSG_S = "Response Error code %s, msg %s";

    /**
     * 接口版本号
     */
    private static String apiVersion = "1.0";

    /**
     * APPid
     */
    private static String mAppId = "unite";

    /**
     * 请求接口版本号
     */
    private static String mVersion = "1.0";

    /**
     * 初始化登陆态失效回调接口
     *
     * @param tokenError
     */
    public static void init(BaseITokenErrorCallback tokenError) {
        // Replaces any earlier handler; a later call with null turns token handling off again.
        mBaseITokenErrorCallback = tokenError;
    }

    /**
     * 发送请求，post方式
     *
     * @param url      请求的url
     * @param headers  请求的参数
     * @param callBack 回调
     */
    public static HttpRequestTask sendPostHttpRequest(String url, HashMap<String, Object> headers, final BaseICallBack callBack) {
        // Passes null as stationCode, so this map goes through the overload below and is
        // serialized by BaseHttpUtils.map2bytes into the request body, not added as headers.
        return sendPostHttpRequest(url, null, headers, callBack);
    }

    /**
     * Post请求
     *
     * @param url
     * @param data
     * @param callBack
     */
    public static HttpRequestTask sendPostHttpRequest(String url, byte[] data, final BaseICallBack callBack) {

        // Sends data as the body with default headers and no stationCode; the adapter discards the
        // params list that BaseICallBack2 failures carry.
        HttpRequestTask httpRequestTask = sendHttpRequest(HttpNet.HttpMethod.METHOD_POST, url, buildHeader(null), data, 0,
                new BaseICallBack2() {
                    @Override
                    public void onSuccess(int businessRequestId, String result) {
                        callBack.onSuccess(businessRequestId, result);
                    }

                    @Override
                    public void onFailed(int businessRequestId, String code, String message, List<String> params) {
                        callBack.onFailed(businessRequestId, code, message);
                    }
                }, false);
        return httpRequestTask;
    }

    /**
     * Post请求 params转为jsonString 获取stationCode
     *
     * @param url
     * @param params
     * @param callBack
     */
    public static HttpRequestTask sendPostHttpRequest(String url, String stationCode, HashMap<String, Object> params, final BaseICallBack callBack) {

        // buildHeader puts stationCode into the stationCode header, and the params map is encoded
        // to bytes for the body.
        HttpRequestTask httpRequestTask = sendHttpRequest(HttpNet.HttpMethod.METHOD_POST, url, buildHeader(stationCode), BaseHttpUtils.map2bytes(params), 0,
                new BaseICallBack2() {
                    @Override
                    public void onSuccess(int businessRequestId, String result) {
                        callBack.onSuccess(businessRequestId, result);
                    }

                    @Override
                    public void onFailed(int businessRequestId, String code, String message, List<String> params) {
                        callBack.onFailed(businessRequestId, code, message);
                    }
                }, false);
        return httpRequestTask;
    }

    /**
     * Post方式发送请求，传递二进制的byte[]
     *
     * @param url      请求的url
     * @param headers  请求的header
     * @param data     请求的数据
     * @param callBack 回调
     * @param isEncrpt 是否加密
     */
    public static HttpRequestTask sendPostHttpRequest(String url, HashMap<String, String> headers, byte[] data, final BaseICallBack callBack, boolean isEncrpt) {

        // Defaults are built first and the caller's map is added afterwards, so a caller's key
        // such as token or content-type overrides the default value.
        HashMap<String, String> headerMap = buildHeader(null);
        headerMap.putAll(headers);
        // With isEncrpt true, the response is passed to onSuccess untouched, with no success or
        // code checks.
        HttpRequestTask httpRequestTask = sendHttpRequest(HttpNet.HttpMethod.METHOD_POST, url, headerMap, data, 0,
                new BaseICallBack2() {
                    @Override
                    public void onSuccess(int businessRequestId, String result) {
                        callBack.onSuccess(businessRequestId, result);
                    }

                    @Override
                    public void onFailed(int businessRequestId, String code, String message, List<String> requestId) {
                        callBack.onFailed(businessRequestId, code, message);
                    }
                }, isEncrpt);
        return httpRequestTask;
    }

    /**
     * 发送请求
     *
     * @param method   请求的方法
     * @param urlPath  请求的url
     * @param headMap  请求的header
     * @param bodyByte 请求的数据
     * @param timeout  超时时间
     * @param callBack 回调
     * @param isEncrpt 是否加密
     */
    private static HttpRequestTask sendHttpRequest(HttpNet.HttpMethod method, final String urlPath, final HashMap<String, String> headMap, byte[] bodyByte,
                                                   int timeout, final BaseICallBack2 callBack, final boolean isEncrpt) {

        // 判断地址是否是离线地址 若是则增长超时时间
        if (!BaseN.isEmpty(urlPath) && urlPath.contains("offlineTaskService")) {
            // A positive timeout is kept; 0 or less falls back to the default. Each public
            // overload passes 0, so a path such as /offlineTaskService/x gets 30 and any other
            // path gets 16.
            timeout = timeout > 0 ? timeout : OFFLINE_REQUEST_CONN_TIMEOUT;
        } else {
            timeout = timeout > 0 ? timeout : ONLINE_REQUEST_CONN_TIMEOUT;
        }

        // Base address from FallbackManager, used only for relative paths.
        String url = FallbackManager.getInstance().getBaseUri();
        // A null header map is replaced by the defaults, so the logging helpers and the builder
        // always receive a map.
        final HashMap<String, String> headers = (headMap == null) ? buildHeader(null) : headMap;
        String urlStr = "";
        // urlPath must not be null here. A path already starting with http is used as the full
        // URL; otherwise it is appended to the base, e.g. base plus /api/x.
        if (urlPath.startsWith("http")) {
            BaseLogUtils.e("sendHttpRequest urlPath 已经包含了host地址 ，urlPath ： %s", urlPath);
            urlStr = urlPath;
        } else {
            urlStr = url + urlPath;
        }
        // Final copies so the anonymous listener can log the resolved URL and body.
        final String finalUrlStr = urlStr;
        final byte[] params = bodyByte;

        HttpRequestTask httpRequestTask = new HttpRequestTask.Builder().builderContext(BaseAppContext.getAppContext())
                .builderListener(new HttpRequestListener() {
                    @Override
                    public boolean onSuccess(int businessRequestId, String result) {
                        httpSuccessLog(businessRequestId, result, headers, finalUrlStr, params);

                        // Encrypted bodies skip parsing and are reported as success; the returned
                        // boolean goes back to the network library.
                        if (isEncrpt) {
                            callBack.onSuccess(businessRequestId, result);
                            return true;
                        }
                        // For plain requests the return value is true only when the parsed body
                        // says success.
                        return dealWithResultSuccess(businessRequestId, result, callBack);

                    }

                    @Override
                    public void onFailed(int businessRequestId, int errorCode, String errorMsg) {

                        httpErrorLog(businessRequestId, errorCode, errorMsg, headers, finalUrlStr, params);

                        // Codes 0 and 3 are connection failures reported with a localized
                        // network-failure message; code 1 passes the library's message through;
                        // any other code treats errorMsg as a server response body and parses it.
                        if (errorCode == ERROR_CODE_SDK_NET || errorCode == ERROR_CODE_NETWORK) {
                            if (callBack != null) {
                                String msg = BaseAppContext.getAppContext().getString(R.string.base_business_network_fail);
                                callBack.onFailed(businessRequestId, Integer.toString(errorCode), msg, null);
                            }
                        } else if (errorCode == ERROR_CODE_SDK_URL) {
                            if (callBack != null) {
                                callBack.onFailed(businessRequestId, Integer.toString(errorCode), errorMsg, null);
                            }
                        } else {
                            // Here errorMsg is expected to be JSON; if it is not,
                            // dealWithResultError reports a parse error instead.
                            dealWithResultError(businessRequestId, errorMsg, callBack);
                        }
                    }
                }).builderHeaders(headers).builderContent(params).builderMethod(method).builderConnectTimeOut(timeout)
                .builderUrl(urlStr).build();


        // The task id is the hash of a random UUID and is the value logged below as
        // businessRequestId.
        httpRequestTask.setTaskId(BaseIDUtils.getUUID().hashCode());

        // 设置处理handler
        httpRequestTask.setHandler(null);

        // The token header is masked in this log, but the request body is written out in full.
        BaseLogUtils.e("businessRequestId: %s \n  urlPath  %s \n  header: %s\n  params:  %s\n ",
                httpRequestTask.getTaskId(), urlStr, headersForLog(headers), (bodyByte == null) ? "" : new String(bodyByte));

        HttpTaskManager.getInstance().startHttpTask(httpRequestTask);

        return httpRequestTask;
    }

    /**
     * 日志用的header文本，token不输出明文
     */
    private static String headersForLog(HashMap<String, String> headers) {
        // Masks a copy so the map used for the real request keeps its token; only the exact key
        // token is masked.
        HashMap<String, String> copy = new HashMap<String, String>(headers);
        if (copy.containsKey("token")) {
            copy.put("token", "***");
        }
        return copy.toString();
    }

    /**
     * @param businessRequestId
     * @param errorCode
     * @param errorMsg
     * @param urlStr            打印错误日志
     */
    private static void httpErrorLog(int businessRequestId, int errorCode, String errorMsg, HashMap<String, String> headers, String urlStr, byte[] params) {
        // Requests carrying a picType header are logged without their body; others include the
        // body decoded with the platform's default charset.
        if (headers.containsKey("picType")) {
            BaseLogUtils.e("businessRequestId: %s\n  url:  %s\n  header: %s\n Response Error code: %d  errmsg: %s\n",
                    businessRequestId, urlStr, headersForLog(headers), errorCode, errorMsg);
        } else {
            BaseLogUtils.e("businessRequestId: %s\n  url:  %s\n  header: %s\n  params:  %s\n  Response Error code: %d  errmsg: %s\n",
                    businessRequestId, urlStr, headersForLog(headers), (params == null) ? "" : new String(params),
                    errorCode, errorMsg);
        }
    }

    /**
     * @param businessRequestId
     * @param result
     * @param urlStr            打印请求成功的日志
     */
    private static void httpSuccessLog(int businessRequestId, String result, HashMap<String, String> headers, String urlStr, byte[] params) {
        // Same picType rule as httpErrorLog: the body is left out of the log for those requests.
        if (headers.containsKey("picType")) {
            BaseLogUtils.e("businessRequestId: %s \n  url  %s\n  header: %s\n  Response Success result: %s\n",
                    businessRequestId, urlStr, headersForLog(headers), result);
        } else {
            BaseLogUtils.e("businessRequestId: %s \n  url  %s\n header: %s\n  params:  %s\n  Response Success result: %s\n",
                    businessRequestId, urlStr, headersForLog(headers), (params == null) ? "" : new String(params), result);
        }
    }

    /**
     * Parses the failure body into a BaseHttpResultBean. The token handler sees errCode and
     * message first, and the caller's onFailed runs only when there is no handler or the handler
     * returns false. Example: {"errorCode":"E1","errorMessage":"m"} with no handler gives
     * onFailed(id, "E1", "m", null).
     */
    private static void dealWithResultError(int businessRequestId, String result, BaseICallBack2 callBack) {
        try {
            BaseHttpResultBean resultBean = new BaseHttpResultBean(result);
            BaseITokenErrorCallback errorCallback;
            errorCallback = getTokenErrorCallback();
            boolean isTokenError = (errorCallback == null)
                    || !errorCallback.dealTokenError(resultBean.getErrCode(), resultBean.getMessage());
            if (isTokenError && callBack != null) {
                callBack.onFailed(businessRequestId, resultBean.getErrCode(), resultBean.getMessage(),
                        resultBean.getParams());
            }

        } catch (JSONException e) {
            // A body that is not JSON becomes ERROR_JSON_PARSE with a localized message.
            BaseLogUtils.e(TAG, "dealWithResultError: ", e);
            callBack.onFailed(businessRequestId, BaseComBizErrorCode.ERROR_JSON_PARSE, BaseAppContext.getAppContext().getString(R.string.base_error_json_parse), null);
            BaseLogUtils.e(RESPONSE_ERROR_CODE_S_MSG_S, BaseComBizErrorCode.ERROR_JSON_PARSE,
                    BaseAppContext.getAppContext().getString(R.string.base_error_json_parse));
        }
    }

    /**
     * Returns true only after a success callback; every failure path returns false. With success
     * true, code 000 or 200 selects the data field as the payload, and any other or empty code
     * selects obj, so {"success":true,"code":"200","data":"x"} delivers x. With success false, the
     * token handler is consulted as in dealWithResultError.
     */
    private static boolean dealWithResultSuccess(int businessRequestId, String result, BaseICallBack2 callBack) {
        if (result != null && callBack != null) {
            try {
                BaseHttpResultBean resultBean = new BaseHttpResultBean(result);
                if (resultBean.isSuccess()) {
                    if (!TextUtils.isEmpty(resultBean.code) && ("000".equals(resultBean.code) || "200".equals(resultBean.code))) {
                        callBack.onSuccess(businessRequestId, resultBean.data);
                    } else {
                        callBack.onSuccess(businessRequestId, resultBean.getObj());
                    }


                    return true;
                } else {
                    // A handler that returns true takes over the failure, and the caller's
                    // callback is not called.
                    BaseITokenErrorCallback errorCallback;
                    errorCallback = getTokenErrorCallback();
                    boolean isTokenError = (errorCallback == null)
                            || !errorCallback.dealTokenError(resultBean.getErrCode(), resultBean.getMessage());
                    if (isTokenError) {
                        callBack.onFailed(businessRequestId, resultBean.getErrCode(), resultBean.getMessage(),
                                resultBean.getParams());
                    }
                }

            } catch (JSONException e) {
                BaseLogUtils.e(TAG, "dealWithResultSuccess: ", e);
                callBack.onFailed(businessRequestId, BaseComBizErrorCode.ERROR_JSON_PARSE, BaseAppContext.getAppContext().getString(R.string.base_error_json_parse), null);
                BaseLogUtils.e(RESPONSE_ERROR_CODE_S_MSG_S, BaseComBizErrorCode.ERROR_JSON_PARSE,
                        BaseAppContext.getAppContext().getString(R.string.base_error_json_parse));
            }
        } else {
            // A null result or a null callback ends here; the empty-result error is logged in both
            // cases and sent only when a callback exists.
            if (callBack != null) {
                callBack.onFailed(businessRequestId, BaseComBizErrorCode.ERROR_HTTP_RESULT_EMPTY, BaseAppContext.getAppContext().getString(R.string.base_error_server_return_null),
                        null);
            }
            BaseLogUtils.e(RESPONSE_ERROR_CODE_S_MSG_S, BaseComBizErrorCode.ERROR_HTTP_RESULT_EMPTY,
                    BaseAppContext.getAppContext().getString(R.string.base_error_server_return_null));

        }
        return false;
    }


    /**
     * 构造请求头
     *
     * @param stationCode
     */
    private static HashMap<String, String> buildHeader(String stationCode) {
        // Rebuilt for every request so msgid, token and the location headers reflect the current
        // state; msgid is the current time in milliseconds.
        HashMap<String, String> map = new HashMap<String, String>();
        // Refreshes the shared location bean by querying the provider, so each request costs one
        // content-provider query.
        BaseCourierLocationBean baseLocationBean = BaseLocationManager.getInstance().getLocationBean();
        map.put("ehead", BaseLocationParamsBean.getDefaultLocationBean(baseLocationBean));
        map.put("msgid", Long.toString(System.currentTimeMillis()));
        // stationCode may be null; HashMap keeps the key with a null value.
        map.put("stationCode", stationCode);
        // Null until BaseTokenManager.injectToken has been called.
        map.put("token", BaseTokenManager.getToken());
        map.put("appid", mAppId);
        map.put("sgs-lat", baseLocationBean.getLatitude());
        map.put("sgs-lng", baseLocationBean.getLongitude());
        map.put("Accept", "application/json");
        map.put("content-type", "application/json");
        return map;
    }

    private static BaseITokenErrorCallback getTokenErrorCallback() {
        return mBaseITokenErrorCallback;
    }

}
