/*
 * Builds and starts HTTP tasks for business requests through the shared HttpTaskManager, after
 * init has stored the application context, NetConfig, app id and optional file encryption in
 * static fields. Each public send method funnels into either uploadHttpRequest, for form uploads,
 * or the private sendHttpRequest, which resolves host, timeouts and headers and then calls
 * createHttpRequestTask. Every built task is registered in taskContainer under a random id. Its
 * listener logs timing, reports the status to BadNetReporter, removes that entry and hands the
 * body to an IJsonConvert, which drives the caller's callback. Requests of type PD are refused
 * with business id -1 while TokenManager has no token.
 */
package com.elmelix.unite.business.base;

import android.content.Context;
import android.text.TextUtils;

import com.crypto.fileEncrypt.FileEncryption;
import com.sf.network.http.HttpRequestListener;
import com.sf.network.http.HttpRequestTask;
import com.sf.network.http.HttpTaskManager;
import com.sf.network.http.engine.HttpNet.HttpMethod;
import com.sf.network.http.fallback.FallbackManager;
import com.elmelix.unite.business.base.bean.CourierLocationBean;
import com.elmelix.unite.business.base.bean.HttpConfigParamsBean;
import com.elmelix.unite.business.base.bean.LocationParamsBean;
import com.elmelix.unite.business.base.bean.PlayBeenEnum;
import com.elmelix.unite.business.base.net.IJsonConvert;
import com.elmelix.unite.business.base.net.NetConfig;
import com.elmelix.unite.business.base.net.NetLogManager;
import com.elmelix.unite.business.base.net.badnet.BadNetReporter;
import com.elmelix.unite.business.user.CourierLocationManager;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.business.user.UserCityUtil;
import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.business.utils.HttpUtils;
import com.elmelix.unite.business.utils.ScanSoundManager;
import com.elmelix.unite.comui.utils.IDUtils;
import com.elmelix.unite.comui.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>
 * 描述：基础的网络请求管理类
 *  1.初始化需要的参数等
 * <p/>
 */
public final class ComRequestManager {
    /**
     * Header name under which the stored distribution code is sent by addDistCode.
     */
    public static final String SGS_DISTCODE = "sgs-distcode";
    /**
     * Default connect timeout used when the URL does not contain "offlineTaskService" and no
     * positive timeout is configured.
     */
    public static final int ONLINE_REQUEST_CONN_TIMEOUT = 16;
    /**
     * Default connect timeout for URLs that contain "offlineTaskService", unless a positive
     * timeout is configured.
     */
    public static final int OFFLINE_REQUEST_CONN_TIMEOUT = 30;

    /**
     * Set through setSgsDistCode and read on every request build, so a change affects only
     * requests built afterwards.
     */
    public static String sgsDistCode;
    /**
     * Live tasks keyed by the id given in createHttpRequestTask or uploadHttpRequest. A listener
     * looks its task up by id to read the task's own start time, then removes the entry.
     */
    public static ConcurrentHashMap<Integer, HttpRequestTask> taskContainer = new ConcurrentHashMap<Integer, HttpRequestTask>();
    private static Context appContext;
    /**
     * Version header value used when the request config supplies no headers and no version of its
     * own.
     */
    private static String mVersion = "1.0";
    /**
     * App id sent in the "appid" header by buildHeader. It is "next" when the overloads without an
     * app id are used.
     */
    private static String mAppId;
    /**
     * Supplies the fallback IJsonConvert in getJsonConvert. It stays null until an init overload
     * runs.
     */
    private static NetConfig netConfig;

    private ComRequestManager() {
    }

    /**
     * @param context   全局上下文
     * @param netConfig 网络模块配置
     */
    public static void init(Context context, NetConfig netConfig) {
        // Delegates with the app id "next". The four-argument form it reaches also empties
        // taskContainer.
        init(context, netConfig, "next");
    }

    /**
     * @param context    全局上下文
     * @param netConfig  网络模块配置
     * @param fileEncryption 文件加密
     */
    public static void init(Context context, FileEncryption fileEncryption, NetConfig netConfig) {
        // Delegates with the app id "next". This path does not empty taskContainer.
        init(context, fileEncryption,netConfig, "next");
    }

