/*
 * Bridges React Native JavaScript to the app's HTTP layer. Each exported method validates its
 * arguments, builds a string header map and a body map, and then takes one of two paths: it hands
 * them to ComRequestManager with an ICallBack that settles the JS promise, or it serializes them
 * to JSON and queues them with SFASyncManager, resolving the promise at once. Most request methods
 * check TokenManager's token first and reject when it is empty, while bad arguments throw
 * JSApplicationIllegalArgumentException. Courier and upload variants start from default headers
 * (buildHeader or buildPhotoHeader) that caller headers then override. DynTimeoutBean holds
 * per-urlPath connect timeouts shared by the adaptive and queued methods.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.sf.network.http.engine.HttpNet;
import com.sf.network.http.multipart.HttpTaskFilePart;
import com.sf.utils.IOUtils;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.AsyncLogTest;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.base.bean.CourierLocationBean;
import com.elmelix.unite.business.base.bean.DynTimeoutBean;
import com.elmelix.unite.business.base.bean.HttpConfigParamsBean;
import com.elmelix.unite.business.base.bean.LocationParamsBean;
import com.elmelix.unite.business.base.net.PDJsonConvertImpl;
import com.elmelix.unite.business.base.syncModel.SFASyncManager;
import com.elmelix.unite.business.user.CourierLocationManager;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.comui.utils.IDUtils;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * 网络请求 ，用户可传值，传参 http相关请求参数需要 在这配置，
 */
public class SFHttpRequestModule extends ReactContextBaseJavaModule {

    /**
     * Key of the exported constant for the short toast duration; getConstants maps it to
     * SHORT_KEY_VALUE (0), which JS can pass back as the duration argument of show.
     */
    private static final String DURATION_SHORT_KEY = "SHORT";

    /**
     * Key of the exported constant for the long toast duration; getConstants maps it to
     * LONG_KEY_VALUE (1).
     */
    private static final String DURATION_LONG_KEY = "LONG";

    /**
     * Method strings are compared with equals, which is case-sensitive, so JS must send exactly
     * GET or POST; for example, get or Post is rejected by the whitelist check.
     */
    private static final String GET = "GET";

    private static final String POST = "POST";

    /**
     * Whitelist checked with contains before a method string is mapped to HttpNet.HttpMethod. The
     * static block fills it with GET and POST once when the class loads, and nothing else in this
     * class adds to it, so each later if/else chain always assigns a non-null method.
     */
    private static final ArrayList<String> REQUEST_METHOD = new ArrayList<>(10);

    // 当该request是可缓存请求时，可传入此key，value为缓存的 file名
    private static String[] cacheKey = {
            "isWriteCache",//是否写缓存
            "isReadCacheIfFailed",//接口调用失败是否读取缓存
            "onlyLoadCache",//是否取缓存。不进行网络请求
            "isReadCache",//是否取缓存,如果网络请求失败则将缓存返回给调用方
            "defaultCacheFile",//默认缓存文件名
            "connectTimeOut",//连接超时时间
            "readTimeOut",//读取超时时间
            "writeTimeOut",//写数据超时时间
            "isIgnoreFallback",//是否忽略app挂掉异常
            "cacheTime",};//缓存时长
    /**
     * Header names written by buildHeader and buildPhotoHeader. JS headers with the same key
     * replace these defaults, because they are put into the same HashMap after the defaults.
     */
    private static final String SOURCE = "source";
    private static final String MSGID = "msgid";
    private static final String VERSION = "version";
    private static final String APPID = "appid";
    /**
     * Also the key every request method looks for in headerMap. When it is absent,
     * TokenManager.getToken() is stored under it, so a token the caller supplies always takes
     * precedence over the stored one.
     */
    private static final String TOKEN = "token";
    private static final String ACCEPT = "Accept";
    /**
     * Lower-case key. HashMap keys are case-sensitive, so the Content-Type entry that
     * uploadOcrRequest adds sits beside this one rather than replacing it.
     */
    private static final String CONTENT_TYPE = "content-type";
    private static final String SGS_LNG = "sgs-lng";
    private static final String SGS_LAT = "sgs-lat";
    private static final String SGS_EHEAD = "ehead";
    /**
     * Read from hostParams in sendCourierHttpRequestExtra; a missing key or a null hostParams
     * yields an empty host key there.
     */
    private static final String HOST_KEY = "hostKey";
    /**
     * paramsBean key holding a single file path; that file is attached under the IMAGE field name.
     */
    private static final String UPLOAD_FILE_PATH = "uploadFilePath";
    /**
     * paramsBean key holding a map from field name to file path; each String path becomes its own
     * entry under its own field name.
     */
    private static final String UPLOAD_FILE_PATHS = "uploadFilePaths";
    /**
     * Exported under DURATION_SHORT_KEY and DURATION_LONG_KEY; show passes whatever number JS
     * sends straight to ToastUtils.
     */
    private static final int SHORT_KEY_VALUE = 0;

    private static final int LONG_KEY_VALUE = 1;
    /**
     * Field name for the uploadFilePath file. If uploadFilePaths also contains a signImage entry,
     * that entry is put later and replaces this one.
     */
    private static final String IMAGE = "signImage";

    static {
        // Runs once at class load, before any instance can receive a bridge call, so the whitelist
        // is complete by the first request.
        REQUEST_METHOD.add(GET);
        REQUEST_METHOD.add(POST);
    }

