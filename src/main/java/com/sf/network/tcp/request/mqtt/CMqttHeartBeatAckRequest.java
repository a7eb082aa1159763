/*
 * Builds the PINGRESP frame that CMqttDataHandler sends back when the server pings. It carries the
 * TCP_HEARTBEATSERVER tag that decode gives the incoming ping, the default retry rule and HIGH
 * priority. The constructor passes a null listener, so handleResponse forwards nothing for
 * requests it builds.
 */
package com.sf.network.tcp.request.mqtt;

import com.sf.network.tcp.request.ARequest;
import com.sf.network.tcp.response.CNetworkResponse;
import com.sf.network.tcp.response.CResponse;
import com.sf.network.tcp.retry.CDefaultRetryRule;
import com.sf.network.tcp.util.TcpConstantUtil;
import com.sf.network.tcp.util.TcpConstants;
import com.sf.sgs.access.protocol.wire.MqttPingResp;
import com.sf.sgs.access.protocol.wire.MqttWireMessage;

public class CMqttHeartBeatAckRequest extends ARequest<MqttWireMessage> {
    private static final String HEART_BEAT_URL = "http://www.pulse.example";
    public CMqttHeartBeatAckRequest() throws Exception {
        super(HEART_BEAT_URL, null);
        MqttPingResp mqttPingResp = new MqttPingResp();
        setTcpData(mqttPingResp.encode());
        setCommand(TcpConstants.TCP_INNER_HANDLE);
        setReqTag(TcpConstants.TCP_HEARTBEATSERVER);
        setRetryRule(new CDefaultRetryRule(TcpConstantUtil.INSTANTCE.getTcpDefaultTimeout(),
                TcpConstantUtil.INSTANTCE.getTcpDefaultMaxRetries(),
                TcpConstantUtil.INSTANTCE.getTcpDefaultBackoffFactor()));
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
        return Priority.HIGH;
    }

}
