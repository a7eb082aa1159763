/*
 * Sends one POST request whose URL, headers and body come from hooks each subclass implements, and
 * passes the outcome to the HttpCallBack given to setCallBack. sendRequest calls
 * sendRequestByHttp, which builds a ComRequestConfig and hands it to ComRequestManager. The
 * response string, or the error code and message, then goes to the callback. An exception while
 * building or submitting is logged and, when a callback is set, reported as a failure with code
 * offline_unknown. With no callback every outcome is dropped, so setCallBack belongs before
 * sendRequest.
 */
package com.elmelix.poll.pickup.helper;

import com.elmelix.poll.pickup.OffLineConstans;
import com.elmelix.poll.pickup.callback.HttpCallBack;
import com.elmelix.poll.pickup.utils.OffLineLogUtils;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack2;

import java.util.HashMap;
import java.util.List;

public abstract class OffLineBridgeHttpWrapper {

    private final static String charsetName = "UTF-8";

    public HttpCallBack callBack;

    protected abstract String initVerCode();

    protected abstract HashMap<String, String> initHeader();

    protected abstract String initParameters();

    protected abstract String initUrl();

    /**
     * Defaults are no retries, a 30 000 ms timeout and zero back-off.
     */
    protected int initMaxRetries() {
        return OffLineConstans.HTTP.MAX_RETRIS;
    }

    protected int initReqTimeOut() {
        return OffLineConstans.HTTP.TIME_OUT;
    }

    protected float initBackOffDactor() {
        return OffLineConstans.HTTP.BACK_OFF_DACTOR;
    }

    public OffLineBridgeHttpWrapper(String token) {

    }

    public void sendRequest() {
        try {
            sendRequestByHttp();
        } catch (Exception e) {
            OffLineLogUtils.e(e);
            if (callBack != null) {
                HttpCallBack callBack = getCallBack();
                // 下面的errorcode先写死
                callBack.onResponseFail("offline_unknown", "" + "UNKNOWN" + initParameters());
            }
        }

    }


    private void sendRequestByHttp() {
        ComRequestConfig config = new ComRequestConfig()
                .setUrl(initUrl())
                .setHeaders(initHeader())
                .setBodyParam(initParameters().getBytes());
        // The anonymous listener reads the callBack field when the response arrives, so a callback
        // replaced between sending and answering is the one that gets the result; the qos argument
        // is ignored.
        ComRequestManager.sendPostHttpRequest(config, new ICallBack2() {
            @Override
            public void onSuccess(int qos, String response) {
                if (callBack != null) {
                    callBack.onResponseDataSuccess(response);
                }
            }

            @Override
            public void onFailed(int qos, String errorCode, String errorMessage, List<String> list) {
                if (callBack != null) {
                    // Concatenation turns a null errorCode into the string "null", so the code
                    // handed to the callback is never null.
                    callBack.onResponseFail("" + errorCode, errorMessage);
                }
            }
        });
    }

    public HttpCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(HttpCallBack callBack) {
        this.callBack = callBack;
    }
}
