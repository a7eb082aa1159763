/*
 * Sends an application call over the MQTT-based TCP channel. The constructor stores the
 * RequestBean and calls reBuildData, which encodes an MqttHttpEx packet, encrypting the params
 * with the device AES key when encryption is on. reBuildData also records the message id, session
 * id, AES key and token on the request. The constructor then fills missing retry settings and
 * builds the retry rule. When an MqttAck arrives, handleResponse decrypts its result JSON with the
 * saved key, or with the current device key if that fails, and passes the string to the listener;
 * all failures go to onErrorResponse.
 */
package com.sf.network.tcp.request.mqtt;

import android.text.TextUtils;

import com.sf.db.provider.ShareDataProviderHelper;
import com.sf.network.tcp.CTcpClient;
import com.sf.network.tcp.error.NetworkError;
import com.sf.network.tcp.request.ARequest;
import com.sf.network.tcp.response.CNetworkResponse;
import com.sf.network.tcp.response.CResponse;
import com.sf.network.tcp.response.HttpRequestListener;
import com.sf.network.tcp.retry.CDefaultRetryRule;
import com.sf.network.tcp.service.RequestBean;
import com.sf.network.tcp.util.TcpConstantUtil;
import com.sf.network.tcp.util.TcpConstants;
import com.sf.network.tcp.util.TcpUtil;
import com.sf.security.dependence.AESCryption;
import com.sf.sgs.access.protocol.wire.MqttAck;
import com.sf.sgs.access.protocol.wire.MqttHttpEx;
import com.sf.sgs.access.protocol.wire.MqttWireMessage;
import com.sf.utils.LogUtils;
import com.sf.utils.log.Log;

/**
 * MQTT 网络请求
 */
public class CMqttHttpRequest extends ARequest<MqttWireMessage> {

    /**
     * Source of the URL, params, token and retry settings; the constructor writes retry defaults
     * back into this same object.
     */
    private RequestBean mRequestBean;

    /**
     * 构造方法，该方法主要做针对IRetryRule重试请求策略的初始化，包括初始超时时间、最大重试次数，及递增倍数
     *
     * @param requestBean          请求bean
     * @param httpRequestListener 请求监听器
     */
    public CMqttHttpRequest(RequestBean requestBean, HttpRequestListener httpRequestListener) {
        super(requestBean.getRequestUrl(), httpRequestListener);
        this.mRequestBean = requestBean;
        // Must come before reBuildData, because reBuildData reads isNeedEncrypted to decide
        // whether to encrypt params and send the session id.
        setIsNeedEncrypted(mRequestBean.isNeedEncrypted());
        // Works only because mRequestBean was assigned on the line above; reBuildData reads it at
        // once.
        reBuildData();
        setCommand(TcpConstants.TCP_UI_HANDLE);
        setReqTag(TcpConstants.HTTP_DATA);
        setActivityTag(mRequestBean.getActivityTag());
        // Zero or negative means unset. For example, a bean with maxRetrie 0 gets the default max
        // retries, and the caller's bean is changed too.
        if (mRequestBean.getMaxRetrie() <= 0) {
            mRequestBean.setMaxRetrie(TcpConstantUtil.INSTANTCE.getTcpDefaultMaxRetries());
        }
        if (mRequestBean.getReqTimeOut() <= 0) {
            mRequestBean.setReqTimeOut(TcpConstantUtil.INSTANTCE.getTcpDefaultTimeout());
        }
        if (mRequestBean.getBackOffFactor() <= 0) {
            mRequestBean.setBackOffFactor(TcpConstantUtil.INSTANTCE.getTcpDefaultBackoffFactor());
        }
        // Built from the bean values after the defaults are filled in, so the rule never gets a
        // non-positive timeout, retry count or factor.
        setRetryRule(new CDefaultRetryRule(mRequestBean.getReqTimeOut(),
                mRequestBean.getMaxRetrie(), mRequestBean.getBackOffFactor()));

        // The message id logged here is the one reBuildData took from the encoded packet.
        LogUtils.d("oldPush:messageId=" + getMessageId() + ",url="
                + CTcpClient.host + mRequestBean.getRequestUrl()
                + ",verCode=" + mRequestBean.getVerCode()
                + ",params=" + mRequestBean.getParams());
    }

    @Override
    public CResponse<MqttWireMessage> parseNetworkResponse(CNetworkResponse response) {
        // Always null; the result comes through handleResponse instead.
        return null;
    }

