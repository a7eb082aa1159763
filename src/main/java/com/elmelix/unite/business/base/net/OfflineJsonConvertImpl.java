/*
 * Converts responses for the offline mode into ICallBack2 calls, matching DefaultJsonConvertImpl
 * except that no token-error callback is consulted, so business errors reach onFailed directly.
 * Successful bodies go to onSuccess after the server date is recorded, empty bodies become -101
 * and unparseable JSON becomes -100. Transport errors flagged by NetConstants are reworded by the
 * base-class helper.
 */
package com.elmelix.unite.business.base.net;

import android.text.TextUtils;

import com.elmelix.unite.business.R;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.base.bean.HttpResultBean;
import com.elmelix.unite.business.networktime.NetworkTime;
import com.elmelix.unite.business.utils.BusinessLogUtils;

import org.json.JSONException;

/**
 * 离线模式的数据转化处理
 */

public class OfflineJsonConvertImpl extends IJsonConvert {
    @Override
    public boolean convertSuccResponse(int requestId, String jsonString, ICallBack2 callBack) {
        BusinessLogUtils.e("convertSuccResponse result" + jsonString);
        boolean iFlag = false;
        // A null callback also takes this path, so no callback runs, the -101 error is only logged
        // and false is returned.
        if (isEmpty(jsonString) || callBack == null) {
            //返回为空
            BusinessLogUtils.e("callBack error");
            if (null != callBack) {
                callBack.onFailed(requestId, "-101",
                        getContext().getString(R.string.error_server_return_null), null);
            }
            BusinessLogUtils.e("Response Error code %s, msg %s",
                    "-101",
                    getContext().getString(R.string.error_server_return_null));
            return iFlag;
        }

        try {
            HttpResultBean infoBase = new HttpResultBean(jsonString);
            if (infoBase.isSuccess()) {   //请求成功
                // The method returns true only after this branch, and the server date is recorded
                // before onSuccess runs.
                NetworkTime.recordTimeForString(infoBase.getDate());
                //000成功后code是对象
                if (!TextUtils.isEmpty(infoBase.code) && "000".equals(infoBase.code)) {
                    // "000" hands over the raw data field; other successful codes hand over
                    // getObj().
                    callBack.onSuccess(requestId, infoBase.data);
                } else {
                    callBack.onSuccess(requestId, infoBase.getObj());
                }
                iFlag = true;
            } else {
                //其他错误码
                BusinessLogUtils.e("DataParseError: %s", infoBase.message);
                // The error fields from the body go straight to the caller, with no token handling
                // able to intercept them.
                callBack.onFailed(requestId, infoBase.getErrCode(), infoBase.getMessage(),
                            infoBase.getParams());
            }
        } catch (JSONException e) {
            // Malformed body: the caller gets -100 with the parse-error text and false is
            // returned.
            BusinessLogUtils.e("DataParseError: %s", e + "===" + jsonString);
            // 解析错误
            callBack.onFailed(requestId, "-100",
                    getContext().getString(R.string.error_json_parse), null);
        }

        return iFlag;
    }

    @Override
    public void convertErrorResponse(int requestId, int errorCode, String msg, ICallBack2 callBack) {
        BusinessLogUtils.d("convertErrorResponse errorCode:" + errorCode + ", msg:" + msg);
        if (NetConstants.handleErrorMessage(errorCode)) {
            // 网络类错误，转为给用户的提示信息
            String errorMsg = createErrorMsgDebug(errorCode, msg);
            if (callBack != null) {
                callBack.onFailed(requestId, Integer.toString(errorCode), errorMsg, null);
            }
        } else {
            // 常规的业务逻辑的错误码直接返回给 业务调用者处理
            try {
                // For non-network codes msg is parsed as the JSON error body. The caller receives
                // the code inside the body, not the original errorCode, or -100 if parsing fails.
                HttpResultBean infoBase = new HttpResultBean(msg);
                if (callBack != null) {
                    callBack.onFailed(requestId, infoBase.getErrCode(), infoBase.getMessage(),
                            infoBase.getParams());
                }
            } catch (JSONException e) {
                BusinessLogUtils.e("Response Error code %s, msg %s", e.getMessage(), msg);
                if (callBack != null) {
                    callBack.onFailed(requestId,
                            "-100",
                            getContext().getString(R.string.error_json_parse), null);
                }
            }
        }
    }

    /**
     * Same rule as the online converter: null, "", "null" in any casing, or only blank characters
     * count as empty; e.g. "Null" and "\t\n" both do.
     */
    private static boolean isEmpty(String str) {

        if (str == null ||
                "".equals(str) ||
                "null".equalsIgnoreCase(str)) {
            return true;
        }

        int len = str.length();
        for (int i = 0; i < len; i++) {
            switch (str.charAt(i)) {
                case ' ':
                case '\t':
                case '\r':
                case '\n':
                    break;
                default:
                    return false;
            }
        }
        return true;
    }
}
