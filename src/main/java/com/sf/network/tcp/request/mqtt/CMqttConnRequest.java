/*
 * Builds the MQTT connect frame that opens the TCP session, and hands the server's reply back to a
 * listener. The constructor and rebuild both run initData first. It refreshes the user id, token,
 * device id and device info, and, when encryption is on, a new ECDH public key and the stored
 * session id. Only then is a MqttConnect encoded, stamped with the current time. The encoded bytes
 * become the request's TCP data, so each resend carries freshly read credentials.
 */
package com.sf.network.tcp.request.mqtt;

import com.sf.db.provider.ShareDataProviderHelper;
import com.sf.network.tcp.request.ARequest;
import com.sf.network.tcp.response.CNetworkResponse;
import com.sf.network.tcp.response.CResponse;
import com.sf.network.tcp.response.HttpRequestListener;
import com.sf.network.tcp.retry.CDefaultRetryRule;
import com.sf.network.tcp.util.TcpConstantUtil;
import com.sf.network.tcp.util.TcpConstants;
import com.sf.network.tcp.util.TcpUtil;
import com.sf.security.dependence.KeyAgreement;
import com.sf.sgs.access.protocol.MqttMessage;
import com.sf.sgs.access.protocol.wire.MqttConnect;
import com.sf.sgs.access.protocol.wire.MqttWireMessage;
import com.sf.utils.LogUtils;
import com.sf.utils.NetworkUtils;
import com.sf.utils.niva.device.DeviceInfo;

import java.util.Calendar;

public class CMqttConnRequest extends ARequest<MqttWireMessage> {

    private static final String SF_CONNECTION_URL = "http://www.link.example";
    private boolean cleanSession;
    private int keepAliveInterval;
    private String userName;
    private char[] password;
    private MqttMessage willMessage;
    private String willDestination = "";
    // 以下参数用于保存业务上的参数
    private String sdkVer = "";
    private String deviceId = "";
    private String token = "";
    /**
     * Stays "0", and the token stays empty, when TcpUtil.sContext is null, because initData only
     * overwrites them when a context exists.
     */
    private String userId = "0";
    private String configInfo = "";
    private String clientIp = "";
    /**
     * Read from TcpUtil.appId once, when the object is created; rebuild does not pick up later
     * changes to that static.
     */
    private int appId = TcpUtil.appId;
    private String clientPublicKey = "";
    private String sessionId = "";


    public CMqttConnRequest(boolean cleanSession, String userName, char[] password,
                            MqttMessage willMessage, String willDestination, String deviceId,
                            HttpRequestListener httpRequestListener) throws Exception {
        super(SF_CONNECTION_URL, httpRequestListener);
        this.cleanSession = cleanSession;
        this.keepAliveInterval = 300;
        this.userName = userName;
        this.password = password;
        this.willMessage = willMessage;
        this.willDestination = willDestination;
        this.sdkVer = "2.0";
        this.deviceId = deviceId;
        this.clientIp = NetworkUtils.getLocalIpAddress();

        // Must run before MqttConnect is built, because it overwrites the deviceId argument and
        // fills the token, userId, configInfo, clientPublicKey and sessionId that the frame
        // carries.
        initData();

        MqttConnect mqttConnect = new MqttConnect(appId, cleanSession, keepAliveInterval, userName,
                password, willMessage, willDestination, sdkVer, token, deviceId, userId, clientPublicKey, sessionId,
                Calendar.getInstance().getTimeInMillis(), clientIp, configInfo);

        setTcpData(mqttConnect.encode());
        setCommand(TcpConstants.TCP_INNER_HANDLE);
        // The TCP_CONN tag is the same tag that CMqttDataHandler.decode puts on an incoming
        // CONNACK.
        setReqTag(TcpConstants.TCP_CONN);
        setRetryRule(new CDefaultRetryRule(TcpConstantUtil.INSTANTCE.getTcpDefaultConnTimeout(),
                TcpConstantUtil.INSTANTCE.getTcpDefaultConnMaxRetries(),
                TcpConstantUtil.INSTANTCE.getTcpDefaultBackoffFactor()));
    }

    @Override
    public void rebuild() throws Exception {
        initData();
        MqttConnect mqttConnect = new MqttConnect(appId, cleanSession, keepAliveInterval, userName,
                password, willMessage, willDestination, sdkVer, token, deviceId, userId, clientPublicKey, sessionId,
                Calendar.getInstance().getTimeInMillis(), clientIp, configInfo);

        setTcpData(mqttConnect.encode());
        super.rebuild();
    }

    private void initData() throws Exception {
        if (TcpUtil.sContext != null) {
            userId = ShareDataProviderHelper.getUserId(TcpUtil.sContext);
            token = ShareDataProviderHelper.getToken(TcpUtil.sContext);
            deviceId = ShareDataProviderHelper.getDeviceId(TcpUtil.sContext);
        }

        // The device-info JSON is used as a format string, with the current time and an empty
        // string as its arguments.
        configInfo = String.format(new DeviceInfo(TcpUtil.sContext).toJson(),
                Calendar.getInstance().getTimeInMillis(), "");
        long timeStartEncrypt = Calendar.getInstance().getTimeInMillis();
        // With encryption on, each call asks KeyAgreement for an ECDH public key and sends the
        // stored session id, which CMqttDataHandler.handleSecruity later compares with the id the
        // server returns. With encryption off, both are cleared to empty strings.
        if (TcpUtil.isEncrypt) {
            clientPublicKey = KeyAgreement.getInstance().getECDHPublicKey();
            LogUtils.d("加密耗时 %d %s", Calendar.getInstance().getTimeInMillis() - timeStartEncrypt, "毫秒");
            sessionId = ShareDataProviderHelper.getSessionid(TcpUtil.sContext);
        } else {
            clientPublicKey = "";
            sessionId = "";
        }
        LogUtils.d("connect-param appid=" + appId + ", sdkver=" + sdkVer + ", userId=" + userId + ", clientIp=" + clientIp + ", deviceId=" + deviceId);
        LogUtils.d("connect-configInfo=" + configInfo);
    }

    @Override
    public void handleResponse(MqttWireMessage response) {
        if (httpRequestListener != null) {
            httpRequestListener.onResponse(response);
        }
    }

    @Override
    public CResponse<MqttWireMessage> parseNetworkResponse(CNetworkResponse response) {
        return null;
    }

    @Override
    public Priority getPriority() {
        return Priority.IMMEDIATE;
    }

    /**
     * Connect requests compare equal when their tags match, and hashCode is the constant TCP_CONN
     * hash, so with the tag the constructor sets, a hash-based collection holds at most one of
     * them.
     */
    @SuppressWarnings({"EqualsWhichDoesntCheckParameterClass", "EqualsReplaceableByObjectsCall"})
    @Override
    public boolean equals(Object o) {
        if (o instanceof CMqttConnRequest) {
            return this.getReqTag().equals(((CMqttConnRequest) o).getReqTag());
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return TcpConstants.TCP_CONN.hashCode();
    }
}
