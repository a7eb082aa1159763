/*
 * Parses a JSON response string once, in the constructor, into public fields, and keeps the raw
 * text for getResult and toString. Every key is read with an opt method, so a missing key yields
 * false or "" instead of failing. Only text that is not a JSON object throws JSONException. Two
 * error styles are both captured: "errorCode"/"errorMessage" and "code"/"message". The setters
 * change only the parsed fields and never the raw text.
 */
package com.elmelix.unite.business.base.bean;

import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.comui.utils.GsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpResultBean {
    private static final String DATA = "data";
    private static final String C_SUCCESS = "success";
    private static final String XIAO_GE_SERVICE_OBJECT = "object";
    private static final String ERROR_CODE = "errorCode";
    private static final String ERROR_MSG = "errorMessage";
    private static final String REQUEST_ID = "requestId";
    private static final String C_BUSINESS = "business";
    private static final String C_VERSION = "version";
    private static final String C_DATE = "date";
    private static final String C_PARAMS = "params";
    private static final String C_OBJ = "obj";
    private static final String CODE = "code";
    public boolean success;
    public String errCode;
    public String message;
    public String requestId;
    public String business;
    public String version;
    public String date;
    public List<String> params;
    public String obj;
    private String result;
    public String errorMessage;
    public String code;
    public String data;
    public String xiaoGeServiceObject;

    public HttpResultBean(String result) throws JSONException {
        JSONObject resultJsonObject = new JSONObject(result);
        // false when the key is missing or its value cannot be read as a boolean.
        this.success = resultJsonObject.optBoolean(C_SUCCESS);
        this.errCode = resultJsonObject.optString(ERROR_CODE);
        // The JSON key "errorMessage" goes into message, while the key "message" goes into
        // errorMessage further down, so the names are swapped.
        this.message = resultJsonObject.optString(ERROR_MSG);
        this.requestId = resultJsonObject.optString(REQUEST_ID);
        this.business = resultJsonObject.optString(C_BUSINESS);
        this.version = resultJsonObject.optString(C_VERSION);
        this.date = resultJsonObject.optString(C_DATE);
        // optString gives "" for a missing key, so params stays null when the key is absent or
        // empty.
        String paramStr = resultJsonObject.optString(C_PARAMS);
        if (paramStr != null){
            try {
                if (paramStr.length() > 0) {
                    // Expects a JSON array of strings. A parse failure is only logged and leaves
                    // params null, so construction still succeeds.
                    this.params = GsonUtils.json2Array(paramStr, String.class);
                }
            } catch (Exception e){
                BusinessLogUtils.d("json解析出错 \n exception:%s, paramStr:%s",e.getMessage(),paramStr);
            }
        }
        this.obj = resultJsonObject.optString(C_OBJ);
        this.errorMessage = resultJsonObject.optString("message");
        this.code = resultJsonObject.optString(CODE);
        // For a nested object or array, optString returns its JSON text, which callers must parse
        // again themselves.
        this.data = resultJsonObject.optString(DATA);
        this.xiaoGeServiceObject = resultJsonObject.optString(XIAO_GE_SERVICE_OBJECT);
        this.result = result;
    }

    @Override
    public String toString() {
        // Returns the exact response string passed in, not a summary of the parsed fields.
        return result;
    }

    public String getXiaoGeServiceObject() {
        return xiaoGeServiceObject;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<String> getParams() { return params; }

    public void setParams(List<String> params) {this.params = params; }

    public boolean isSuccess() { return this.success;}

    public String getErrCode() { return this.errCode;}

    public String getMessage() { return this.message;}

    public String getRequestId() { return this.requestId;}

    public String getDate() { return this.date;}

    public String getObj() { return this.obj;}

    public String getResult() { return this.result;}

    public String getBusiness() { return this.business;}

    public String getVersion() { return this.version;}
}