    /**
     * @param context                全局上下文
     */
    public static void init(Context context, NetConfig netConfig, String appId) {
            // The application context is kept rather than the given one, so the static field
            // outlives no Activity.
            appContext = context.getApplicationContext();
            ComRequestManager.netConfig = netConfig;
            mAppId = appId;
            // Clearing drops any tasks registered before re-initialisation, so their listeners
            // fall back to their own creation time when they log.
            taskContainer.clear();
    }

    /**
     * @param context                全局上下文
     */
    public static void init(Context context, FileEncryption fileEncryption, NetConfig netConfig, String appId) {
        appContext = context.getApplicationContext();
        ComRequestManager.netConfig = netConfig;
        ComRequestManager.fileEncryption= fileEncryption;
        mAppId = appId;
        // Plays the normal, repeat and exceed scan sounds one after another through
        // ScanSoundManager as part of this init overload.
        ScanSoundManager.getInstance().playBeepSoundAndVibrate(PlayBeenEnum.SCAN_NORMAL);
        ScanSoundManager.getInstance().playBeepSoundAndVibrate(PlayBeenEnum.SCAN_REPEAT);
        ScanSoundManager.getInstance().playBeepSoundAndVibrate(PlayBeenEnum.SCAN_EXCEED);
    }

    /*取消Http请求*/
    public static void cancelTask(HttpRequestTask task) {
        // Cancellation goes to HttpTaskManager directly. The task's entry in taskContainer is left
        // for its listener to remove.
        HttpTaskManager.getInstance().cancelHttpTask(task);
    }



    /**
     * Set only by the four-argument init overload. It stays null when the overloads without a
     * FileEncryption are used.
     */
    private static FileEncryption fileEncryption=null;


    /* 获取文件加密 */
    public static FileEncryption getFileEncryption(){
        // Returns the stored instance, which is null until init is called with a FileEncryption.
        return fileEncryption != null ? fileEncryption : null;
    }

    /**
     * Path fragment checked by checkPrintParam, which logs an empty body for URLs that contain it.
     */
    private final static String OCR_IMAGE_PATH = "/img/sgs-exp/upload?t=1";

