/*
 * Collects the settings for one HTTP request in a chainable object: host, url, host key, headers,
 * body, timeouts, cache time, content type, priority, request type and a JSON converter.
 * getBodyParamByte turns the stored body into bytes. Raw bytes take precedence over the key/value
 * map, which HttpUtils.map2bytes encodes. setJsonConvert links the converter both to the shared
 * net config from ComRequestManager and back to this object. Request type starts as
 * REQUEST_TYPE_ZT unless it is changed.
 */
package com.elmelix.unite.business.base;

import android.support.annotation.IntDef;
import android.support.annotation.Nullable;

import com.sf.network.http.engine.HttpNet;
import com.elmelix.unite.business.base.net.IJsonConvert;
import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.business.utils.HttpUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

public class ComRequestConfig {

    private String host;
    private String url;
    private String contentType;

    public String getHostKey() {
        return hostKey;
    }

    public ComRequestConfig setHostKey(String hostKey) {
        this.hostKey = hostKey;
        return this;
    }

    private String hostKey;

    public int getTaskPriority() {
        return taskPriority;
    }

    public ComRequestConfig setTaskPriority(int taskPriority) {
        this.taskPriority = taskPriority;
        return this;
    }

    private int taskPriority;
    private long cacheTime;

    private String version;
    private byte[] bytes;

    private IJsonConvert jsonConvert;

    public @RequestTypeAnno int getRequestType() {
        return requestType;
    }

    /**
     * Only the two RequestType constants pass the RequestTypeAnno lint check.
     */
    public final ComRequestConfig setRequestType(@RequestTypeAnno int requestType) {
        this.requestType = requestType;
        return this;
    }

    private @RequestTypeAnno int requestType = RequestType.REQUEST_TYPE_ZT;

    /**
     * 自定义请求头
     */
    private HashMap<String, String> headers;
    /**
     * 参数
     */
    private HashMap<String, Object> params;

    /**
     * Creates the map on first use, and a repeated key overwrites the earlier value. A later
     * setBodyParam(HashMap) replaces the whole map and drops pairs added here.
     */
    public ComRequestConfig setBodyParam(String key, Object value) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(key, value);
        return this;
    }

    /**
     * Builds the header map on first use in the same way as the body map, and a repeated key
     * replaces the earlier value.
     */
    public ComRequestConfig setHeaders(String key, String value) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(key, value);
        return this;
    }

    public String getHost() {
        return host;
    }

    public ComRequestConfig setHost(String host) {
        this.host = host;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public ComRequestConfig setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getVersion() {
        return version;
    }

    public ComRequestConfig setVersion(String version) {
        this.version = version;
        return this;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public ComRequestConfig setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
        return this;
    }

    /**
     * With GET, a request that has neither bytes nor params yields null. Any other method in that
     * case logs host and url and encodes an empty map instead, so those requests never get a null
     * body from this path.
     */
    public byte[] getBodyParamByte(HttpNet.HttpMethod method) {
        if (method == HttpNet.HttpMethod.METHOD_GET) {
            if (bytes != null) {
                return bytes;
            }
            if (params == null) {
                return null;
            }
            return HttpUtils.map2bytes(params);
        } else {
            if (bytes != null) {
                return bytes;
            }
            if (params == null) {
                BusinessLogUtils.d("ComRequestConfig---getBodyParamByte()---post方式请求体为空===\n" +
                        " host:%s\n" +
                        " url: %s\n", host, url);
                return HttpUtils.map2bytes(new HashMap<String, Object>());
            }
            return HttpUtils.map2bytes(params);
        }
    }

    /**
     * get方式可能进行重写
     */
    @Nullable
    public HashMap<String, Object> getBodyParam() {
        // Returns the field itself, so a caller that edits it changes this config. The result is
        // null if no map was ever set.
        return params;
    }

    public ComRequestConfig setBodyParam(HashMap<String, Object> params) {
        this.params = params;
        return this;
    }

    /**
     * Bytes set here are returned by getBodyParamByte ahead of any params map, for every method.
     */
    public ComRequestConfig setBodyParam(byte[] bytes) {
        this.bytes = bytes;
        return this;
    }


    /**
     * 连接超时时间
     */
    private int connectTimeOut;

    public int getConnTimeout() {
        return connectTimeOut;
    }

    public ComRequestConfig setConnectTimeOut(int connectTimeOut) {
        this.connectTimeOut = connectTimeOut;
        return this;
    }

    /**
     * 读取超时时间
     */
    private int readTimeOut;

    public int getReadTimeOut() {
        return readTimeOut;
    }

    /**
     * Unlike most setters here, this one returns nothing, so it cannot sit in the middle of a
     * chain.
     */
    public void setReadTimeOut(int readTimeOut) {
        this.readTimeOut = readTimeOut;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public ComRequestConfig setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    public String getContentType() {
        return contentType;
    }

    public ComRequestConfig setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public IJsonConvert getJsonConvert() {
        return jsonConvert;
    }

    /**
     * The converter must not be null, because it is used at once.
     */
    public final ComRequestConfig setJsonConvert(IJsonConvert jsonConvert) {
        this.jsonConvert = jsonConvert;
        // The converter gets the net config as it is at this moment, and a reference to this
        // config for later use.
        this.jsonConvert.setNetConfig(ComRequestManager.getNetConfig());
        this.jsonConvert.setComRequestConfig(this);
        return this;
    }

    /**
     * RUNTIME retention keeps the annotation readable through reflection, while IntDef limits the
     * allowed values to 0 and 1.
     */
    @IntDef(value = {RequestType.REQUEST_TYPE_PD, RequestType.REQUEST_TYPE_ZT})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface RequestTypeAnno {
    }

    public static class RequestType {
        /**
         * 普通请求
         */
        public static final int REQUEST_TYPE_PD = 0;
        /**
         * 统一封装请求
         */
        public static final int REQUEST_TYPE_ZT = 1;
    }
}
