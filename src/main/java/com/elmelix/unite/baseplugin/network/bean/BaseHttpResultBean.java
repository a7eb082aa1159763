/*
 * Parses a server response string into public fields by reading fixed JSON keys, and keeps the raw
 * text so toString and getResult return it unchanged. BaseRequestManager builds one per response
 * and uses data or obj as the payload on success, or errCode, message and params on failure.
 */
package com.elmelix.unite.baseplugin.network.bean;

import com.elmelix.unite.baseplugin.util.BaseGsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器返回的数据
 */
public class BaseHttpResultBean {

    /**
     * JSON key names read by the constructor; the errCode field is filled from the errorCode key
     * and message from errorMessage.
     */
    private static final String REQUEST_ID = "requestId";
    private static final String ERROR_CODE = "errorCode";
    private static final String ERROR_MSG = "errorMessage";
    private static final String C_PARAMS = "params";
    private static final String C_SUCCESS = "success";
    private static final String C_DATE = "date";
    private static final String C_OBJ = "obj";
    private static final String C_VERSION = "version";
    private static final String C_BUSINESS = "business";
    private static final String DATA = "data";
    private static final String CODE = "code";

    public boolean success;
    public String code;
    public String version;
    public String data;
    public String obj;
    public String errCode;
    public String message;
    public String business;
    public String requestId;
    public String date;
    public List<String> params;
    private String result;

    /**
     * Throws JSONException when result is not a JSON object; absent keys give an empty string
     * through optString and false for success, so string fields are never null once constructed.
     */
    public BaseHttpResultBean(String result) throws JSONException {
        JSONObject json = new JSONObject(result);
        success = json.optBoolean(C_SUCCESS);
        errCode = json.optString(ERROR_CODE);
        message = json.optString(ERROR_MSG);
        requestId = json.optString(REQUEST_ID);
        business = json.optString(C_BUSINESS);
        version = json.optString(C_VERSION);
        date = json.optString(C_DATE);

        // params arrives as JSON text such as ["a","b"] and is turned into a list by
        // BaseGsonUtils.json2Array; when the key is missing the text is empty and params stays
        // null.
        String paramsStr = json.optString(C_PARAMS);
        if (paramsStr != null && paramsStr.length() > 0) {
            params = BaseGsonUtils.json2Array(paramsStr, String.class);
        }
        obj = json.optString(C_OBJ);
        code = json.optString(CODE);
        data = json.optString(DATA);
        this.result = result;
    }

    @Override
    public String toString() {
        return result;
    }

    public List<String> getParams() {
        return params;
    }

    public void setParams(List<String> params) {
        this.params = params;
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

    public String getResult() {
        return this.result;
    }

    public String getBusiness() {
        return business;
    }

    public String getVersion() {
        return version;
    }

}