    /**
     * Sends a POST carrying formParams as form fields. The host key comes from appName instead of
     * the config, and the timeouts come from httpConfigValue instead of config.getConnTimeout. It
     * returns the started task, or null when callback is null or a PD request finds no token.
     */
    public static HttpRequestTask uploadHttpRequest(String appName, HashMap<String, Object> formParams, final ICallBack callback, HttpConfigParamsBean httpConfigValue, final ComRequestConfig config) {
        if (callback == null) {
            BusinessLogUtils.d("ComRequestManager---uploadHttpRequest()---callback is null---url = %s", config.getUrl());
            return null;
        }

        // Request type PD needs a token. Without one the callback fails with business id -1 and no
        // task is built. config must be non-null here, since its URL is read before any check.
        if (config.getRequestType() == ComRequestConfig.RequestType.REQUEST_TYPE_PD && TextUtils.isEmpty(TokenManager.getToken())) {
            BusinessLogUtils.d("ComRequestManager---uploadHttpRequest()---1---token is null---url = %s", config.getUrl());
            callback.onFailed(-1, "token is null", " token is null ");
            return null;
        }

        // A read timeout is applied only when httpConfigValue gives a positive value. Otherwise
        // the builder keeps its own default.
        int readTimeOut = 0;
        if (httpConfigValue != null && httpConfigValue.getReadTimeOut() > 0) {
            readTimeOut = httpConfigValue.getReadTimeOut();
        }

        HttpMethod method = HttpMethod.METHOD_POST;
        int connectTimeOut = 0;
        // Snapshot of the manager's queue size when the request is built. It is passed unchanged
        // to every log call for this request.
        final int taskSize = HttpTaskManager.getInstance().getTaskSize();
        final String requestUrl;
        final ICallBack2 callBack2 = callBackAdapter(callback);
        // Example: "/a/offlineTaskService/b" gets 30 and "/a/b" gets 16. A positive connect
        // timeout from httpConfigValue then overrides either value.
        connectTimeOut = config.getUrl() != null && !StringUtils.isEmpty(config.getUrl()) && config.getUrl().contains("offlineTaskService") ?
                OFFLINE_REQUEST_CONN_TIMEOUT : ONLINE_REQUEST_CONN_TIMEOUT;

        String host = config.getHost();
        String hostKey = appName;
        // Host resolution: the config host is used when set. Otherwise the base URI comes from the
        // FallbackManager instance keyed by appName, or from the default instance when appName is
        // empty.
        if (StringUtils.isEmpty(config.getHost())) {
            if (StringUtils.isNotEmpty(hostKey))
                host = FallbackManager.getInstance(hostKey).getBaseUri();
            else
                host = FallbackManager.getInstance().getBaseUri();
        }

        HashMap<String, String> headers = config.getHeaders();
        // When the config supplies headers, that same map is used and mutated below, so msgid and
        // the distribution code are written into the caller's map.
        final HashMap<String, String> finalHeaders = headers == null || headers.isEmpty() ? buildHeader(mVersion) : headers;

        if (!finalHeaders.containsKey("msgid")) {
            finalHeaders.put("msgid", IDUtils.getUUID());
        }

        addDistCode(finalHeaders);

        String urlPath = config.getUrl();

        // A path that already holds a scheme is only logged and then used as given. Any other path
        // is prefixed with the resolved host.
        if (urlPath.startsWith("http")) {
            BusinessLogUtils.e("sendHttpRequest urlPath 已经包含了host地址 ，urlPath ： %s", urlPath);
        } else {
            urlPath = host + urlPath;
        }
        requestUrl = urlPath;
        HttpRequestTask.Builder builder = new HttpRequestTask.Builder();
        builder.builderContext(getAppContext());
        builder.builderHeaders(finalHeaders)
                .builderFormParams(formParams)
                .builderMethod(method)
                .builderConnectTimeOut(connectTimeOut)
                .builderUrl(requestUrl);
        if (readTimeOut > 0) {
            builder.builderReadTimeOut(readTimeOut);
        }
        if (httpConfigValue != null && httpConfigValue.getConnectTimeOut() > 0)
            builder.builderConnectTimeOut(httpConfigValue.getConnectTimeOut());

        // Captured when the listener is built. It is used as the start time only if the task's
        // taskContainer entry is gone by the time a callback arrives.
        final long startTime = System.currentTimeMillis();
        HttpRequestTask task = builder.builderListener(new HttpRequestListener() {
            @Override
            public boolean onSuccess(int id, String body) {
                String msgId = "";
                // The msgid read here is the one placed in finalHeaders above, so logs and
                // bad-network reports share the request's header id.
                if (finalHeaders.containsKey("msgid")) {
                    msgId = finalHeaders.get("msgid");
                }
                //Add 404 error reporting for bad network detection
                BadNetReporter.reporter404Reponse(msgId, 200, requestUrl);

                // A found entry supplies the task's own start time for the logs and is then
                // removed, so each task id is logged and cleared once.
                HttpRequestTask httpRequestTask = taskContainer.get(id);
                if (httpRequestTask == null) {
                    NetLogManager.httpSuccessLog(taskSize, startTime, startTime, System.currentTimeMillis(), id, msgId, body, finalHeaders, requestUrl, formParams);
                    NetworkTimeRecord.setEndTime(requestUrl, id, msgId, startTime, startTime, System.currentTimeMillis(), "success", 200, "");
                } else {
                    NetLogManager.httpSuccessLog(taskSize, startTime, httpRequestTask.getStartTime(), System.currentTimeMillis(), id, msgId, body, finalHeaders, requestUrl, formParams);
                    NetworkTimeRecord.setEndTime(requestUrl, id, msgId, httpRequestTask.getStartTime(), httpRequestTask.getStartTime(), System.currentTimeMillis(), "success", 200, "");
                    taskContainer.remove(id);
                }
                // The converter parses the body and calls callBack2. Its boolean result is
                // returned to the HTTP layer as this listener's result.
                return getJsonConvert(config).convertSuccResponse(id, body, callBack2);
            }

            @Override
            public void onFailed(int id, int errorCode, String errorMsg) {

                String msgId = "";
                if (finalHeaders.containsKey("msgid")) {
                    msgId = finalHeaders.get("msgid");
                }
                //Add 404 error reporting for bad network detection
                BadNetReporter.reporter404Reponse(msgId, errorCode, requestUrl);

                // Mirrors the success path, passing errorCode and errorMsg to the error log and
                // timing record instead of status 200.
                HttpRequestTask httpRequestTask = taskContainer.get(id);
                if (httpRequestTask == null) {
                    NetLogManager.httpErrorLog(taskSize, startTime, startTime, System.currentTimeMillis(), id, msgId, errorCode, errorMsg, finalHeaders, requestUrl, formParams);
                    NetworkTimeRecord.setEndTime(requestUrl, id, msgId, startTime, startTime, System.currentTimeMillis(), "fail", errorCode, errorMsg);
                } else {
                    NetLogManager.httpErrorLog(taskSize, startTime, httpRequestTask.getStartTime(), System.currentTimeMillis(), id, msgId, errorCode, errorMsg, finalHeaders, requestUrl, formParams);
                    NetworkTimeRecord.setEndTime(requestUrl, id, msgId, httpRequestTask.getStartTime(), httpRequestTask.getStartTime(), System.currentTimeMillis(), "fail", errorCode, errorMsg);
                    taskContainer.remove(id);
                }

                // Error responses also go through the converter, which decides what
                // callBack2.onFailed receives.
                getJsonConvert(config).convertErrorResponse(id, errorCode, errorMsg, callBack2);
            }
        }).build();
        // The id is the hash of a fresh UUID. It is the key for taskContainer, the NetLogManager
        // enqueue record and TokenManager's PD list.
        task.setTaskId(IDUtils.getUUID().hashCode());
        taskContainer.put(task.getTaskId(), task);

        if (config.getRequestType() == ComRequestConfig.RequestType.REQUEST_TYPE_PD) {
            // The enqueue time is logged before the token is checked a second time, so a PD
            // request refused here still has an enqueue record.
            NetLogManager.setEnqueueTime(task.getTaskId(), finalHeaders.containsKey("msgid") ? finalHeaders.get("msgid") : "", urlPath, System.currentTimeMillis(), taskSize);
            if (TextUtils.isEmpty(TokenManager.getToken())) {
                BusinessLogUtils.d("ComRequestManager---HttpRequestTask()---2---token is null---url = %s", urlPath);
                callback.onFailed(-1, "token is null", " token is null ");
                return null;
            }

            // Only request type PD tasks are handed to TokenManager's pending list, and only once
            // the token check has passed.
            TokenManager.getPdRequestTasks().add(task.getTaskId());
        }
        task.setHandler(null);
        // 日志中不输出token
        HashMap<String, String> logHeaders = new HashMap<>(finalHeaders);
        logHeaders.remove("token");
        BusinessLogUtils.e("businessRequestId: %s \n  urlPath  %s \n  header: %s\n  params:  %s\n ",
                task.getTaskId(),
                urlPath,
                logHeaders.toString(),
                formParams);
        if (config != null)
            task.setPriority(config.getTaskPriority());
        HttpTaskManager.getInstance().startHttpTask(task);
        return task;
    }

