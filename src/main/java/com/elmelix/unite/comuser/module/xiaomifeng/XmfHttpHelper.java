/*
 * Sends a POST request through the com.sf.network HTTP library and reports the outcome to an
 * ICallBack. sendPostHttpRequest picks the timeout, host, headers and final URL, logs the request,
 * and queues a task whose listener passes replies to dealWithResultSuccess and failures to
 * dealWithResultError. Every outcome, failures included, reaches the caller as callBack.onSuccess.
 * A failed, empty or unparseable reply is delivered as an empty string, so callers must treat ""
 * as a failure.
 */
package com.elmelix.unite.comuser.module.xiaomifeng;

import android.text.TextUtils;

import com.sf.network.http.HttpRequestListener;
import com.sf.network.http.HttpRequestTask;
import com.sf.network.http.HttpTaskManager;
import com.sf.network.http.engine.HttpNet;
import com.sf.network.http.fallback.FallbackManager;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.base.bean.HttpResultBean;
import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.business.utils.DeBugUtil;
import com.elmelix.unite.comui.utils.IDUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.R;

import java.util.HashMap;

import org.json.JSONException;

public class XmfHttpHelper {


    public static HttpRequestTask sendPostHttpRequest(String host, final String urlPath,
                                                      HashMap<String, String> headers,
                                                      final byte[] body,
                                                      final ICallBack callBack) {
        // Example: a path containing "offlineTaskService" gets 30; "/resource/a" or an empty path
        // gets 16.
        int connectTimeout = StringUtils.isEmpty(urlPath) || !urlPath.contains("offlineTaskService") ?
                16 : 30;
        // An empty host falls back to the FallbackManager base URI. The same header map is used
        // both for the request and for every log line below.
        host = StringUtils.isEmpty(host) ? FallbackManager.getInstance().getBaseUri() : host;
        final HashMap<String, String> finalHeaders = (headers == null) ? ComRequestManager.buildHeader("1.0") : headers;
        // 公共url加组装
        // 如果url已经带了host则不拼接,直接使用
        String remoteUrl;
        // An absolute URL is used exactly as given. Otherwise host and path are joined by plain
        // concatenation, so exactly one of them must carry the separating slash.
        if (urlPath.startsWith("http")) {
            BusinessLogUtils.e("sendHttpRequest urlPath 已经包含了host地址 ，urlPath ： %s", urlPath);

            if (DeBugUtil.isDebug()) {
                remoteUrl = urlPath;
            } else {
                remoteUrl = urlPath;
            }
        } else {
            remoteUrl = host + urlPath;
        }

        HttpRequestTask.Builder builder = new HttpRequestTask.Builder();
        builder.builderContext(AppContext.getAppContext());
        builder.builderHeaders(finalHeaders).builderContent(body)
                .builderMethod(HttpNet.HttpMethod.METHOD_POST)
                .builderConnectTimeOut(connectTimeout).builderUrl(remoteUrl);
        // Final copy of the URL, captured by the listener so its success and error logs name the
        // same URL as the request log.
        final String finalRemoteUrl = remoteUrl;
        builder.builderListener(new HttpRequestListener() {

            @Override
            public boolean onSuccess(int taskId, String result) {
                ComRequestManager.httpSuccessLog(taskId, result, finalHeaders, finalRemoteUrl, body);
                // The boolean from dealWithResultSuccess is handed back to the HTTP library; that
                // method returns true on every path.
                return dealWithResultSuccess(taskId, result, callBack);
            }

            @Override
            public void onFailed(int taskId, int errorCode, String errorMessage) {
                ComRequestManager.httpErrorLog(taskId, errorCode, errorMessage, finalHeaders, finalRemoteUrl, body);
                // Codes 0, 3 and 1 all report an empty success straight away. Any other code is
                // passed to dealWithResultError, which also ends in an empty success, so onFailed
                // is never called on the callback.
                if (errorCode == 3 || errorCode == 0) {
                    if (callBack != null) {
                        AppContext.getAppContext().getString(R.string.business_network_fail);
                        callBack.onSuccess(taskId, "");
                    }
                } else if (errorCode == 1) {
                    if (callBack != null) {
                        callBack.onSuccess(taskId, "");
                    }
                } else {
                    dealWithResultError(taskId, errorMessage, callBack);
                }
            }
        });
        HttpRequestTask task = builder.build();
        // The id is the hash of a fresh UUID string. It is shared by this request log and the
        // success and error logs, which lets them be matched up.
        int taskId = IDUtils.getUUID().hashCode();
        task.setTaskId(taskId);
        task.setHandler(null);
        // Image uploads to this gateway path are logged through deleteImageInfoLog. Every other
        // request gets a general log line, where the body is printed as text except for the image
        // upload path, which logs an empty string.
        if (remoteUrl != null && remoteUrl.contains("/sgs-gateway-sync/syncquery/uploadImageToWbep")) {
            ComRequestManager.deleteImageInfoLog(task.getTaskId(), remoteUrl, finalHeaders.
                    toString(), body, "", 0, "", 1);
        } else {
            BusinessLogUtils.e("businessRequestId: %s \n  urlPath  %s \n  header: %s\n  params:  %s\n ",
                    task.getTaskId(), remoteUrl, finalHeaders.toString(),
                    body != null && !urlPath.contains("/img/sgs-exp/upload?t=1") ? new String(body) : "");//图片上传不展示
        }
        // The task is queued only after logging, then returned to the caller.
        HttpTaskManager.getInstance().startHttpTask(task);
        return task;
    }