    /**
     * React Native supplies the application context; the base class keeps it, and show reads it
     * back through getReactApplicationContext.
     */
    public SFHttpRequestModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        // The name under which JavaScript finds this module among the native modules, so every JS
        // caller depends on this exact string.
        return "SFHttpRequestModule";
    }

    @Override
    public Map<String, Object> getConstants() {
        // A fresh map on each call, holding SHORT=0 and LONG=1, so callers of show can pass a
        // named duration instead of a bare number.
        final Map<String, Object> constants = new HashMap<>();
        constants.put(DURATION_SHORT_KEY, SHORT_KEY_VALUE);
        constants.put(DURATION_LONG_KEY, LONG_KEY_VALUE);
        return constants;
    }

    @ReactMethod
    public void show(String message, int duration) {
        // The duration is not range-checked here; values other than the exported 0 and 1 reach
        // ToastUtils as given.
        ToastUtils.show(getReactApplicationContext(), message, duration);
    }

    /**
     * 发起请求
     *
     * @param httpMethod  请求方法
     * @param host        域名key
     * @param urlPath     路径地址
     * @param cache       缓存时长
     * @param headerMap   请求头
     * @param bodyParams  请求参数
     * @param connTimeout 超时时间
     * @param mPromise    当前请求的promise 在成功的时候返回结果
     */
    void sendHttpRequest(final String httpMethod,
                         final String host,
                         final String urlPath, long cache,
                         final ReadableMap headerMap,
                         final ReadableMap bodyParams,
                         final Integer connTimeout, final Promise mPromise) {
        // This overload is not exported to JS; it follows the same steps as the exported
        // sendHttpRequest and also passes a cache time. The token is checked before anything else,
        // so with no token the promise is rejected even when httpMethod or urlPath is also bad.
        if (TextUtils.isEmpty(TokenManager.getToken())) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---sendHttpRequest()---token is null, urlPath = %s", urlPath);
            mPromise.reject("token is null", "token is null");
            return;
        }
        // From this point on, problems are thrown rather than rejected, so on these paths the
        // promise is neither resolved nor rejected.
        if (StringUtil.isEmpty(httpMethod)) {
            throw new JSApplicationIllegalArgumentException("Could not null string with httpMethod ");
        }
        // contains relies on String.equals, so, for example, PUT or post fails here even though it
        // is a valid HTTP verb.
        if (!REQUEST_METHOD.contains(httpMethod)) {
            throw new JSApplicationIllegalArgumentException("httpMethod only set GET or POST ");
        }

        // Cannot still be null after the if/else, because the whitelist check above admits only
        // GET and POST.
        HttpNet.HttpMethod mHttpMethod = null;
        if (httpMethod.equals(GET)) {

            mHttpMethod = HttpNet.HttpMethod.METHOD_GET;

        } else if (httpMethod.equals(POST)) {

            mHttpMethod = HttpNet.HttpMethod.METHOD_POST;

        }

        StringUtil.isEmpty(host);

        // urlPath is the only required address part; an empty host is not rejected and reaches
        // setHost as it is.
        if (StringUtil.isEmpty(urlPath)) {
            throw new JSApplicationIllegalArgumentException("Could not null url !");
        }

        // Holds only the caller's string headers plus the token; unlike the courier variants, no
        // default headers are added. headerMap is dereferenced with no null check, so callers must
        // pass an object, even an empty one.
        final HashMap<String, String> mHeadMap = new HashMap<>();
        //获取key Iterator
        ReadableMapKeySetIterator iterator = headerMap.keySetIterator();
        while (iterator.hasNextKey()) {

            String key = iterator.nextKey();

            // Every header value must be a JS string. The first value of another type throws and
            // the request is never sent; for example, {retry: 3} fails on Number.
            switch (headerMap.getType(key)) {
                case Null:
                    throw new JSApplicationIllegalArgumentException("headers could not null !");

                case Boolean:
                    throw new JSApplicationIllegalArgumentException("headers could not boolean !");

                case Number:
                    throw new JSApplicationIllegalArgumentException("headers could not number !");

                case String:
                    mHeadMap.put(key, headerMap.getString(key));
                    break;

                case Map:
                    throw new JSApplicationIllegalArgumentException("headers could not Map !");

                case Array:
                    throw new JSApplicationIllegalArgumentException("headers could not Array !");
            }

        }

        /**
         * 此处防止请求参数为空，如果有需改，改这里。
         */
        if (bodyParams == null) {
            // Checked after the header loop, so a bad header value is reported before a missing
            // body.
            throw new JSApplicationIllegalArgumentException("bodyMap could not null !");
        }

        // 不是缓存，不进行缓存
        if (cache <= 0) {
            // Zero and negative cache times both end up as 0; for example, -5 is logged and then
            // sent as 0, while 3600 passes through unchanged.
            DigitalplatformLogUtils.d("SFHttpRequestModule---sendHttpRequest()---cache = %d, url = %s", cache, urlPath);
            cache = 0L;
        }

        //组装请求头
        if (!headerMap.hasKey(TOKEN)) {
            // Added only when the caller sent no token header. getToken was already confirmed
            // non-empty at the top, so the value written here is not empty unless the token
            // changes in between.
            mHeadMap.put("token", TokenManager.getToken());
        }

        //组装body参数
        final HashMap<String, Object> mBodyParam = bodyParams.toHashMap();

        // Only a NullPointerException thrown while the config is built or the request is
        // dispatched is caught; it is logged and rethrown as an init error. The callbacks run
        // later and settle the promise, so anything thrown inside them is outside this catch.
        try {
            // Request type 0 and PDJsonConvertImpl are the same in every call in this class; the
            // cache time computed above rides in the config along with headers, body and url.
            ComRequestManager.sendHttpRequest(new ComRequestConfig()
                            .setConnectTimeOut(connTimeout)
                            .setJsonConvert(new PDJsonConvertImpl())
                            .setRequestType(0)
                            .setHost(host)
                            .setCacheTime(cache)
                            .setHeaders(mHeadMap)
                            .setBodyParam(mBodyParam)
                            .setUrl(urlPath),
                    mHttpMethod, new ICallBack() {
                        @Override
                        public void onSuccess(int statusCode, String body) {
                            // JS receives the body as the raw string the callback got, so any JSON
                            // parsing is up to the caller.
                            mPromise.resolve(body);
                        }

                        @Override
                        public void onFailed(int code, String errCode, String errMsg) {
                            // The numeric code is dropped; only errCode and errMsg reach JS as the
                            // rejection code and message.
                            mPromise.reject(errCode, errMsg);
                        }
                    });
        } catch (NullPointerException e) {

            DigitalplatformLogUtils.e(e);
            throw new JSApplicationIllegalArgumentException("init error!");
        }
    }


    /**
     * 发起请求 不带缓存
     *
     * @param httpMethod  请求方式
     * @param host        域名key
     * @param urlPath     路径地址
     * @param headerMap   请求头
     * @param bodyParams  请求参数
     * @param connTimeout 连接超时时间
     * @param mPromise    当前请求的promise 在成功的时候返回结果
     */
    @ReactMethod
    void sendHttpRequest(final String httpMethod,
                         final String host,
                         final String urlPath,
                         final ReadableMap headerMap,
                         final ReadableMap bodyParams,
                         final Integer connTimeout, final Promise mPromise) {

        // Exported variant without a cache time. Checks run in this order: token, httpMethod,
        // urlPath, header types, body; each check runs only if the previous one passed.
        if (TextUtils.isEmpty(TokenManager.getToken())) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---sendHttpRequest()---token is null, urlPath = %s", urlPath);
            mPromise.reject("token is null", "token is null");
            return;
        }
        // Throws instead of rejecting, so the JS caller sees no promise settlement for an empty
        // method.
        if (StringUtil.isEmpty(httpMethod)) {
            throw new JSApplicationIllegalArgumentException("Could not null string with httpMethod ");
        }
        if (!REQUEST_METHOD.contains(httpMethod)) {
            throw new JSApplicationIllegalArgumentException("httpMethod only set GET or POST ");
        }

        // Always assigned by the chain below, because only GET and POST survive the whitelist.
        HttpNet.HttpMethod mHttpMethod = null;
        if (httpMethod.equals(GET)) {

            mHttpMethod = HttpNet.HttpMethod.METHOD_GET;

        } else if (httpMethod.equals(POST)) {

            mHttpMethod = HttpNet.HttpMethod.METHOD_POST;

        }

        StringUtil.isEmpty(host);

        // An empty host is allowed through; only an empty urlPath is refused.
        if (StringUtil.isEmpty(urlPath)) {
            throw new JSApplicationIllegalArgumentException("Could not null url !");
        }

        // Holds only caller headers plus the token. As in the cached overload, headerMap must be
        // non-null because keySetIterator is called on it directly.
        final HashMap<String, String> mHeadMap = new HashMap<>();

        //获取key Iterator
        ReadableMapKeySetIterator iterator = headerMap.keySetIterator();
        while (iterator.hasNextKey()) {

            String key = iterator.nextKey();

            // A non-string header value aborts the whole call with an exception, before the body
            // is checked.
            switch (headerMap.getType(key)) {
                case Null:
                    throw new JSApplicationIllegalArgumentException("headers could not null !");

                case Boolean:
                    throw new JSApplicationIllegalArgumentException("headers could not boolean !");

                case Number:
                    throw new JSApplicationIllegalArgumentException("headers could not number !");

                case String:
                    mHeadMap.put(key, headerMap.getString(key));
                    break;

                case Map:
                    throw new JSApplicationIllegalArgumentException("headers could not Map !");

                case Array:
                    throw new JSApplicationIllegalArgumentException("headers could not Array !");
            }

        }

        /**
         * 此处防止请求参数为空，如果有需改，改这里。
         */
        if (bodyParams == null) {
            // Raised only after all header values were accepted.
            throw new JSApplicationIllegalArgumentException("bodyMap could not null !");
        }

        //组装请求头
        if (!headerMap.hasKey(TOKEN)) {
            // Uses the TOKEN constant, which equals the literal key used in the cached overload,
            // so both overloads treat a caller token the same way.
            mHeadMap.put(TOKEN, TokenManager.getToken());
        }

        //组装body参数
        final HashMap<String, Object> mBodyParam = bodyParams.toHashMap();

        // Only a NullPointerException raised synchronously while the request is configured or
        // dispatched is converted into an init error; failures reported later go through onFailed.
        try {
            // No cache time is set on this config, which is the only difference from the cached
            // overload's request.
            ComRequestManager.sendHttpRequest(new ComRequestConfig()
                            .setConnectTimeOut(connTimeout)
                            .setHost(host)
                            .setHeaders(mHeadMap)
                            .setBodyParam(mBodyParam)
                            .setJsonConvert(new PDJsonConvertImpl())
                            .setRequestType(0)
                            .setUrl(urlPath),
                    mHttpMethod, new ICallBack() {
                        @Override
                        public void onSuccess(int statusCode, String body) {
                            // Resolves with the body string exactly as delivered.
                            mPromise.resolve(body);
                        }

                        @Override
                        public void onFailed(int code, String errCode, String errMsg) {
                            // Rejects with the server error code and message; the int code is not
                            // forwarded.
                            mPromise.reject(errCode, errMsg);
                        }
                    });
        } catch (NullPointerException e) {
            DigitalplatformLogUtils.e(e);
            throw new JSApplicationIllegalArgumentException("init error!");
        }
    }


    /**
     * 发起请求 不带缓存
     *
     * @param httpMethod  请求方式
     * @param host        域名key
     * @param urlPath     路径地址
     * @param headerMap   请求头
     * @param bodyParams  请求参数
     * @param connTimeout 连接超时时间
     * @param mPromise    当前请求的promise 在成功的时候返回结果
     */
    @ReactMethod
    void sendCourierHttpRequest(final String httpMethod,
                                final String host,
                                final String urlPath,
                                final ReadableMap headerMap,
                                final ReadableMap bodyParams,
                                final Integer connTimeout, final Promise mPromise) {

        // Courier variant: starts from buildHeader's defaults and accepts a null headerMap;
        // otherwise it follows the same checks and dispatch as the exported sendHttpRequest.
        if (TextUtils.isEmpty(TokenManager.getToken())) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---sendCourierHttpRequest()---token is null, urlPath = %s", urlPath);
            mPromise.reject("token is null", "token is null");
            return;
        }
        // Reached only with a valid token, because the token check above returns first.
        if (StringUtil.isEmpty(httpMethod)) {
            throw new JSApplicationIllegalArgumentException("Could not null string with httpMethod ");
        }
        if (!REQUEST_METHOD.contains(httpMethod)) {
            throw new JSApplicationIllegalArgumentException("httpMethod only set GET or POST ");
        }

        // Non-null after the chain, because the whitelist admits only the two values handled here.
        HttpNet.HttpMethod mHttpMethod = null;
        if (httpMethod.equals(GET)) {
            mHttpMethod = HttpNet.HttpMethod.METHOD_GET;
        } else if (httpMethod.equals(POST)) {
            mHttpMethod = HttpNet.HttpMethod.METHOD_POST;
        }

        StringUtil.isEmpty(host);
        // An empty host passes; urlPath is required.
        if (StringUtil.isEmpty(urlPath)) {
            throw new JSApplicationIllegalArgumentException("Could not null url !");
        }

        // Defaults go in first so that JS headers with matching keys override them. buildHeader
        // runs before the try, so a NullPointerException raised inside it is not turned into an
        // init error.
        final HashMap<String, String> mHeadMap = buildHeader();

        //获取key Iterator
        if (headerMap != null) {
            ReadableMapKeySetIterator iterator = headerMap.keySetIterator();
            while (iterator.hasNextKey()) {

                String key = iterator.nextKey();

                // Only String values are merged; any other JS type throws on the first such key.
                switch (headerMap.getType(key)) {
                    case Null:
                        throw new JSApplicationIllegalArgumentException("headers could not null !");

                    case Boolean:
                        throw new JSApplicationIllegalArgumentException("headers could not boolean !");

                    case Number:
                        throw new JSApplicationIllegalArgumentException("headers could not number !");

                    case String:
                        mHeadMap.put(key, headerMap.getString(key));
                        break;
                    case Map:

                        throw new JSApplicationIllegalArgumentException("headers could not Map !");

                    case Array:
                        throw new JSApplicationIllegalArgumentException("headers could not Array !");
                }

            }
        }

        /**
         * 此处防止请求参数为空，如果有需改，改这里。
         */
        if (bodyParams == null) {
            // Checked after the headers were merged.
            throw new JSApplicationIllegalArgumentException("bodyMap could not null !");
        }

        //组装请求头
        if (headerMap == null || !headerMap.hasKey(TOKEN)) {
            // Replaces the token buildHeader already stored with a fresh getToken() read. When JS
            // sent a token key, its merged value is kept instead.
            mHeadMap.put(TOKEN, TokenManager.getToken());
        }

        //组装body参数
        final HashMap<String, Object> mBodyParam = bodyParams.toHashMap();
        // The catch covers only synchronous NullPointerExceptions from building or dispatching the
        // request.
        try {

            // Connect timeout, host, merged headers, body and url travel in the config; no cache
            // time is set.
            ComRequestManager.sendHttpRequest(new ComRequestConfig()
                            .setConnectTimeOut(connTimeout)
                            .setHost(host)
                            .setHeaders(mHeadMap)
                            .setBodyParam(mBodyParam)
                            .setJsonConvert(new PDJsonConvertImpl())
                            .setRequestType(0)
                            .setUrl(urlPath),
                    mHttpMethod, new ICallBack() {
                        @Override
                        public void onSuccess(int statusCode, String body) {
                            // Resolves with the response body string.
                            mPromise.resolve(body);
                        }

                        @Override
                        public void onFailed(int code, String errCode, String errMsg) {
                            // Rejects with errCode and errMsg only.
                            mPromise.reject(errCode, errMsg);
                        }
                    });
        } catch (NullPointerException e) {

            DigitalplatformLogUtils.e(e);
            throw new JSApplicationIllegalArgumentException("init error!");
        }
    }

    /**
     * 发起请求 不带缓存
     *
     * @param type        请求类型，只能为2或3
     * @param hostKey     网络请求的hostkey
     * @param urlPath     路径地址
     * @param headerMap   请求头
     * @param bodyParams  请求参数
     * @param connTimeout 连接超时时间
     * @param mPromise    当前请求的promise 在成功的时候返回结果
     */
    @ReactMethod
    void sendCourierHttpRequestASYNC(final int type, final String hostKey,
                                     final String urlPath,
                                     final ReadableMap headerMap,
                                     final ReadableMap bodyParams,
                                     final Integer connTimeout, final Promise mPromise) {
        // Queues the request with SFASyncManager instead of sending it. There is no token check
        // and no HTTP method, and the promise resolves with true once the task is added, not when
        // the server answers.
        AsyncLogTest.d("SFHttpRequestModule-----sendCourierHttpRequestASYNC()-----start");
        // type must be exactly 2 or 3; any other value throws, and the accepted value is passed on
        // to addTask unchanged.
        if (3 != type && 2 != type) {
            throw new JSApplicationIllegalArgumentException("httpType must be 2 or 3");
        }
        StringUtil.isEmpty(hostKey);
        // Only urlPath is mandatory; hostKey may be empty.
        if (StringUtil.isEmpty(urlPath)) {
            throw new JSApplicationIllegalArgumentException("Could not null url !");
        }
        AsyncLogTest.d("SFHttpRequestModule-----sendCourierHttpRequestASYNC()-----\n url: %s\n",
                urlPath);

        // The token comes only from buildHeader or from a token header supplied by the caller;
        // unlike the synchronous variants, nothing re-puts it after the merge.
        final HashMap<String, String> mHeadMap = buildHeader();

        //获取key Iterator
        if (headerMap != null) {
            // A null headerMap leaves the defaults as the complete header set.
            ReadableMapKeySetIterator iterator = headerMap.keySetIterator();
            while (iterator.hasNextKey()) {

                String key = iterator.nextKey();

                // Non-string header values throw before anything is queued.
                switch (headerMap.getType(key)) {
                    case Null:
                        throw new JSApplicationIllegalArgumentException("headers could not null !");

                    case Boolean:
                        throw new JSApplicationIllegalArgumentException("headers could not boolean !");

                    case Number:
                        throw new JSApplicationIllegalArgumentException("headers could not number !");

                    case String:
                        mHeadMap.put(key, headerMap.getString(key));
                        break;
                    case Map:

                        throw new JSApplicationIllegalArgumentException("headers could not Map !");

                    case Array:
                        throw new JSApplicationIllegalArgumentException("headers could not Array !");
                }

            }
        }

        /**
         * 此处防止请求参数为空，如果有需改，改这里。
         */
        if (bodyParams == null) {
            // The body map must exist even when it is empty.
            throw new JSApplicationIllegalArgumentException("bodyMap could not null !");
        }

        //组装body参数
        final HashMap<String, Object> mBodyParam = bodyParams.toHashMap();
        try {
            // Works out the timeout to queue. For example, connTimeout 10 with a stored value of
            // 25 for this urlPath gives 25; a stored 0, or no entry, keeps 10; a null connTimeout
            // starts from 0.
            int connTime = connTimeout == null ? 0 : connTimeout;
            // Reads the same per-URL table that sendCourierHttpRequestDyntime updates, so a
            // timeout grown by failures there also applies to tasks queued here.
            if (DynTimeoutBean.timeContainer.containsKey(urlPath)) {
                int timeOut = DynTimeoutBean.getConnectTime(urlPath);
                if (timeOut > 0) {
                    connTime = timeOut;
                }
            }
            // Headers and body are stored as fastjson strings, so body values must be serializable
            // by JSON.toJSONString.
            String headersMapJson = JSON.toJSONString(mHeadMap);
            String bodyJson = JSON.toJSONString(mBodyParam);
            AsyncLogTest.d("SFHttpRequestModule-----" +
                            "sendCourierHttpRequestASYNC()-----%s\n ", "type: " + 0
                    + "\nhost: " + hostKey
                    + "\nheadersMapJson: " + headersMapJson
                    + "\nbodyBytesJson: " + bodyJson
                    + "\nurl: " + urlPath
                    + "\nconnTime: " + 0
                    + "\nuserName: " + UserInfoManager.getInstance().getUsername());
            // The msgid from the header map, generated by buildHeader unless JS supplied one, is
            // passed as its own argument beside the header JSON that contains it. An empty JSON
            // object fills the file-path slot because no files are attached here.
            SFASyncManager.getInstance().addTask(type,
                    mHeadMap.get(MSGID),
                    "",
                    hostKey,
                    connTime,
                    headersMapJson,
                    bodyJson,
                    JSON.toJSONString(new HashMap<>()),
                    UserInfoManager.getInstance().getUsername(),
                    urlPath, 1,
                    2);
            // Resolution means only that addTask returned without throwing.
            mPromise.resolve(true);
        } catch (NullPointerException e) {

            // A NullPointerException while timeouts are computed, JSON is built or the task is
            // added is logged and rethrown as an init error.
            DigitalplatformLogUtils.e(e);
            throw new JSApplicationIllegalArgumentException("init error!");
        }
    }

    /**
     * 发起请求，连接超时时间按接口的超时失败情况动态调整
     */
    @ReactMethod
    void sendCourierHttpRequestDyntime(final String httpMethod,
                                       final String host,
                                       final String urlPath,
                                       final ReadableMap headerMap,
                                       final ReadableMap bodyParams,
                                       final Integer connectTime, final Promise mPromise) {
        // Synchronous courier request whose connect timeout adapts per urlPath. A value stored in
        // DynTimeoutBean replaces the caller's timeout, a success removes the entry, and failures
        // with certain error codes ask DynTimeoutBean to raise it.
        AsyncLogTest.d("SFHttpRequestModule-----sendCourierHttpRequestDyntime()-----start");
        if (TextUtils.isEmpty(TokenManager.getToken())) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---sendCourierHttpRequest()---token is null, urlPath = %s", urlPath);
            mPromise.reject("token is null", "token is null");
            return;
        }
        // Argument errors throw; only a missing token rejects the promise.
        if (StringUtil.isEmpty(httpMethod)) {
            throw new JSApplicationIllegalArgumentException("Could not null string with httpMethod ");
        }
        if (!REQUEST_METHOD.contains(httpMethod)) {
            throw new JSApplicationIllegalArgumentException("httpMethod only set GET or POST ");
        }

        // Always set below, because the whitelist admits only GET and POST.
        HttpNet.HttpMethod mHttpMethod = null;
        if (httpMethod.equals(GET)) {
            mHttpMethod = HttpNet.HttpMethod.METHOD_GET;
        } else if (httpMethod.equals(POST)) {
            mHttpMethod = HttpNet.HttpMethod.METHOD_POST;
        }

        StringUtil.isEmpty(host);
        if (StringUtil.isEmpty(urlPath)) {
            throw new JSApplicationIllegalArgumentException("Could not null url !");
        }

        // Default courier headers; JS headers merged next override matching keys.
        final HashMap<String, String> mHeadMap = buildHeader();

        //获取key Iterator
        if (headerMap != null) {
            ReadableMapKeySetIterator iterator = headerMap.keySetIterator();
            while (iterator.hasNextKey()) {

                String key = iterator.nextKey();

                // The first non-string header value throws.
                switch (headerMap.getType(key)) {
                    case Null:
                        throw new JSApplicationIllegalArgumentException("headers could not null !");

                    case Boolean:
                        throw new JSApplicationIllegalArgumentException("headers could not boolean !");

                    case Number:
                        throw new JSApplicationIllegalArgumentException("headers could not number !");

                    case String:
                        mHeadMap.put(key, headerMap.getString(key));
                        break;
                    case Map:

                        throw new JSApplicationIllegalArgumentException("headers could not Map !");

                    case Array:
                        throw new JSApplicationIllegalArgumentException("headers could not Array !");
                }

            }
        }

        /**
         * 此处防止请求参数为空，如果有需改，改这里。
         */
        if (bodyParams == null) {
            throw new JSApplicationIllegalArgumentException("bodyMap could not null !");
        }

        //组装请求头
        if (headerMap == null || !headerMap.hasKey(TOKEN)) {
            // Fresh token unless the caller sent one.
            mHeadMap.put(TOKEN, TokenManager.getToken());
        }

        //组装body参数
        final HashMap<String, Object> mBodyParam = bodyParams.toHashMap();
        try {

            // For example, a first call with connectTime 15 and no stored entry uses 15. Once
            // increaseConnectTime has stored a value for this urlPath, later calls use that value
            // whenever it is above 0.
            int connTime = connectTime == null ? 0 : connectTime;
            if (DynTimeoutBean.timeContainer.containsKey(urlPath)) {
                int timeOut = DynTimeoutBean.getConnectTime(urlPath);
                if (timeOut > 0) {
                    connTime = timeOut;
                }
            }
            ComRequestConfig config = new ComRequestConfig()
                    .setConnectTimeOut(connTime)
                    .setHost(host)
                    .setHeaders(mHeadMap)
                    .setBodyParam(mBodyParam)
                    .setJsonConvert(new PDJsonConvertImpl())
                    .setRequestType(0)
                    .setUrl(urlPath);
            // Logs the timeout actually chosen, which may differ from the caller's connectTime.
            BusinessLogUtils.d("SFHttpRequestModule-----\n url: %s\n connectTime: %d s\n ",
                    urlPath, connTime);

            // A copy is needed because connTime is reassigned above and so cannot be captured by
            // the anonymous callback; it hands onFailed the timeout this attempt used.
            final int finalConnTime = connTime;
            ComRequestManager.sendHttpRequest(config,
                    mHttpMethod, new ICallBack() {
                        @Override
                        public void onSuccess(int statusCode, String body) {
                            // Any success removes the stored entry, so the next call for this
                            // urlPath goes back to the caller's own timeout.
                            DynTimeoutBean.remove(urlPath);
                            mPromise.resolve(body);
                        }

                        @Override
                        public void onFailed(int code, String errCode, String errMsg) {
                            // Only the errCode strings 11, 12 and 13, compared ignoring case, grow
                            // the stored timeout, starting from the value this attempt used. Other
                            // failures leave it as it is, and the promise is rejected in every
                            // case.
                            if("11".equalsIgnoreCase(errCode) || "12".equalsIgnoreCase(errCode) || "13".equalsIgnoreCase(errCode)) {
                                DynTimeoutBean.increaseConnectTime(urlPath, finalConnTime);
                            }
                            mPromise.reject(errCode, errMsg);
                        }
                    });
        } catch (NullPointerException e) {

            // Only synchronous NullPointerExceptions from building or dispatching the request are
            // converted here.
            DigitalplatformLogUtils.e(e);
            throw new JSApplicationIllegalArgumentException("init error!");
        }
    }

    /**
     * 发起请求 带缓存
     *
     * @param httpMethod  请求方式
     * @param host        域名key
     * @param urlPath     路径地址
     * @param cache       缓存时长
     * @param headerMap   请求头
     * @param bodyParams  请求参数
     * @param connTimeout 连接超时时间
     * @param mPromise    当前请求的promise 在成功的时候返回结果
     */
    @ReactMethod
    void sendCourierHttpRequestCache(final String httpMethod,
                                     final String host,
                                     final String urlPath,
                                     final String cache,
                                     final ReadableMap headerMap,
                                     final ReadableMap bodyParams,
                                     final Integer connTimeout, final Promise mPromise) {

        // The cache time arrives from JS as a string and is parsed as a decimal long; for example,
        // 3600 becomes 3600L, and null or abc throws NumberFormatException. The catch also covers
        // the delegated call, so any exception thrown there, including its own argument checks,
        // comes out with the cacheTime message.
        try {
            long cacheLong = Long.valueOf(cache).longValue();
            // Resolves to the non-exported overload that takes a long cache, because the fourth
            // argument is a long.
            this.sendCourierHttpRequest(httpMethod,
                    host,
                    urlPath,
                    cacheLong,
                    headerMap,
                    bodyParams,
                    connTimeout, mPromise);
        } catch (Exception e) {
            throw new JSApplicationIllegalArgumentException("cacheTime could not long !");
        }

    }

    /**
     * 发起请求 带缓存
     *
     * @param httpMethod  请求方式
     * @param host        域名key
     * @param urlPath     路径地址
     * @param cache       缓存时长
     * @param headerMap   请求头
     * @param bodyParams  请求参数
     * @param connTimeout 连接超时时间
     * @param mPromise    当前请求的promise 在成功的时候返回结果
     */
    void sendCourierHttpRequest(final String httpMethod,
                                final String host,
                                final String urlPath,
                                long cache,
                                final ReadableMap headerMap,
                                final ReadableMap bodyParams,
                                final Integer connTimeout, final Promise mPromise) {
        // Reached from sendCourierHttpRequestCache; the same as the exported courier variant plus
        // a cache time.
        AsyncLogTest.d("SFHttpRequestModule-----sendCourierHttpRequest()-----start");
        // A missing token rejects the promise and returns before the cache time is even clamped.
        if (TextUtils.isEmpty(TokenManager.getToken())) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---sendCourierHttpRequest()---token is null, urlPath = %s", urlPath);
            mPromise.reject("token is null", "token is null");
            return;
        }
        if (StringUtil.isEmpty(httpMethod)) {
            throw new JSApplicationIllegalArgumentException("Could not null string with httpMethod ");
        }
        if (!REQUEST_METHOD.contains(httpMethod)) {
            throw new JSApplicationIllegalArgumentException("httpMethod only set GET or POST ");
        }

        // Non-null after this chain, because the whitelist admits only the two handled values.
        HttpNet.HttpMethod mHttpMethod = null;
        if (httpMethod.equals(GET)) {
            mHttpMethod = HttpNet.HttpMethod.METHOD_GET;
        } else if (httpMethod.equals(POST)) {
            mHttpMethod = HttpNet.HttpMethod.METHOD_POST;
        }

        StringUtil.isEmpty(host);

        // An empty host is allowed; urlPath is required.
        if (StringUtil.isEmpty(urlPath)) {
            throw new JSApplicationIllegalArgumentException("Could not null url !");
        }
        /**
         * 此处防止缓存值不正确
         */
        if (cache <= 0) {
            // For example, a parsed value of -1 or 0 is logged and sent as 0.
            DigitalplatformLogUtils.d("SFHttpRequestModule---sendCourierHttpRequest()---cache = %d, url = %s", cache, urlPath);
            cache = 0;
        }

        // Defaults first; caller headers override them.
        final HashMap<String, String> mHeadMap = buildHeader();

        //获取key Iterator
        if (headerMap != null) {
            // A null headerMap skips the merge.
            ReadableMapKeySetIterator iterator = headerMap.keySetIterator();
            while (iterator.hasNextKey()) {

                String key = iterator.nextKey();

                // Non-string header values throw.
                switch (headerMap.getType(key)) {
                    case Null:
                        throw new JSApplicationIllegalArgumentException("headers could not null !");

                    case Boolean:
                        throw new JSApplicationIllegalArgumentException("headers could not boolean !");

                    case Number:
                        throw new JSApplicationIllegalArgumentException("headers could not number !");

                    case String:
                        mHeadMap.put(key, headerMap.getString(key));
                        break;
                    case Map:

                        throw new JSApplicationIllegalArgumentException("headers could not Map !");

                    case Array:
                        throw new JSApplicationIllegalArgumentException("headers could not Array !");
                }

            }
        }

        /**
         * 此处防止请求参数为空，如果有需改，改这里。
         */
        if (bodyParams == null) {
            // Checked after headers are merged.
            throw new JSApplicationIllegalArgumentException("bodyMap could not null !");
        }

        //组装请求头
        if (headerMap == null || !headerMap.hasKey(TOKEN)) {
            // Re-puts a fresh token unless JS provided its own.
            mHeadMap.put(TOKEN, TokenManager.getToken());
        }

        //组装body参数
        final HashMap<String, Object> mBodyParam = bodyParams.toHashMap();
        try {
            // Unlike the other courier variants, this config carries the clamped cache time.
            ComRequestManager.sendHttpRequest(new ComRequestConfig()
                            .setConnectTimeOut(connTimeout)
                            .setHost(host)
                            .setCacheTime(cache)
                            .setHeaders(mHeadMap)
                            .setBodyParam(mBodyParam)
                            .setJsonConvert(new PDJsonConvertImpl())
                            .setRequestType(0)
                            .setUrl(urlPath),
                    mHttpMethod, new ICallBack() {
                        @Override
                        public void onSuccess(int statusCode, String body) {
                            mPromise.resolve(body);
                        }

                        @Override
                        public void onFailed(int code, String errCode, String errMsg) {
                            mPromise.reject(errCode, errMsg);
                        }
                    });
        } catch (NullPointerException e) {

            // Only synchronous NullPointerExceptions are converted into an init error.
            DigitalplatformLogUtils.e(e);
            throw new JSApplicationIllegalArgumentException("init error!");
        }
    }

    /**
     * Exported courier variant that also sends a host key taken from hostParams; it validates,
     * merges headers and dispatches like sendCourierHttpRequest.
     */
    @ReactMethod
    void sendCourierHttpRequestExtra(final String httpMethod,
                                     final String host,
                                     final String urlPath,
                                     final ReadableMap hostParams,
                                     final ReadableMap headerMap,
                                     final ReadableMap bodyParams,
                                     final Integer connTimeout, final Promise mPromise) {
        DigitalplatformLogUtils.d("SFHttpRequestModule-----1-----sendCourierHttpRequest()-----start");
        // Rejects and returns when no token is stored, before any other check.
        if (TextUtils.isEmpty(TokenManager.getToken())) {
            DigitalplatformLogUtils.d("SFHttpRequestModule-----1-----sendCourierHttpRequest()---token is null, urlPath = %s", urlPath);
            mPromise.reject("token is null", "token is null");
            return;
        }
        if (StringUtil.isEmpty(httpMethod)) {
            throw new JSApplicationIllegalArgumentException("Could not null string with httpMethod ");
        }

        // Same case-sensitive GET/POST whitelist as the other methods.
        if (!REQUEST_METHOD.contains(httpMethod)) {
            throw new JSApplicationIllegalArgumentException("httpMethod only set GET or POST ");
        }

        HttpNet.HttpMethod mHttpMethod = null;
        if (httpMethod.equals(GET)) {

            mHttpMethod = HttpNet.HttpMethod.METHOD_GET;

        } else if (httpMethod.equals(POST)) {

            mHttpMethod = HttpNet.HttpMethod.METHOD_POST;

        }

        // An empty host is not rejected.
        StringUtil.isEmpty(host);
        if (StringUtil.isEmpty(urlPath)) {
            throw new JSApplicationIllegalArgumentException("Could not null url !");
        }

        // Courier defaults; JS headers override matching keys.
        final HashMap<String, String> mHeadMap = buildHeader();

        //获取key Iterator
        if (headerMap != null) {
            ReadableMapKeySetIterator iterator = headerMap.keySetIterator();
            while (iterator.hasNextKey()) {

                String key = iterator.nextKey();

                // Only string header values are accepted.
                switch (headerMap.getType(key)) {
                    case Null:
                        throw new JSApplicationIllegalArgumentException("headers could not null !");

                    case Boolean:
                        throw new JSApplicationIllegalArgumentException("headers could not boolean !");

                    case Number:
                        throw new JSApplicationIllegalArgumentException("headers could not number !");

                    case String:
                        mHeadMap.put(key, headerMap.getString(key));
                        break;
                    case Map:

                        throw new JSApplicationIllegalArgumentException("headers could not Map !");

                    case Array:
                        throw new JSApplicationIllegalArgumentException("headers could not Array !");
                }

            }
        }

        /**
         * 此处防止请求参数为空，如果有需改，改这里。
         */
        if (bodyParams == null) {
            throw new JSApplicationIllegalArgumentException("bodyMap could not null !");
        }

        //组装请求头
        if (headerMap == null || !headerMap.hasKey(TOKEN)) {
            // A caller-supplied token wins; otherwise a fresh one is stored.
            mHeadMap.put(TOKEN, TokenManager.getToken());
        }

        // A missing key or a null hostParams gives an empty string, so setHostKey never receives
        // null from this line.
        String hostKey = (hostParams != null && hostParams.hasKey(HOST_KEY)) ? hostParams.getString(HOST_KEY) : "";

        //组装body参数
        final HashMap<String, Object> mBodyParam = bodyParams.toHashMap();
        try {
            // Both the host key and the host go into the config, together with the usual timeout,
            // headers, body and url.
            ComRequestManager.sendHttpRequest(new ComRequestConfig()
                            .setConnectTimeOut(connTimeout)
                            .setHostKey(hostKey)
                            .setHost(host)
                            .setHeaders(mHeadMap)
                            .setBodyParam(mBodyParam)
                            .setJsonConvert(new PDJsonConvertImpl())
                            .setRequestType(0)
                            .setUrl(urlPath),
                    mHttpMethod, new ICallBack() {
                        @Override
                        public void onSuccess(int statusCode, String body) {
                            // Resolves with the response body string.
                            mPromise.resolve(body);
                        }

                        @Override
                        public void onFailed(int code, String errCode, String errMsg) {
                            // Rejects with errCode and errMsg.
                            mPromise.reject(errCode, errMsg);
                        }
                    });
        } catch (NullPointerException e) {

            DigitalplatformLogUtils.e(e);
            throw new JSApplicationIllegalArgumentException("init error!");
        }
    }

    /**
     * Returns a new map on every call, holding the defaults each courier request starts from;
     * callers merge JS headers over it, so any default can be overridden per request.
     */
    private static HashMap<String, String> buildHeader() {
        HashMap<String, String> mHeadMap = new HashMap<>();
        // The bean is dereferenced below for latitude and longitude, so getLocationBean must not
        // return null, or buildHeader throws NullPointerException.
        CourierLocationBean locationBean = CourierLocationManager.getInstance().getLocationBean();
        // The ehead value is produced by LocationParamsBean from the same location bean as the
        // lat/lng headers.
        mHeadMap.put(SGS_EHEAD, LocationParamsBean.getDefaultLocationBean(locationBean));
        // A new UUID on each call, so each request carries its own msgid unless JS supplies one;
        // the queued variant reads it back for addTask.
        mHeadMap.put(MSGID, IDUtils.getUUID());
        mHeadMap.put(VERSION, "1.0");
        // Read at header-build time; the synchronous courier methods store a fresh read again
        // after the merge when the caller sent no token.
        mHeadMap.put(TOKEN, TokenManager.getToken());
        mHeadMap.put(APPID, "next");
        mHeadMap.put(SGS_LAT, locationBean.getLatitude());
        mHeadMap.put(SGS_LNG, locationBean.getLongitude());
        mHeadMap.put(ACCEPT, "application/json");
        mHeadMap.put(CONTENT_TYPE, "application/json");
        return mHeadMap;
    }

    /**
     * Same defaults as buildHeader, except that source=next takes the place of the ehead location
     * entry; used by the upload methods.
     */
    private static HashMap<String, String> buildPhotoHeader() {
        HashMap<String, String> mHeadMap = new HashMap<>();
        // Dereferenced for latitude and longitude, so a null location bean throws here.
        CourierLocationBean locationBean = CourierLocationManager.getInstance().getLocationBean();
        mHeadMap.put(SOURCE, "next");
        mHeadMap.put(MSGID, IDUtils.getUUID());
        mHeadMap.put(VERSION, "1.0");
        mHeadMap.put(TOKEN, TokenManager.getToken());
        mHeadMap.put(APPID, "next");
        mHeadMap.put(SGS_LAT, locationBean.getLatitude());
        mHeadMap.put(SGS_LNG, locationBean.getLongitude());
        mHeadMap.put(ACCEPT, "application/json");
        mHeadMap.put(CONTENT_TYPE, "application/json");
        return mHeadMap;
    }


    /**
     * 发起上传文件请求
     *
     * @param hostKey     网络请求的hostkey
     * @param host        域名key
     * @param urlPath     路径地址
     * @param headerMap   请求头
     * @param formParams  请求参数: 多个文件合一起上传
     * @param paramsBean  上传配置参数
     * @param mPromise    当前请求的promise 在成功的时候返回结果
     *                    <p>
     *                    paramsBean         uploadFilePath  文件地址
     *                    uploadFilePaths  多个文件地址
     *                    isWriteCache    是否写缓存
     *                    isReadCacheIfFailed 接口调用失败是否读取缓存
     *                    onlyLoadCache 是否取缓存。不进行网络请求
     *                    defaultCacheFile  默认缓存文件名
     *                    connectTimeOut  连接超时时间
     *                    readTimeOut  读取超时时间
     *                    writeTimeOut  写数据超时时间
     *                    isIgnoreFallback   是否忽略app挂掉异常
     *                    cacheTime 缓存时长
     */
    @ReactMethod
    void uploadHttpRequest(final String hostKey,
                           final String host,
                           final String urlPath,
                           final ReadableMap headerMap,
                           final ReadableMap formParams,
                           final ReadableMap paramsBean,
                           final Promise mPromise) {

        // Multipart upload. It checks the token, then paramsBean, urlPath and formParams (a null
        // headerMap is allowed), reroutes matching paths to uploadOcrRequest, reads the
        // write-cache flag, merges headers, adds file parts to the form map and calls
        // ComRequestManager.uploadHttpRequest.
        if (TextUtils.isEmpty(TokenManager.getToken())) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---token is null, urlPath = %s", urlPath);
            mPromise.reject("token is null", "token is null");
            return;
        }
        /**
         *防止参数为空
         */
        if (paramsBean == null) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---paramsBean is null");
            throw new JSApplicationIllegalArgumentException("paramsBean could not null !");
        } else if (StringUtil.isEmpty(urlPath)) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---urlPath is null");
            throw new JSApplicationIllegalArgumentException(" urlPath could not null !");
        } else {
            // The logging here is wrapped so that an exception while logging is itself logged and
            // does not stop the upload.
            try {
                DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---urlPath = %s", urlPath);
            } catch (Exception e) {
                DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---getUrlPath---exception = %s",
                        e.getMessage());
            }
        }
        // A null headerMap is only logged; the upload continues with buildPhotoHeader defaults.
        if (headerMap == null) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---headers is null");
        }
        if (formParams == null) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---formParams is null");
            throw new JSApplicationIllegalArgumentException("formParams could not null !");
        }
        // Any urlPath containing this segment is handled by uploadOcrRequest with the same promise
        // instead. That method repeats the token and null checks and reads only uploadFilePath,
        // not uploadFilePaths.
        if (urlPath.contains("/img/sgs-exp/upload")) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---uploadOcrRequest()");
            uploadOcrRequest(hostKey, host, urlPath, headerMap, formParams, paramsBean, mPromise);
            return;
        }

        final HttpConfigParamsBean httpConfigParams = new HttpConfigParamsBean();

        // Only the isWriteCache entry is acted on. When it is present its boolean becomes the
        // write-cache flag; otherwise the bean keeps its initial setting.
        for (int i = 0; i < cacheKey.length; i++) {

            if (paramsBean.hasKey(cacheKey[i]) && "isWriteCache".equals(cacheKey[i])) {

                httpConfigParams.setWriteCache(paramsBean.getBoolean(cacheKey[i]));

            }
        }

        // Photo defaults, with source instead of ehead.
        HashMap<String, String> mHeadMap = buildPhotoHeader();

        //获取key Iterator
        if (headerMap != null) {
            ReadableMapKeySetIterator iterator = headerMap.keySetIterator();
            while (iterator.hasNextKey()) {

                String key = iterator.nextKey();

                // A non-string header value throws before any file is touched.
                switch (headerMap.getType(key)) {
                    case Null:
                        throw new JSApplicationIllegalArgumentException("headers could not null !");

                    case Boolean:
                        throw new JSApplicationIllegalArgumentException("headers could not boolean !");

                    case Number:
                        throw new JSApplicationIllegalArgumentException("headers could not number !");

                    case String:
                        mHeadMap.put(key, headerMap.getString(key));
                        break;
                    case Map:

                        throw new JSApplicationIllegalArgumentException("headers could not Map !");

                    case Array:
                        throw new JSApplicationIllegalArgumentException("headers could not Array !");
                }

            }
            // Only whether the caller's token is non-empty is logged, never its value.
            boolean bHasKey = headerMap.hasKey(TOKEN);
            if (bHasKey) {
                try {
                    DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---token is set: %b",
                            !TextUtils.isEmpty(headerMap.getString(TOKEN)));
                } catch (Exception e) {
                    DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---token---exception = %s",
                            e.getMessage());
                }
            }

            //组装请求头
            if (!bHasKey) {
                // Without a caller token, the token from buildPhotoHeader is replaced by a fresh
                // read. When headerMap is null this whole block is skipped and buildPhotoHeader's
                // token stays.
                mHeadMap.put(TOKEN, TokenManager.getToken());
            }

        }

        //组装body参数
        final HashMap<String, Object> mBodyParam = formParams.toHashMap();
        // The file part is added even when the file does not exist; existence only changes what is
        // logged. A null path would reach new File and throw NullPointerException outside the
        // request try.
        if (paramsBean.hasKey(UPLOAD_FILE_PATH)) {
            String uploadFilePath = paramsBean.getString(UPLOAD_FILE_PATH);
            if (TextUtils.isEmpty(uploadFilePath)) {
                DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---uploadFilePath is null");
            } else {
                DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---uploadFilePath = %s", uploadFilePath);
            }
            File file = new File(uploadFilePath);
            if (!file.exists()) {
                DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---图片不存在");
            } else {
                try {
                    DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---file.size = %d", file.length());
                } catch (Exception e) {
                    DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---file.size---exception = %s",
                            e.getMessage());
                }
            }
            // The part takes the path plus the file's own name; for example, /sdcard/a/sign.jpg
            // gives name sign.jpg under field signImage.
            HttpTaskFilePart httpTaskFilePart = new HttpTaskFilePart(uploadFilePath, file.getName());
            mBodyParam.put(IMAGE, httpTaskFilePart);
        }

        // Each String entry becomes a file part under its own key, and non-string values are
        // skipped. Parts share the map with formParams, so a shared key replaces the earlier
        // value; for example, {signImage: '/b.jpg'} here overrides uploadFilePath's part.
        if (paramsBean.hasKey(UPLOAD_FILE_PATHS)) {
            ReadableMap readableMap = paramsBean.getMap(UPLOAD_FILE_PATHS);
            if (readableMap != null) {
                HashMap map = readableMap.toHashMap();
                if (map != null) {
                    Iterator it = map.entrySet().iterator();

                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        // Missing files are logged but still added as parts, just as in the
                        // single-file case.
                        if (value instanceof String) {
                            File file = new File((String) value);
                            if (!file.exists()) {
                                DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---图片不存在");
                            } else {
                                try {
                                    DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---file.size = %d", file.length());
                                } catch (Exception e) {
                                    DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---file.size---exception = %s",
                                            e.getMessage());
                                }
                            }
                            HttpTaskFilePart httpTaskFilePart = new HttpTaskFilePart((String) value, file.getName());
                            mBodyParam.put((String) key, httpTaskFilePart);
                        }
                    }
                }
            }
        }
        // Logs only map sizes, not header or body contents.
        DigitalplatformLogUtils.d("uploadHttpRequest heard params size %d body params size %d ", mHeadMap.size(), mBodyParam.size());

        try {
            DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---文件上传");

            // Neither a timeout nor a cache time is set here; the write-cache flag travels
            // separately in httpConfigParams.
            ComRequestConfig config = new ComRequestConfig();
            config.setRequestType(0);
            config.setJsonConvert(new PDJsonConvertImpl());
            config.setHost(host);
            config.setUrl(urlPath);
            config.setHeaders(mHeadMap);


            // hostKey is passed as its own argument, while host, url and headers ride in config;
            // the callbacks settle the promise as in the other methods.
            ComRequestManager.uploadHttpRequest(hostKey,
                    mBodyParam,
                    new ICallBack() {
                        @Override
                        public void onSuccess(int statusCode, String body) {
                            mPromise.resolve(body);
                        }

                        @Override
                        public void onFailed(int code, String errCode, String errMsg) {
                            mPromise.reject(errCode, errMsg);
                        }
                    },
                    httpConfigParams, config);

        } catch (NullPointerException e) {

            // Only a synchronous NullPointerException is caught; its message is logged and an init
            // error is thrown.
            DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---文件上传---exception = %s",
                    e.getMessage());
            throw new JSApplicationIllegalArgumentException("init error!");
        }
    }

    /**
     * 发起异步上传文件请求
     *
     * @param hostKey     网络请求的hostkey
     * @param host        域名key
     * @param urlPath     路径地址
     * @param headerMap   请求头
     * @param formParams  请求参数: 多个文件合一起上传
     * @param paramsBean  上传配置参数
     * @param mPromise    当前请求的promise 任务加入后返回结果
     *                    <p>
     *                    paramsBean         uploadFilePath  文件地址
     *                    uploadFilePaths  多个文件地址
     *                    isWriteCache    是否写缓存
     *                    isReadCacheIfFailed 接口调用失败是否读取缓存
     *                    onlyLoadCache 是否取缓存。不进行网络请求
     *                    defaultCacheFile  默认缓存文件名
     *                    connectTimeOut  连接超时时间
     *                    readTimeOut  读取超时时间
     *                    writeTimeOut  写数据超时时间
     *                    isIgnoreFallback   是否忽略app挂掉异常
     *                    cacheTime 缓存时长
     */
    @ReactMethod
    void uploadHttpRequestASYNC(final String hostKey,
                                final String host,
                                final String urlPath,
                                final ReadableMap headerMap,
                                final ReadableMap formParams,
                                final ReadableMap paramsBean,
                                final Promise mPromise) {
        /**
         *防止参数为空
         */
        if (paramsBean == null) {
            // Queued counterpart of uploadHttpRequest: the same argument checks and header merge,
            // but no token check of its own. It records file paths instead of file parts, so the
            // whole request can be stored as JSON and queued.
            DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---paramsBean is null");
            throw new JSApplicationIllegalArgumentException("paramsBean could not null !");
        } else if (StringUtil.isEmpty(urlPath)) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---urlPath is null");
            throw new JSApplicationIllegalArgumentException(" urlPath could not null !");
        } else {
            try {
                DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---urlPath = %s", urlPath);
            } catch (Exception e) {
                DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---getUrlPath---exception = %s",
                        e.getMessage());
            }
        }

        // A null headerMap is allowed; only the defaults are then sent.
        if (headerMap == null) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---headers is null");
        }
        if (formParams == null) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---formParams is null");
            throw new JSApplicationIllegalArgumentException("formParams could not null !");
        }
        // Matching paths are still sent synchronously through uploadOcrRequest, so the promise
        // settles with the server response rather than with true.
        if (urlPath.contains("/img/sgs-exp/upload")) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---uploadOcrRequest()");
            uploadOcrRequest(hostKey, host, urlPath, headerMap, formParams, paramsBean, mPromise);
            return;
        }

        final HttpConfigParamsBean httpConfigParams = new HttpConfigParamsBean();

        // Reads the isWriteCache flag as in the synchronous upload.
        for (int i = 0; i < cacheKey.length; i++) {

            if (paramsBean.hasKey(cacheKey[i]) && "isWriteCache".equals(cacheKey[i])) {

                httpConfigParams.setWriteCache(paramsBean.getBoolean(cacheKey[i]));

            }
        }

        // Photo defaults; JS headers override matching keys.
        HashMap<String, String> mHeadMap = buildPhotoHeader();

        //获取key Iterator
        if (headerMap != null) {
            ReadableMapKeySetIterator iterator = headerMap.keySetIterator();
            while (iterator.hasNextKey()) {

                String key = iterator.nextKey();

                switch (headerMap.getType(key)) {
                    case Null:
                        throw new JSApplicationIllegalArgumentException("headers could not null !");

                    case Boolean:
                        throw new JSApplicationIllegalArgumentException("headers could not boolean !");

                    case Number:
                        throw new JSApplicationIllegalArgumentException("headers could not number !");

                    case String:
                        mHeadMap.put(key, headerMap.getString(key));
                        break;
                    case Map:

                        throw new JSApplicationIllegalArgumentException("headers could not Map !");

                    case Array:
                        throw new JSApplicationIllegalArgumentException("headers could not Array !");
                }

            }
            // Logs only whether a caller token is present and non-empty.
            boolean bHasKey = headerMap.hasKey(TOKEN);
            if (bHasKey) {
                try {
                    DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---token is set: %b",
                            !TextUtils.isEmpty(headerMap.getString(TOKEN)));
                } catch (Exception e) {
                    DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---token---exception = %s",
                            e.getMessage());
                }
            }

            //组装请求头
            if (!bHasKey) {
                // A fresh token is stored only when headerMap exists and lacks one.
                mHeadMap.put(TOKEN, TokenManager.getToken());
            }

        }

        //组装body参数
        final HashMap<String, Object> mBodyParam = formParams.toHashMap();
        // Holds plain path strings keyed like the synchronous upload: signImage for
        // uploadFilePath, and the map's own keys for uploadFilePaths. Keeping them apart from
        // mBodyParam lets each map be serialized on its own.
        final HashMap<String, Object> filePathParams = new HashMap<>();
        if (paramsBean.hasKey(UPLOAD_FILE_PATH)) {
            String uploadFilePath = paramsBean.getString(UPLOAD_FILE_PATH);
            if (TextUtils.isEmpty(uploadFilePath)) {
                DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---uploadFilePath is null");
            } else {
                DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---uploadFilePath = %s", uploadFilePath);
            }
            // A missing file is only logged; its path is still recorded for the task.
            File file = new File(uploadFilePath);
            if (!file.exists()) {
                DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---图片不存在");
            } else {
                try {
                    DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---file.size = %d", file.length());
                } catch (Exception e) {
                    DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---file.size---exception = %s",
                            e.getMessage());
                }
            }
            // 异步传文件路径
            filePathParams.put(IMAGE, uploadFilePath);

        }

        if (paramsBean.hasKey(UPLOAD_FILE_PATHS)) {
            ReadableMap readableMap = paramsBean.getMap(UPLOAD_FILE_PATHS);
            if (readableMap != null) {
                HashMap map = readableMap.toHashMap();
                if (map != null) {
                    Iterator it = map.entrySet().iterator();

                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        // Non-string entries are skipped; missing files are logged and still
                        // recorded.
                        if (value instanceof String) {
                            File file = new File((String) value);
                            if (!file.exists()) {
                                DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---图片不存在");
                            } else {
                                try {
                                    DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---file.size = %d", file.length());
                                } catch (Exception e) {
                                    DigitalplatformLogUtils.d("SFHttpRequestModule---uploadHttpRequest()---file.size---exception = %s",
                                            e.getMessage());
                                }
                            }
                            // 异步传文件路径
                            filePathParams.put((String) key, (String) value);
                        }
                    }
                }
            }
        }
        // Form fields and file paths are serialized into separate JSON strings, so a file-path key
        // does not replace a form field here as it does in the synchronous upload.
        String headMapJson = JSON.toJSONString(mHeadMap);
        String bodyParamJson = JSON.toJSONString(mBodyParam);
        String filePathParamsJson = JSON.toJSONString(filePathParams);
        AsyncLogTest.d("SFHttpRequestModule-----" +
                        "uploadHttpRequestASYNC()-----%s\n ", "type: " + 0
                + "\nhostKey: " + hostKey
                + "\nhost: " + host
                + "\nheadersMapJson: " + headMapJson
                + "\nformParamsJson: " + filePathParamsJson
                + "\nurl: " + urlPath
                + "\nconnTime: " + 0
                + "\nuserName: " + UserInfoManager.getInstance().getUsername());
        // Resolved before addTask is called, so JS receives true even if queuing then throws.
        mPromise.resolve(true);
        // Connect time is fixed at 0 for queued uploads, and both hostKey and host are passed. The
        // msgid argument comes from the same header map that is serialized above.
        SFASyncManager.getInstance().addTask(1,
                mHeadMap.get(MSGID),
                hostKey,
                host,
                0,
                headMapJson,
                bodyParamJson,
                filePathParamsJson,
                UserInfoManager.getInstance().getUsername(),
                urlPath, 1,
                3);
    }

    /**
     * 发起上传文件请求，文件内容作为请求体
     *
     * @param hostKey       网络请求的hostkey
     * @param host          域名key
     * @param urlPath       路径地址
     * @param headerMap     请求头
     * @param formParams    请求参数
     * @param paramsBean    上传配置参数
     * @param mPromise      当前请求的promise 在成功的时候返回结果
     *                      <p>
     *                      paramsBean         uploadFilePath  文件地址
     *                      isWriteCache    是否写缓存
     *                      isReadCacheIfFailed 接口调用失败是否读取缓存
     *                      onlyLoadCache 是否取缓存。不进行网络请求
     *                      defaultCacheFile  默认缓存文件名
     *                      connectTimeOut  连接超时时间
     *                      readTimeOut  读取超时时间
     *                      writeTimeOut  写数据超时时间
     *                      isIgnoreFallback   是否忽略app挂掉异常
     *                      cacheTime 缓存时长
     */
    @ReactMethod
    void uploadOcrRequest(final String hostKey,
                          final String host,
                          final String urlPath,
                          final ReadableMap headerMap,
                          final ReadableMap formParams,
                          final ReadableMap paramsBean,
                          final Promise mPromise) {

        // Also exported on its own. It posts the file at uploadFilePath as the raw request body
        // rather than as a multipart part, after token and argument checks that mirror
        // uploadHttpRequest.
        if (TextUtils.isEmpty(TokenManager.getToken())) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---uploadOcrRequest()---token is null, urlPath = %s", urlPath);
            mPromise.reject("token is null", "token is null");
            return;
        }

        /**
         *防止参数为空
         */
        if (paramsBean == null) {
            // paramsBean and urlPath are validated even when this method is reached through the
            // upload reroute, where they were already checked.
            DigitalplatformLogUtils.d("SFHttpRequestModule---uploadOcrRequest()---paramsBean is null");
            throw new JSApplicationIllegalArgumentException("paramsBean could not null !");
        } else if (StringUtil.isEmpty(urlPath)) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---uploadOcrRequest()---urlPath is null");
            throw new JSApplicationIllegalArgumentException(" urlPath could not null !");
        }
        if (headerMap == null) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---uploadOcrRequest()---headers is null");
        }
        // formParams must be non-null or the call throws.
        if (formParams == null) {
            DigitalplatformLogUtils.d("SFHttpRequestModule---uploadOcrRequest()---formParams is null");
            throw new JSApplicationIllegalArgumentException("formParams could not null !");
        }

        final HttpConfigParamsBean httpConfigParams = new HttpConfigParamsBean();

        // The write-cache flag is read from paramsBean in the same way as in the multipart
        // uploads.
        for (int i = 0; i < cacheKey.length; i++) {
            if (paramsBean.hasKey(cacheKey[i]) && "isWriteCache".equals(cacheKey[i])) {
                httpConfigParams.setWriteCache(paramsBean.getBoolean(cacheKey[i]));
            }
        }

        // source is replaced with sgs-exp, and a mixed-case Content-Type with a charset is added
        // beside the lower-case content-type default; JS headers can still override either key.
        HashMap<String, String> mHeadMap = buildPhotoHeader();
        mHeadMap.put(SOURCE, "sgs-exp");
        mHeadMap.put("Content-Type", "application/json; charset=utf-8");

        //获取key Iterator
        if (headerMap != null) {
            ReadableMapKeySetIterator iterator = headerMap.keySetIterator();
            while (iterator.hasNextKey()) {

                String key = iterator.nextKey();

                // Non-string header values throw before the file is read.
                switch (headerMap.getType(key)) {
                    case Null:
                        throw new JSApplicationIllegalArgumentException("headers could not null !");

                    case Boolean:
                        throw new JSApplicationIllegalArgumentException("headers could not boolean !");

                    case Number:
                        throw new JSApplicationIllegalArgumentException("headers could not number !");

                    case String:
                        mHeadMap.put(key, headerMap.getString(key));
                        break;
                    case Map:

                        throw new JSApplicationIllegalArgumentException("headers could not Map !");

                    case Array:
                        throw new JSApplicationIllegalArgumentException("headers could not Array !");
                }

            }

            //组装请求头
            if (!headerMap.hasKey(TOKEN)) {
                // With a null headerMap this is skipped and buildPhotoHeader's token is kept.
                mHeadMap.put(TOKEN, TokenManager.getToken());
            }

        }

        //组装body参数
        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Without uploadFilePath nothing is sent, and the promise is neither resolved nor
        // rejected.
        if (paramsBean.hasKey(UPLOAD_FILE_PATH)) {
            FileInputStream inputStream = null;
            try {
                // A missing or unreadable file throws here and is caught below, which rejects the
                // promise with upload error.
                inputStream = new FileInputStream(new File(paramsBean.getString(UPLOAD_FILE_PATH)));
                // Copies the file in 4 KB chunks until read returns -1; for example, a 10,000-byte
                // file is read as 4096, 4096 and then 1808 bytes.
                byte[] mBuffer = new byte[1024 * 4];
                int n = 0;
                while ((n = inputStream.read(mBuffer)) != -1) {
                    outputStream.write(mBuffer, 0, n);
                }
                try {
                    // Logs the number of bytes collected, which is the size of the body about to
                    // be posted.
                    DigitalplatformLogUtils.d("SFHttpRequestModule---uploadOcrRequest()---fileSize = %d", outputStream.size());
                } catch (Exception e) {
                    DigitalplatformLogUtils.d("SFHttpRequestModule---uploadOcrRequest()---fileSize---exception = %s", e.getMessage());
                }
                ComRequestConfig config = new ComRequestConfig();
                config.setHost(host);
                config.setUrl(urlPath);
                config.setHeaders(mHeadMap);
                // toByteArray returns a copy, so closing the stream in the finally block does not
                // affect the body already handed to the config.
                config.setBodyParam(outputStream.toByteArray());
                config.setJsonConvert(new PDJsonConvertImpl());
                config.setRequestType(0);
                // Always a POST, whatever method JS might expect; the callbacks resolve with the
                // body or reject with errCode and errMsg.
                ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
                    @Override
                    public void onSuccess(int statusCode, String body) {
                        mPromise.resolve(body);
                    }

                    @Override
                    public void onFailed(int code, String errCode, String errMsg) {
                        mPromise.reject(errCode, errMsg);
                    }
                });
            } catch (Exception e) {
                // Unlike the argument checks, failures while reading or dispatching here reject
                // the promise with the exception instead of throwing.
                DigitalplatformLogUtils.e(e, "类图片上传构建内容失败");
                mPromise.reject("upload error", e);
            } finally {
                // Runs after sendPostHttpRequest returns or the error has been handled; both
                // streams are closed without raising further exceptions.
                IOUtils.closeSilently(outputStream);
                IOUtils.closeSilently(inputStream);
            }
        }
    }
}
