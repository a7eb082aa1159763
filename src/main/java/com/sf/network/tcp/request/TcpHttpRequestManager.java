/*
 * Sends requests keyed by an activity tag and routes each outcome back to the caller's
 * TcpResponseDataCallBack. sendRequest records the bean in mSendingReqs, then does one of four
 * things: reports no network, asks TcpManager to check the channel, or hands the bean to the
 * service-process sender or the local sender according to the current send mode. Service replies
 * arrive as messages on callHandler, and local replies call handleResult directly. Both paths end
 * in callBackSuccessResopnse or callBackError, which take the callback from the bean stored under
 * the tag and then drop that entry. Calls to sendRequest made before init are only logged.
 */
package com.sf.network.tcp.request;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.sf.db.provider.ShareDataProviderHelper;
import com.sf.network.tcp.TcpManager;
import com.sf.network.tcp.error.NetworkError;
import com.sf.network.tcp.response.HttpRequestListener;
import com.sf.network.tcp.service.RequestBean;
import com.sf.network.tcp.util.TcpConstants;
import com.sf.network.tcp.util.TcpUtil;
import com.sf.network.tcp.warpper.TcpLocalWrapper;
import com.sf.network.tcp.warpper.TcpServiceWrapper;
import com.sf.utils.LogUtils;
import com.sf.utils.NetworkUtils;
import com.sf.utils.log.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * function:TCP请求接口类，用于发送http请求
 *
 */
@SuppressWarnings("rawtypes")
public final class TcpHttpRequestManager {
    private static final String TAG = "TcpHttpRequestManager";
    /**
     * Application context set by init; used for the network check and to obtain the service
     * wrapper.
     */
    private Context mContext;
    /**
     * What codes for callHandler messages: 1 carries a reply body, 2 an error code;
     * checkConnCallbackHandler reads its own what values, such as -1.
     */
    private static final int REQUEST_SUCCESS = 1;
    private static final int REQUEST_FAIL = REQUEST_SUCCESS + 1;
    /**
     * Bundle key under which the RequestBean travels with each callHandler message.
     */
    private static final String REQUEST_PARCEABLE = "request_parceable_bean";
    /**
     * Requests still awaiting a result, one per activity tag: a second request with the same tag
     * replaces the first, and the entry is removed when a result or failure is delivered for that
     * tag.
     */
    private HashMap<String, RequestBean> mSendingReqs;
    /**
     * Last request handed to the service or local sender for each activity tag.
     */
    private HashMap<String, RequestBean> mSentReqs;

    private static TcpHttpRequestManager sInstance;

    private TcpHttpRequestManager() {
    }

    /**
     * Lazily creates the single instance, testing again inside the class lock so that two threads
     * entering together build only one.
     */
    public static TcpHttpRequestManager getInstance() {
        if (sInstance == null) {
            synchronized (TcpHttpRequestManager.class) {
                if (sInstance == null)
                    sInstance = new TcpHttpRequestManager();
            }
        }
        return sInstance;
    }

    /**
     * Replaces both request maps, so any requests pending from an earlier init are forgotten.
     */
    @SuppressWarnings("unchecked")
    public void init(Context context) {
        mContext = context.getApplicationContext();
        mSendingReqs = new HashMap<>();
        mSentReqs = new HashMap<>();
    }

