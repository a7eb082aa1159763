/*
 * Holds one server reply. The constructor reads the standard envelope fields from a JSONObject and
 * keeps the raw text, which toString returns. Only success is required; every other field becomes
 * an empty string when absent.
 */
package com.sf.network.tcp.request;

import org.json.JSONException;
import org.json.JSONObject;

public class TcpResultResponse {
    private static final String SUCCESS = "success"; // boolean, 请求是否成功
    private static final String ERROR_CODE = "errorCode"; // String, 错误返回码
    private static final String ERROR_MSG = "errorMessage"; // String, 错误消息
    private static final String REQUEST_ID = "requestId"; // String, 请求唯一ID
    private static final String BUSINESS = "business"; // String, 业务ID
    private static final String VERSION = "version"; // String, 版本号
    private static final String DATE = "date"; // String, 请求时间戳
    private static final String OBJ = "obj"; // Object, 业务数据
    private boolean success; // boolean, 请求是否成功
    private String errCode; // String, 错误返回码
    private String message; // String, 错误消息
    private String requestId; // String, 请求唯一ID
    private String business; // String, 业务ID
    private String version; // String, 版本号
    private String date; // String, 请求时间戳
    private String obj; // Object, 业务数据
    private String reuslt; // 返回的结果
    /**
     * Error codes meaning the token is no longer valid; TcpHttpRequestManager clears the saved
     * user id and token when a reply carries one.
     */
    public static final String TOKEN_INVALID_1 = "09020101"; // token失效
    public static final String TOKEN_INVALID_2 = "09020102"; // token失效
    public static final String TOKEN_INVALID_3 = "09020103"; // token失效

    /**
     * getBoolean throws JSONException when success is missing or not a boolean, while optString
     * gives "" for missing keys; obj is kept as text, so a nested object becomes its JSON string.
     */
    public TcpResultResponse(JSONObject json, final String result) throws JSONException {
        success = json.getBoolean(SUCCESS);
        errCode = json.optString(ERROR_CODE);
        message = json.optString(ERROR_MSG);
        requestId = json.optString(REQUEST_ID);
        business = json.optString(BUSINESS);
        version = json.optString(VERSION);
        date = json.optString(DATE);
        obj = json.optString(OBJ);
        reuslt = result;
    }

    /**
     * Uses the JSONObject's own serialization as the raw text, which can differ in key order or
     * spacing from the text that was received.
     */
    public TcpResultResponse(JSONObject json) throws JSONException {
        this(json, json.toString());
    }

    @Override
    public String toString() {
        return reuslt;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getDate() {
        return date;
    }

    public String getObj() {
        return obj;
    }

    public String getReuslt() {
        return reuslt;
    }

    public String getBusiness() {
        return business;
    }

    public String getVersion() {
        return version;
    }
}