    /**
     * Whether errorMessage parses into an HttpResultBean or not, the callback gets an empty
     * success. A parse failure additionally logs error -100 with the JSON-parse message.
     */
    private static void dealWithResultError(int taskId, String errorMessage, ICallBack callBack) {
        try {
            HttpResultBean resultBean = new HttpResultBean(errorMessage);
            if (callBack != null) {
                callBack.onSuccess(taskId, "");
            }
        } catch (JSONException e) {
            BusinessLogUtils.e("dealWithResultError: %s", e);
            if (callBack != null) {
                callBack.onSuccess(taskId, "");
            }
            BusinessLogUtils.e("Response Error code %s, msg %s", "-100",
                    AppContext.getAppContext().getString(com.elmelix.unite.business.R.string.error_json_parse));
        }
    }

    /**
     * An empty result or a null callback logs error -101 and stops. Otherwise the parsed bean
     * decides the value: a successful bean with code "000" passes its data; a successful bean with
     * any other code passes getObj(); an unsuccessful bean passes "". A JSON parse failure passes
     * "" and logs -100.
     */
    private static boolean dealWithResultSuccess(int taskId, String result, ICallBack callBack) {
        if (TextUtils.isEmpty(result) || callBack == null) {
            if (callBack != null) {
                callBack.onSuccess(taskId, "");
            }
            BusinessLogUtils.e("Response Error code %s, msg %s",
                    "-101",
                    AppContext.getAppContext().getString(com.elmelix.unite.business.R.string.error_server_return_null));
            return true;
        }
        HttpResultBean resultBean;
        try {
            resultBean = new HttpResultBean(result);
            if (resultBean.isSuccess()) {
                if (!TextUtils.isEmpty(resultBean.code) && "000".equals(resultBean.code)) {
                    callBack.onSuccess(taskId, resultBean.data);
                } else {
                    callBack.onSuccess(taskId, resultBean.getObj());
                }
                return true;
            } else {
                callBack.onSuccess(taskId, "");
            }
        } catch (JSONException e) {
            BusinessLogUtils.e("dealWithResultSuccess: %s", e);
            // Even when parsing fails, the callback is still answered with an empty string before
            // the error is logged.
            callBack.onSuccess(taskId, "");
            BusinessLogUtils.e("Response Error code %s, msg %s", "-100",
                    AppContext.getAppContext().getString(com.elmelix.unite.business.R.string.error_json_parse));
            return true;
        }
        // Reached only after an unsuccessful bean, and it also returns true, so the library always
        // sees the reply as handled.
        return true;
    }

}