    /**
     * function:发送一个http请求(通过服务进程或本地进程发送请求)
     */
    @SuppressWarnings("unchecked")
    public void sendRequest(RequestBean requestBean) {
        // Both maps are null until init runs, so a request sent earlier is dropped here.
        if (requestBean == null || mSendingReqs == null) {
            Log.debug_d(TAG, "the RequestBean is null || the mSendingReqs is null!");
            return;
        }
        String requestUrl = requestBean.getRequestUrl();
        String tag = requestBean.getActivityTag();

        try {
            LogUtils.d("tag=" + tag + "; url=" + requestUrl);
            // Storing the bean and clearing the tag's sent mark makes the check handler treat this
            // bean as unsent, even if an older bean with the same tag had been sent.
            mSendingReqs.put(tag, requestBean);
            mSentReqs.remove(tag);

            // 无网时直接返回
            if (!NetworkUtils.isNetworkConnected(mContext) && checkConnCallbackHandler != null) {
                Log.debug_d(TAG, "actTag:" + tag + " is no network!");
                // The -1 reaches checkConnCallbackHandler, which then fails every pending request
                // that has a callback, not only this one.
                Message msg = checkConnCallbackHandler.obtainMessage();
                // 把Message对象成功标志设置为-1(代表无网)
                msg.what = -1;
                msg.sendToTarget();
                return;
            }

            final TcpManager tcpManager = TcpManager.getInstance();
            // 连接管理类是否已经检查完成(如果有连接则直接发送数据)
            boolean isCheck = tcpManager.isCheck();
            // When TcpManager reports its check as done, no branch runs and the bean stays in
            // mSendingReqs until a message reaches checkConnCallbackHandler.
            if (!isCheck) {
                if (tcpManager.getSendMode() < TcpManager.LOCAL_STATUS) { // 无通道接口,重连
                    Log.debug_d(TAG, "actTag:" + tag + " is no channel!");
                    // The check is given checkConnCallbackHandler, whose message later sends this
                    // bean together with any other pending ones.
                    tcpManager.check(mContext, checkConnCallbackHandler);
                    return;
                }
                if (tcpManager.getSendMode() > TcpManager.LOCAL_STATUS) { // 服务进程发送请求
                    Log.debug_d(TAG, "actTag:" + tag + " send by service!");
                    sendRequestByService(requestBean);
                    return;
                }
                // A send mode that passes none of the three tests also leaves the bean pending
                // without sending it.
                if (TcpManager.FAIL_STATUS < tcpManager.getSendMode() && tcpManager.getSendMode() < TcpManager.REMOTE_STATUS) { // 本地进程发送请求
                    Log.debug_d(TAG, "actTag:" + tag + " send by local!");
                    sendRequestByLocal(requestBean);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("tag=" + tag + "; url=" + requestUrl + "; Exception:" + e.getMessage());
            // Any failure marks the send mode as failed and reports a network failure;
            // handleResult replaces the text from its code table, so e.getMessage() only reaches
            // the log.
            TcpManager.getInstance().setSendMode(TcpManager.FAIL_STATUS);
            handleResult(REQUEST_FAIL, TcpConstants.CODE_NETWORK_UNKNOWN_EXCEPTION, e.getMessage(), requestBean);
        }
    }

    /**
     * function:检查网所访问结果回调(如果有网通道接口直接发送数据,无则尝试建立连接)
     */
    private final Handler checkConnCallbackHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper. A what below 1, such as the -1 posted by sendRequest, fails the
        // pending requests; otherwise each pending bean not yet marked in mSentReqs is sent by
        // service or locally according to the current send mode.
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            if (mSendingReqs == null || mSendingReqs.size() == 0) {
                return;
            }

            // Looping over a copy lets entries be removed from mSendingReqs, and lets callbacks
            // add new ones, without breaking the iteration.
            HashMap<String, RequestBean> sends = new HashMap<>();
            sends.putAll(mSendingReqs);
            Iterator iterator = sends.entrySet().iterator();

            int isHasNet = msg.what;
            TcpManager tcpManager = TcpManager.getInstance();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                RequestBean requestBean = (RequestBean) entry.getValue();
                TcpResponseDataCallBack responseDataCallBack = requestBean.getCallBack();
                String tag = requestBean.getActivityTag();
                // Tests run in order for each bean: no network, then already sent (the same object
                // is in mSentReqs, so it is left waiting), then service or local by mode; a bean
                // with a null callback skips the first test even when there is no network.
                if (isHasNet < 1 && responseDataCallBack != null) {
                    final String networkErrMsg = "访问失败，请稍后重试!";
                    responseDataCallBack.onNetWorkFail(String.valueOf(TcpConstants.CODE_NETWORK_UNREACHABLE), networkErrMsg);
                    mSendingReqs.remove(tag);
                } else if (mSentReqs.get(tag) == requestBean) {
                    // 已发送，等待回复
                } else if (tcpManager.getSendMode() > TcpManager.LOCAL_STATUS) { // 服务进程发送请求
                    try {
                        sendRequestByService(requestBean);
                    } catch (Throwable e) {
                        // The sender marked the bean in mSentReqs before throwing; removing it
                        // from mSendingReqs is what keeps later check messages from retrying it.
                        tcpManager.setSendMode(TcpManager.FAIL_STATUS);
                        if (responseDataCallBack != null) {
                            final String networkErrMsg = "访问失败，请稍后重试!";
                            responseDataCallBack.onNetWorkFail(String.valueOf(TcpConstants.CODE_NETWORK_UNREACHABLE), networkErrMsg);
                        }
                        mSendingReqs.remove(tag);
                    }
                } else if (TcpManager.FAIL_STATUS < tcpManager.getSendMode() && tcpManager.getSendMode() < TcpManager.REMOTE_STATUS) { // 本地进程发送请求
                    try {
                        sendRequestByLocal(requestBean);
                    } catch (Throwable e) {
                        tcpManager.setSendMode(TcpManager.FAIL_STATUS);
                        if (responseDataCallBack != null) {
                            final String networkErrMsg = "访问失败，请稍后重试!";
                            responseDataCallBack.onNetWorkFail(String.valueOf(TcpConstants.CODE_NETWORK_UNREACHABLE), networkErrMsg);
                        }
                        mSendingReqs.remove(tag);
                    }
                }
            }

            sends.clear();
            super.handleMessage(msg);
        }
    };

    /**
     * function:通过服务进程发送请求
     */
    private void sendRequestByService(final RequestBean requestBean) throws Exception {
        // Marked as sent before the hand-off, so a check message that arrives before the reply
        // skips this bean.
        mSentReqs.put(requestBean.getActivityTag(), requestBean);
        TcpServiceWrapper tcpServiceWrapper = TcpServiceWrapper.getInstance(mContext);
        // Both outcomes are posted to callHandler on the main looper with the bean in the message
        // Bundle, so service results are delivered on the main thread.
        tcpServiceWrapper.sendRequest(requestBean, Objects.requireNonNull(TcpServiceWrapper.getInstance(mContext))
                .new RequestCallBack() {
            // 请求成功回调
            @Override
            public void onResponseTcpDataSuccess(String response) {
                Message msg = callHandler.obtainMessage();
                // 把Message对象成功标志设置为1(代表成功)
                msg.what = REQUEST_SUCCESS;
                // 把从服务器返回的结果数据设置给这个Message对象
                msg.obj = response;
                Bundle data = new Bundle();
                data.putParcelable(REQUEST_PARCEABLE, requestBean);
                msg.setData(data);
                // 发送给主线程的callHandler处理
                msg.sendToTarget();
            }

            // 请求错误回调
            @Override
            public void onResponseTcpDataFail(int errorCode) {
                Message msg = callHandler.obtainMessage();
                // 把Message对象成功标志设置为2(代表失败)
                msg.what = REQUEST_FAIL;
                // The int is boxed here; callHandler turns it back into an int through toString
                // and Integer.valueOf.
                msg.obj = errorCode;
                Bundle data = new Bundle();
                data.putParcelable(REQUEST_PARCEABLE, requestBean);
                msg.setData(data);
                msg.sendToTarget();
            }
        });
    }

    /**
     * function:通过本地进程发送请求
     */
    private void sendRequestByLocal(final RequestBean requestBean) {
        // Marked as sent, as in sendRequestByService; results go straight to handleResult on the
        // listener's thread without passing through callHandler.
        mSentReqs.put(requestBean.getActivityTag(), requestBean);
        TcpLocalWrapper tcpLocalWrapper = TcpLocalWrapper.getInstance();
        tcpLocalWrapper.sendRequest(requestBean, new HttpRequestListener<String>() {
            @Override
            public void onResponse(String response) {
                handleResult(REQUEST_SUCCESS, -1, response, requestBean);
            }

            @Override
            public void onErrorResponse(NetworkError error) {
                // The code is read from the error message text; a non-numeric message such as
                // "timeout" leaves -1, which handleResult then looks up in its switch.
                int errCode = -1;
                try {
                    errCode = Integer.parseInt(error.getMessage());
                } catch (Exception e) {
                    e.getMessage();
                }
                handleResult(REQUEST_FAIL, errCode, "", requestBean);
            }
        });
    }

    /**
     * function:处理请求结果
     */
    private void handleResult(int action, int errCode, String resultData, RequestBean requestBean) {
        // 请求成功
        if (action == REQUEST_SUCCESS) {
            // A reply counts as success only when its JSON has success true; optBoolean yields
            // false when the key is missing, so such a body takes the error branch.
            try {
                JSONObject resultJb = new JSONObject(resultData);
                boolean isSuccess = resultJb.optBoolean("success");
                if (isSuccess) {
                    // The response keeps the raw body as well as the parsed fields.
                    TcpResultResponse response = new TcpResultResponse(resultJb, resultData);
                    callBackSuccessResopnse(requestBean, response);
                } else {
                    String errorMsg = resultJb.optString("errorMessage");
                    String errorCode = resultJb.optString("errorCode");
                    // Any of the three token-invalid codes clears the saved user id and token
                    // before the error is reported.
                    if (errorCode.equals(TcpResultResponse.TOKEN_INVALID_1) || errorCode.equals(TcpResultResponse.TOKEN_INVALID_2) || errorCode.equals(TcpResultResponse.TOKEN_INVALID_3)) {
                        ShareDataProviderHelper.saveUserId(TcpUtil.sContext, "");
                        ShareDataProviderHelper.saveToken(TcpUtil.sContext, "");
                    }

                    // 错误信息为空时返回原始数据
                    if (TextUtils.isEmpty(errorMsg)) {
                        // Example: {"success":false,"errorCode":"E1"} has no errorMessage, so the
                        // whole body is passed on as the message.
                        errorMsg = resultData;
                    }
                    // Server-reported errors go to onResponseDataFail, not onNetWorkFail.
                    callBackError(requestBean, errorCode, errorMsg, false);
                }
            } catch (JSONException jsonEx) {
                // A body that is not JSON, such as an HTML page, lands here with code "-1".
                callBackError(requestBean, "-1", "数据解析失败!", false);
            } catch (Exception ex) {
                callBackError(requestBean, "-1", "访问失败，请稍后重试!", false);
            }
        } // 请求错误
        else if (action == REQUEST_FAIL) {
            // resultData is replaced in every branch, so the text callers pass in is never shown;
            // these failures go to onNetWorkFail with the numeric code as a string.
            switch (errCode) { // 如果errCode 在此范围， 给出提示信息
                case TcpConstants.CODE_NETWORK_CHANNEL_NOT_CONN:
                    resultData = "通道未建立，请稍后重试";
                    break;
                case TcpConstants.CODE_NETWORK_IOEXCEPTION_OCCUR:
                    resultData = "连接网络异常，请稍后重试";
                    break;
                case TcpConstants.CODE_NETWORK_INNER_EXCEPTION_OCCUR:
                    resultData = "客户端异常，请稍后重试";
                    break;
                case TcpConstants.CODE_NETWORK_DATA_PARSE_EXCEPTION_OCCUR:
                    resultData = "数据解析失败，请稍后重试";
                    break;
                case TcpConstants.CODE_NETWORK_TIMEOUT_WAITING_FOR_RESPONSE:
                    resultData = "访问超时，请稍后重试";
                    break;
                case TcpConstants.CODE_NETWORK_SECURITY_EXCEPTION_OCCUR:
                    resultData = "访问不成功,请稍后重试";
                    break;
                case TcpConstants.CODE_BUILDING_SECURITY_CHANNEL:
                    resultData = "正在建立安全通讯通道,请稍后重试";
                    break;
                case TcpConstants.CODE_TCP_CONNECT_TIMEOUT:
                    resultData = "连接超时，请稍后重试";
                    break;
                case TcpConstants.CODE_TCP_CONNECT_RE_FAIL:
                    resultData = "重连错误，请稍后重试";
                    break;
                case TcpConstants.CODE_NETWORK_UNREACHABLE:
                    resultData = "连接失败，请检查网络";
                    break;
                default:
                    resultData = "访问失败,请稍后重试";
            }
            Log.debug_i(TAG, "errCode:" + errCode + " msg:" + resultData);
            callBackError(requestBean, String.valueOf(errCode), resultData, true);
        }
    }

    /**
     * function:回调请求成功的数据
     */
    private void callBackSuccessResopnse(RequestBean requestBean, final TcpResultResponse result) {
        // Nothing is delivered when no request is pending, for example when the tag's entry was
        // already removed or init reset the maps.
        if (requestBean == null || result == null || mSendingReqs.isEmpty()) {
            return;
        }

        String tag = requestBean.getActivityTag();
        // The callback is read from whichever bean is currently stored under the tag, not from
        // requestBean itself.
        RequestBean previousTask = mSendingReqs.get(tag);

        if (previousTask == null) {
            LogUtils.d("tag=" + tag + " no TcpBaseRequestWrapper!");
        } else {
            LogUtils.d("tag=" + tag + "; url=" + requestBean.getRequestUrl());

            final TcpResponseDataCallBack callBack = previousTask.getCallBack();
            if (callBack != null) { // 回调请求成功的数据
                LogUtils.d("callBack is ok! tag=" + tag);
                callBack.onResponseDataSuccess(result);
            } else {
                LogUtils.d("callBack is null! tag=" + tag);
            }

            // With the entry gone, a second result for the same tag finds no pending bean and is
            // only logged.
            mSendingReqs.remove(tag);
        }
    }

    /**
     * function:回调请求失败的数据
     */
    private void callBackError(RequestBean requestBean, String errorCode, final String errorMessage, boolean isNetWorkFail) {
        // The same lookup and removal rules as callBackSuccessResopnse apply; isNetWorkFail
        // chooses between onNetWorkFail and onResponseDataFail.
        if (requestBean == null || mSendingReqs.isEmpty()) {
            return;
        }

        String tag = requestBean.getActivityTag();
        LogUtils.d("tag=" + tag + "; url=" + requestBean.getRequestUrl() + "; errCode="
                + errorCode + "; errMsg=" + errorMessage + "; networkfail=" + isNetWorkFail);

        final RequestBean previousTask = mSendingReqs.get(tag);

        if (previousTask == null) {
            LogUtils.d("tag=" + tag + " no TcpBaseRequestWrapper!");
        } else {
            final TcpResponseDataCallBack callBack = previousTask.getCallBack();
            if (callBack != null) {
                LogUtils.d("callBack is ok! tag=" + tag);
                if (isNetWorkFail) {
                    callBack.onNetWorkFail(errorCode, errorMessage);
                } else {
                    callBack.onResponseDataFail(errorCode, errorMessage);
                }
            } else {
                LogUtils.d("callBack is null! tag=" + tag);
            }

            mSendingReqs.remove(tag);
        }
    }

    /**
     * function:接收发送请求的线程返回的数据
     */
    private final Handler callHandler = new Handler(Looper.getMainLooper()) {
        // Decodes the messages posted by sendRequestByService: on success obj is the reply body,
        // on failure it is the boxed error code; other what values are ignored.
        @Override
        public void handleMessage(Message msg) {
            RequestBean requestBean;
            Bundle data = msg.getData();
            if (data != null) {
                requestBean = data.getParcelable(REQUEST_PARCEABLE);
            } else {
                return;
            }

            // 请求成功
            if (msg.what == REQUEST_SUCCESS) {
                String response = msg.obj.toString();
                handleResult(REQUEST_SUCCESS, -1, response, requestBean);
            } // 请求错误
            else if (msg.what == REQUEST_FAIL) {
                int errorCode = Integer.valueOf(msg.obj.toString());
                handleResult(REQUEST_FAIL, errorCode, "", requestBean);
            }
        }
    };
}
