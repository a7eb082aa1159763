/*
 * Turns raw face-service responses into callback results. A lazily created singleton parses the
 * JSON body, reads its code field and reports success or failure to ICallBack2. Transport errors
 * become failures, with the numeric code passed on as text.
 */
package com.elmelix.unite.comuser.module.face;

import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.base.net.IJsonConvert;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceJsonConvert extends IJsonConvert {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile FaceJsonConvert instance;

    public static FaceJsonConvert getInstance() {
        if (instance == null) {
            synchronized (FaceJsonConvert.class) {
                if (instance == null) {
                    instance = new FaceJsonConvert();
                }
            }
        }
        return instance;
    }

    private FaceJsonConvert() {
    }

    @Override
    public boolean convertSuccResponse(int reqcode, String jsonData, ICallBack2 callBack) {
        JSONObject object;
        try {
            object = new JSONObject(jsonData);
            String resultCode = object.optString("code");
            // Only a code of exactly "0" counts as success, and then the raw body is passed on
            // unchanged. A missing code reads as "" and fails; e.g. {"code":"1","msg":"x"} gives
            // onFailed(reqcode, "1", "x", null).
            if ("0".equals(resultCode)) {
                callBack.onSuccess(reqcode, jsonData);
            } else {
                callBack.onFailed(reqcode, resultCode, object.optString("msg"), null);
            }
        } catch (JSONException e) {
            // A body that won't parse fails with an empty code and the parser's message.
            callBack.onFailed(reqcode, "", e.getLocalizedMessage(), null);
        }
        return true;
    }

    @Override
    public void convertErrorResponse(int reqcode, int errorCode, String errorMsg, ICallBack2 callBack) {
        // e.g. errorCode 500 reaches the callback as the string "500".
        callBack.onFailed(reqcode, Integer.toString(errorCode), errorMsg, null);
    }

}