    /**
     * 发送Get请求
     *
     * @param config   请求配置
     * @param callback 请求回调
     */
    public static void sendGetHttpRequest(final ComRequestConfig config, final ICallBack callback) {
        if (config == null || callback == null) {
            return;
        }

        sendGetHttpRequest(config, callBackAdapter(callback));
    }

    public static void sendGetHttpRequest(final ComRequestConfig config, final ICallBack2 callback) {
        if (config == null || callback == null) {
            return;
        }
        sendHttpRequest(config, HttpMethod.METHOD_GET, callback);
    }

    public static void sendPostHttpRequest(final ComRequestConfig config, final ICallBack callback) {
        if (config == null || callback == null) {
            return;
        }
        sendPostHttpRequest(config, callBackAdapter(callback));
    }

    public static void sendPostHttpRequest(String url, Map<String, Object> params, final ICallBack callback) {
        // The params map is copied into a new HashMap used as the body. A null map makes the
        // HashMap constructor throw NullPointerException.
        sendPostHttpRequest(new ComRequestConfig().setUrl(url).setBodyParam(new HashMap<String, Object>(params)), callback);
    }

    public static void sendPostHttpRequest(final ComRequestConfig config, final ICallBack2 callback) {
        if (config == null || callback == null) {
            return;
        }
        sendHttpRequest(config, HttpMethod.METHOD_POST, callback);
    }

    public static HttpRequestTask sendHttpRequest(final ComRequestConfig config, HttpMethod method, final ICallBack callback) {
        return sendHttpRequest(config, method, callBackAdapter(callback));
    }