    @Override
    public void handleResponse(MqttWireMessage response) {
        if (httpRequestListener == null) {
            LogUtils.d("handleResponse response but the httpRequestListener is null");
            return;
        }

        if (response == null) {
            LogUtils.d("handleResponse response is null");
            // A missing reply is reported as unexpected data rather than silently dropped.
            httpRequestListener.onErrorResponse(new NetworkError(TcpConstants.CODE_NETWORK_UNEXPECTED_DATA_EXCEPTION_OCCUR,null));
            return;
        }

        LogUtils.d("handleResponse response is not null");

        try {
            // Any reply that is not an MqttAck throws ClassCastException, which the outer catch
            // reports as an unexpected-data error.
            MqttAck message = (MqttAck)response;
            if (TcpUtil.isEncrypt) {
                Log.debug_i("CMqttHttpRequest.handleResponse", "解密前:" + message.getResultJson());
            }
            String result = message.getResultJson();
            LogUtils.d("handleResponse response msgId=%s, result=%s", response.getMessageId(), result);
            if (TcpUtil.isEncrypt && isNeedEncrypted()) {
                try {
                    // Decrypts with the key saved by reBuildData. If that throws, it tries again
                    // with the device key currently in shared data, which may differ from the
                    // saved one. If the second attempt also throws, the outer catch reports the
                    // error.
                    result = new AESCryption(getAes()).decrypt(message.getResultJson());
                } catch (Exception e) {
                    e.printStackTrace();
                    String deviceAesKey = ShareDataProviderHelper.getEncryptAes(TcpUtil.sContext);
                    result = new AESCryption(deviceAesKey).decrypt(message.getResultJson());
                }
                Log.debug_i("CMqttHttpRequest.handleResponse", "解密后:" + result);
            }
            LogUtils.d("handleResponse success onResponse %s %s", response.getMessageId(), result);
            // The listener always gets a String: the decrypted JSON, or the raw JSON when
            // decryption does not apply.
            httpRequestListener.onResponse(result);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("handleResponse fail onErrorResponse");
            httpRequestListener.onErrorResponse(new NetworkError(TcpConstants.CODE_NETWORK_UNEXPECTED_DATA_EXCEPTION_OCCUR, e));
        }
    }

    @Override
    public void handleError(NetworkError error) {
        // Only delegates; error handling is the same as in ARequest.
        super.handleError(error);
    }


    @Override
    public ARequest.Priority getPriority() {
        return Priority.HIGH;
    }

    @Override
    public void reBuildData() {
        // The base rebuild runs first; the payload and ids are then set below.
        super.reBuildData();
        String params = mRequestBean.getParams();
        // Read even when encryption is off, because setAes at the end stores it for decrypting
        // replies.
        String deviceAesKey = ShareDataProviderHelper.getEncryptAes(TcpUtil.sContext);
        // Params are encrypted only when encryption is on both globally and for this request, and
        // params are non-empty. If encryption throws, the listener gets error -1 and no payload
        // is built.
        if (TcpUtil.isEncrypt && isNeedEncrypted() && !TextUtils.isEmpty(params)) {
            try {
                params = new AESCryption(deviceAesKey).encrypt(params);
            } catch (Exception e) {
                e.printStackTrace();
                if (httpRequestListener != null) {
                    httpRequestListener.onErrorResponse(new NetworkError(-1, e));
                }
                return;
            }

        }
        // Always stored with setSessionId, even when the packet itself carries an empty session
        // id.
        String sessionId = ShareDataProviderHelper.getSessionid(TcpUtil.sContext);
        String token = mRequestBean.getToken();
        // An empty token in the bean falls back to the request's own getToken().
        if (TextUtils.isEmpty(token)) {
            token = getToken();
        }
        MqttHttpEx pd = new MqttHttpEx(mRequestBean.getRequestUrl(),
                mRequestBean.getVerCode(),
                token,
                ShareDataProviderHelper.getDeviceId(TcpUtil.sContext),
                params,
                TcpUtil.appId,
                (byte) 118
                );
        // The session id goes on the wire only for encrypted requests; otherwise an empty string
        // is sent.
        pd.setSessionId(TcpUtil.isEncrypt && isNeedEncrypted() ? sessionId : "");
        pd.setEhead(mRequestBean.getEhead());
        try {
            // An encoding failure is only printed; the setters after it still run.
            setTcpData(pd.encode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request takes the message id of the packet just built, so each rebuild takes that
        // packet's id.
        setMessageId(pd.getMessageId());
        setSessionId(sessionId);
        setAes(deviceAesKey);
        setToken(token);
    }

}
