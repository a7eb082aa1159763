/*
 * Builds a keep-alive request for the TCP channel. The constructor encodes an MQTT ping as the
 * payload, marks the request for internal handling with the heartbeat tag, and gives it a retry
 * rule built from the heartbeat timeout and the default retry count and backoff.
 * parseNetworkResponse returns null, so replies come in through handleResponse, which passes the
 * raw wire message on.
 */
package com.sf.network.tcp.request.mqtt;

import com.sf.network.tcp.request.ARequest;
import com.sf.network.tcp.response.CNetworkResponse;
import com.sf.network.tcp.response.CResponse;
import com.sf.network.tcp.retry.CDefaultRetryRule;
import com.sf.network.tcp.util.TcpConstantUtil;
import com.sf.network.tcp.util.TcpConstants;
import com.sf.sgs.access.protocol.wire.MqttPingReq;
import com.sf.sgs.access.protocol.wire.MqttWireMessage;

public class CMqttHeartBeatRequest extends ARequest<MqttWireMessage> {

    private static final String HEART_BEAT_URL = "http://www.tcp-ping.example";

    public CMqttHeartBeatRequest() throws Exception {
        // The listener argument is null here, which is why handleResponse checks
        // httpRequestListener before using it.
        super(HEART_BEAT_URL, null);
        MqttWireMessage pd = new MqttPingReq();
        // encode can throw, which is why the constructor is declared to throw Exception.
        setTcpData(pd.encode());
        setCommand(TcpConstants.TCP_INNER_HANDLE);
        setReqTag(TcpConstants.TCP_HEARTBEAT);
        // Unlike ordinary requests, the first timeout is the heartbeat timeout, not the general
        // default timeout.
        setRetryRule(new CDefaultRetryRule(
                TcpConstantUtil.INSTANTCE.getTcpDefaultHeartBeatTimeout(),
                TcpConstantUtil.INSTANTCE.getTcpDefaultMaxRetries(),
                TcpConstantUtil.INSTANTCE.getTcpDefaultBackoffFactor()));
    }


    @Override
    public CResponse<MqttWireMessage> parseNetworkResponse(CNetworkResponse response) {
        return null;
    }

    @Override
    public void handleResponse(MqttWireMessage response) {
        if(httpRequestListener != null){
            httpRequestListener.onResponse(response);
        }
    }


    @Override
    public ARequest.Priority getPriority() {
        // HIGH puts the ping on the same priority as ordinary CMqttHttpRequest requests.
        return Priority.HIGH;
    }
}