    /**
     * 发送任意请求
     *
     * @param config   请求配置
     * @param method   请求类型
     * @param callback 回调
     */
    private static HttpRequestTask sendHttpRequest(final ComRequestConfig config, HttpMethod method, final ICallBack2 callback) {
        if (config == null) {
            BusinessLogUtils.d("ComRequestManager---config()---callback is null");
            return null;
        }
        if (callback == null) {
            BusinessLogUtils.d("ComRequestManager---sendHttpRequest()---callback is null---url = %s", config.getUrl());
            return null;
        }

        if (config.getRequestType() == ComRequestConfig.RequestType.REQUEST_TYPE_PD && TextUtils.isEmpty(TokenManager.getToken())) {
            BusinessLogUtils.d("ComRequestManager---sendHttpRequest()---1---token is null---url = %s", config.getUrl());
            callback.onFailed(-1, "token is null", " token is null ", null);
            return null;
        }

        // A positive config timeout always wins. Otherwise offline URLs get 30 and others 16.
        // Example: timeout 0 with "/x/offlineTaskService/q" gives 30, and timeout 5 with the same
        // URL gives 5.
        int connectTimeOut = config.getConnTimeout();
        String url = config.getUrl();
        connectTimeOut = url != null && !StringUtils.isEmpty(url) && url.contains("offlineTaskService") ?
                connectTimeOut > 0 ? connectTimeOut : OFFLINE_REQUEST_CONN_TIMEOUT
                : connectTimeOut > 0 ? connectTimeOut : ONLINE_REQUEST_CONN_TIMEOUT;
        String host = config.getHost();
        String hostKey = config.getHostKey();
        if (StringUtils.isEmpty(host)) {
            if (StringUtils.isNotEmpty(hostKey))
                host = FallbackManager.getInstance(hostKey).getBaseUri();
            else
                host = FallbackManager.getInstance().getBaseUri();
        }

        // Only paths without a leading "http" are joined to the host, so an absolute URL in the
        // config bypasses host resolution.
        if (!url.startsWith("http"))
            url = host + url;

        final int taskSize = HttpTaskManager.getInstance().getTaskSize();

        // Headers are built before the task, so the msgid inside them is the one the listener
        // later reads.
        HashMap<String, String> headers = createHeaders(config);

        HttpRequestTask task = createHttpRequestTask(taskSize, config, headers, method, connectTimeOut, url, callback);

        // For the image upload path, a record holding the task id, URL, header text and body bytes
        // is written to NetLogManager before the task starts.
        if (url != null && url.contains("/sgs-gateway-sync/syncquery/uploadImageToWbep")) {
            NetLogManager.deleteImageInfoLog(task.getTaskId(), url, headers.toString(), config.getBodyParamByte(method), "", 0, "", 1);
        }

        if (config.getRequestType() == ComRequestConfig.RequestType.REQUEST_TYPE_PD) {
            // Same order as in uploadHttpRequest: the enqueue time is recorded, the token is
            // re-read, and only PD tasks that pass are added to TokenManager's pending list.
            NetLogManager.setEnqueueTime(task.getTaskId(), headers.containsKey("msgid") ? headers.get("msgid") : "", url, System.currentTimeMillis(), taskSize);
            if (TextUtils.isEmpty(TokenManager.getToken())) {
                BusinessLogUtils.d("ComRequestManager---sendHttpRequest()---2---token is null---url = %s", config.getUrl());
                callback.onFailed(-1, "token is null", "token is null", null);
                return null;
            }

            TokenManager.getPdRequestTasks().add(task.getTaskId());
        }
        task.setPriority(config.getTaskPriority());
        HttpTaskManager.getInstance().startHttpTask(task);
        return task;
    }

    /**
     * Returns the body text to log. The OCR path yields "". The upload-to-Wbep path first removes
     * "imageStream" from the caller's map, then serialises the rest. Any other URL serialises the
     * whole map.
     */
    private static String checkPrintParam(String url, HashMap<String, Object> formParams) {
        String body;
        if (url.contains(OCR_IMAGE_PATH)) {
            body = "";
        } else if (url.contains("/sgs-gateway-sync/syncquery/uploadImageToWbep")) {
            formParams.remove("imageStream");
            body = new String(HttpUtils.map2bytes(formParams));
        } else {
            body = new String(HttpUtils.map2bytes(formParams));
        }
        return body;
    }

