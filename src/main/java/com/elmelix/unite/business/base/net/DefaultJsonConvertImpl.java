/*
 * Turns raw responses of the online request path into ICallBack2 calls. convertSuccResponse parses
 * the body into HttpResultBean, records the server time on success and passes data to onSuccess;
 * empty bodies, error codes and parse errors become onFailed. convertErrorResponse splits
 * transport errors, whose text the base class rewrites, from business errors carried in the body.
 * Business errors on both paths are first offered to the token-error callback from NetConfig,
 * which can swallow them.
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
 * @ClassName DefaultJsonConvertImpl
 * @Description 在线模式的数据转化处理
 */
public class DefaultJsonConvertImpl extends IJsonConvert {

    /**
     * 请求服务器成功时的回调函数
     *
     * @param requestId  请求的标识
     * @param jsonString 返回的json字符串
     * @param callBack   请求回调
     * @return 是否返回数据正常
     */
    @Override
    public boolean convertSuccResponse(int requestId, String jsonString, ICallBack2 callBack) {
        BusinessLogUtils.e("convertSuccResponse result" + jsonString);
        boolean iFlag = false;
        // A null callback takes this path together with an empty body: nothing is called back, the
        // -101 error is only logged and false is returned.
        if (isEmpty(jsonString) || callBack == null) {
            // 如果返回null 代表后端返回错误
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
            //处理返回的数据
            HttpResultBean infoBase = null;

            //判断返回的数据格式是否合法,把json数据转对应的类
            infoBase = new HttpResultBean(jsonString);
            // Only this branch makes the method return true; the server date is recorded before
            // the callback runs.
            if (infoBase.isSuccess()) {   //请求成功
                //每次网络请求成功得到的时间来进行记录
                NetworkTime.recordTimeForString(infoBase.getDate());
                //000成功后code是对象
                if (!TextUtils.isEmpty(infoBase.code) && "000".equals(infoBase.code)) {
                    // The code "000" delivers the raw data field; every other successful code
                    // delivers getObj() instead.
                    callBack.onSuccess(requestId, infoBase.data);
                } else {
                    callBack.onSuccess(requestId, infoBase.getObj());
                }
                iFlag = true;
            } else {
                //其他错误码
                BusinessLogUtils.e("DataParseError: %s", infoBase.message);
                boolean flag = false;
                // A configured token-error callback gets the code and message first; if it returns
                // true, onFailed is skipped. getNetConfig() must already be set, since it is
                // dereferenced here without a null check.
                if (getNetConfig().getTokenErrorCallback() != null) {
                    BusinessLogUtils.e("tokenerrorcallback isn't null");
                    flag = getNetConfig().getTokenErrorCallback().dealTokenError(
                            infoBase.getErrCode(), infoBase.getMessage());
                }
                BusinessLogUtils.e("tokenerrorcallback flag %s",String.valueOf(flag));
                if (!flag) {
                    BusinessLogUtils.e("tokenerrorcallback goto callback");
                    callBack.onFailed(requestId, infoBase.getErrCode(), infoBase.getMessage(),
                            infoBase.getParams());
                }
            }
        } catch (JSONException e) {
            // Malformed JSON reports -100 with the parse-error text, and the method returns false.
            BusinessLogUtils.e("DataParseError: %s", e + "===" + jsonString);
            // 解析错误
            callBack.onFailed(requestId, "-100",
                    getContext().getString(R.string.error_json_parse), null);
        }

        return iFlag;
    }

    /**
     * 请求服务器异常时的回调函数
     *
     * @param requestId ：请求的标识
     * @param errorCode ：返回的错误码
     * @param msg       ：返回的json 包
     * @param callBack  ：请求回调
     */
    @Override
    public void convertErrorResponse(int requestId, int errorCode, String msg, ICallBack2 callBack) {
        BusinessLogUtils.d("convertErrorResponse errorCode:" + errorCode + ", msg:" + msg);
        // Codes that NetConstants classes as network errors get a user-facing message from
        // createErrorMsgDebug; any other code means msg holds the server's JSON error body.
        if (NetConstants.handleErrorMessage(errorCode)) {
            // 网络类错误，转为给用户的提示信息
            String errorMsg = createErrorMsgDebug(errorCode, msg);
            if (callBack != null) {
                callBack.onFailed(requestId, Integer.toString(errorCode), errorMsg, null);
            }
        } else {
            // 常规的业务逻辑的错误码直接返回给 业务调用者处理
            try {
                // If msg is not valid JSON the caller receives -100, not the original errorCode.
                HttpResultBean infoBase = new HttpResultBean(msg);
                // 为true表示token错误已被处理
                boolean flag = false;
                if (getNetConfig().getTokenErrorCallback() != null) {
                    flag = getNetConfig().getTokenErrorCallback().dealTokenError(
                            infoBase.getErrCode(), infoBase.getMessage());
                }
                if (!flag && callBack != null) {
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
     * True for null, "", any casing of "null", or text made only of spaces, tabs, CR and LF; e.g.
     * " \r\n" counts as empty, while " {}" does not because '{' reaches the default branch.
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