    public static Context getAppContext() {
        return appContext;
    }


    /**
     * 任意一个字符不为' '、'\t'、'\r'、'\n'即为false,否则为true
     *
     * @param s 目标字符串
     * @return 字符串为null/[ ]/[\t]/[\r]/[\n]字符串为空时返回true, 否则false
     */
    public static boolean isEmpty(String s) {
        // Besides the blank cases listed above, the literal "null" in any letter case also counts
        // as empty. Example: "NULL" and " \t" give true, while " a" gives false.
        if (s == null || "".equals(s) || "null".equalsIgnoreCase(s)) {
            return true;
        } else {
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * A converter set on the config takes precedence. Otherwise the NetConfig from init is used,
     * so init must have run before any response arrives.
     */
    private static IJsonConvert getJsonConvert(final ComRequestConfig config) {
        if (config != null && config.getJsonConvert() != null) {
            return config.getJsonConvert();
        } else {
            return netConfig.getJsonConvert();
        }
    }

    // callBack适配器
    private static ICallBack2 callBackAdapter(final ICallBack callback) {
        // Lets ICallBack callers use the ICallBack2 paths. The extra data list passed on failure
        // is dropped.
        return new ICallBack2() {
            @Override
            public void onSuccess(int businessId, String respose) {
                callback.onSuccess(businessId, respose);
            }

            @Override
            public void onFailed(int businessId, String errorMsg, String upMsg, List<String> data) {
                callback.onFailed(businessId, errorMsg, upMsg);
            }
        };
    }


    /**
     * Headers supplied by the config are used as the same map, unchanged apart from the additions
     * below. Without them a full set is built with the config's version, or with mVersion when
     * that is empty. The distribution code is added before the msgid check, and an existing msgid
     * is kept.
     */
    private static HashMap<String, String> createHeaders(final ComRequestConfig config) {
        HashMap<String, String> headers = config.getHeaders();
        if (headers == null || headers.isEmpty()) {
            if (TextUtils.isEmpty(config.getVersion())) {
                headers = buildHeader(mVersion);
            } else {
                headers = buildHeader(config.getVersion());
            }
        }

        addDistCode(headers);
        if (!headers.containsKey("msgid")) {
            headers.put("msgid", IDUtils.getUUID());
        }
        return headers;
    }

    /**
     * Every call creates a new map with a fresh msgid and the current token, location and city.
     * citycode is added only when the user city passes StringUtils.isNotNull, and the token is
     * stored even if TokenManager returns null.
     */
    public static HashMap<String, String> buildHeader(String version) {
        HashMap<String, String> headers = new HashMap<>();
        CourierLocationBean locationBean = CourierLocationManager.getInstance().getLocationBean();
        headers.put("ehead", LocationParamsBean.getDefaultLocationBean(locationBean));
        headers.put("msgid", IDUtils.getUUID());
        headers.put("version", version);
        headers.put("token", TokenManager.getToken());
        if (StringUtils.isNotNull(UserCityUtil.getUserCity()))
            headers.put("citycode", UserCityUtil.getUserCity());
        headers.put("appid", mAppId);
        headers.put("sgs-lat", locationBean.getLatitude());
        headers.put("sgs-lng", locationBean.getLongitude());
        headers.put("Accept", "application/json");
        headers.put("content-type", "application/json");
        return headers;
    }


    /**
     * Builds the task without starting it. The callers set priority and start it after their PD
     * token check.
     */
    private static HttpRequestTask createHttpRequestTask(final int taskSize, final ComRequestConfig config, final HashMap<String, String> headers, HttpMethod method, int connectTimeOut, String urlPath, final ICallBack2 callback) {
        final String requestUrl;
        int taskId;
        // These body bytes are computed once and used only for logging in the listener. The
        // request body itself is set below.
        final byte[] body = config.getBodyParamByte(method);
        HttpRequestTask.Builder builder = new HttpRequestTask.Builder();
        builder.builderContext(getAppContext());
        builder.builderHeaders(headers)
                .builderMethod(method)
                .builderConnectTimeOut(connectTimeOut)
                .builderUrl(urlPath);
        // Multipart requests send the config's parameter map as form fields. All others send the
        // bytes from getBodyParamByte for the given method.
        if ("multipart/form-data".equals(config.getContentType())) {
            builder.builderFormParams(config.getBodyParam());
        } else {
            builder.builderContent(config.getBodyParamByte(method));
        }
        requestUrl = urlPath;
        if (config.getReadTimeOut() > 0) {
            builder.builderReadTimeOut(config.getReadTimeOut());
        }
        final long startTime = System.currentTimeMillis();
        HttpRequestTask task = builder.builderListener(new HttpRequestListener() {
            @Override
            public boolean onSuccess(int id, String response) {
                String msgId = "";
                if (headers.containsKey("msgid")) {
                    msgId = headers.get("msgid");
                }
                //Add 404 error reporting for bad network detection
                BadNetReporter.reporter404Reponse(msgId, 200, requestUrl);
                // As in uploadHttpRequest, the registered task's start time is preferred for
                // logging, and its entry is removed once the response is handled.
                HttpRequestTask httpRequestTask = taskContainer.get(id);
                if (httpRequestTask == null) {
                    NetLogManager.httpSuccessLog(taskSize, startTime, startTime, System.currentTimeMillis(), id, msgId, response, headers, requestUrl, body);
                    NetworkTimeRecord.setEndTime(requestUrl, id, msgId, startTime, startTime, System.currentTimeMillis(), "success", 200, "");
                } else {
                    NetLogManager.httpSuccessLog(taskSize, startTime, httpRequestTask.getStartTime(), System.currentTimeMillis(), id, msgId, response, headers, requestUrl, body);
                    NetworkTimeRecord.setEndTime(requestUrl, id, msgId, startTime, httpRequestTask.getStartTime(), System.currentTimeMillis(), "success", 200, "");
                    taskContainer.remove(id);
                }
                return getJsonConvert(config).convertSuccResponse(id, response, callback);
            }

            @Override
            public void onFailed(int id, int errorCode, String field) {
                String msgId = "";
                if (headers.containsKey("msgid")) {
                    msgId = headers.get("msgid");
                }
                //Add 404 error reporting for bad network detection
                BadNetReporter.reporter404Reponse(msgId, errorCode, requestUrl);
                HttpRequestTask httpRequestTask = taskContainer.get(id);
                if (httpRequestTask == null) {
                    NetLogManager.httpErrorLog(taskSize, startTime, startTime, System.currentTimeMillis(), id, msgId, errorCode, field, headers, requestUrl, body);
                    NetworkTimeRecord.setEndTime(requestUrl, id, msgId, startTime, startTime, System.currentTimeMillis(), "fail", errorCode, field);
                } else {
                    NetLogManager.httpErrorLog(taskSize, startTime, httpRequestTask.getStartTime(), System.currentTimeMillis(), id, msgId, errorCode, field, headers, requestUrl, body);
                    NetworkTimeRecord.setEndTime(requestUrl, id, msgId, httpRequestTask.getStartTime(), httpRequestTask.getStartTime(), System.currentTimeMillis(), "fail", errorCode, field);
                    taskContainer.remove(id);
                }
                getJsonConvert(config).convertErrorResponse(id, errorCode, field, callback);
            }
        }).build();

        // A cache lifetime is set on the task only when the config gives a positive cache time.
        if (config.getCacheTime() > 0) {
            task.setCacheTtl(config.getCacheTime());
        }
        // Registered in taskContainer before being returned, so the entry exists by the time the
        // caller starts the task.
        taskId = IDUtils.getUUID().hashCode();
        task.setTaskId(taskId);
        taskContainer.put(task.getTaskId(), task);
        task.setHandler(null);
        return task;
    }

    // 空实现
    public static void sendHttpRequestCache(HttpMethod method, String url, String cacheKey, HashMap<String, String> headers,
                                            byte[] params, int connTimeout, long cacheTtl, ICallBack2 listener) {
    }


    public static NetConfig getNetConfig() {
        return netConfig;
    }

    /**
     * Mutates and returns the same map. Nothing is added while sgsDistCode is null or empty.
     */
    public static HashMap<String, String> addDistCode(HashMap<String, String> headerMap) {

        if (!TextUtils.isEmpty(sgsDistCode)) {
            headerMap.put(SGS_DISTCODE, sgsDistCode);
        }
        return headerMap;
    }

    /**
     * Affects only requests whose headers are built after this call, since addDistCode reads the
     * field during each build.
     */
    public static void setSgsDistCode(String distCode) {
        sgsDistCode = distCode;
    }
}
