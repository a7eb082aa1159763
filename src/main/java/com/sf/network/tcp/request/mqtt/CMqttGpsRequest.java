/*
 * Wraps a request bean as a high-priority GPS request sent over MQTT. The constructor encodes the
 * URL, version code, params and app id into an MqttHttp frame, then stores its bytes and message
 * id along with the command, tags and a retry rule. When a reply arrives, handleResponse casts it
 * to an MqttAck and passes its result JSON to the listener, or reports an unexpected-data error.
 * Private helpers read an HTTP-style status line, headers and body from a BufferedReader.
 */
package com.sf.network.tcp.request.mqtt;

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
import com.sf.sgs.access.protocol.wire.MqttAck;
import com.sf.sgs.access.protocol.wire.MqttHttp;
import com.sf.sgs.access.protocol.wire.MqttWireMessage;
import com.sf.utils.LogUtils;
import com.sf.utils.StringUtils;

import java.io.BufferedReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：  gps 请求
 */
public class CMqttGpsRequest extends ARequest<MqttWireMessage> {

    public CMqttGpsRequest(RequestBean requestBean, HttpRequestListener httpRequestListener) throws Exception {
        super(requestBean.getRequestUrl(), httpRequestListener);
        setIsNeedEncrypted(requestBean.isNeedEncrypted());

        MqttHttp mqttHttp = new MqttHttp(requestBean.getRequestUrl(), requestBean.getVerCode(), requestBean.getParams(), TcpUtil.appId, (byte) 0x68);
        setTcpData(mqttHttp.encode());
        // The message id comes from the same MqttHttp instance whose encoded bytes were stored, so
        // the two match.
        setMessageId(mqttHttp.getMessageId());
        setCommand(TcpConstants.TCP_UI_HANDLE);
        setReqTag(TcpConstants.HTTP_DATA);
        setActivityTag(requestBean.getActivityTag());
        // Timeout, max retries and backoff factor are read from the shared TcpConstantUtil
        // instance when the request is built.
        setRetryRule(new CDefaultRetryRule(TcpConstantUtil.INSTANTCE.getTcpDefaultTimeout(),
                TcpConstantUtil.INSTANTCE.getTcpDefaultMaxRetries(),
                TcpConstantUtil.INSTANTCE.getTcpDefaultBackoffFactor()));
    }

    @Override
    public void handleResponse(MqttWireMessage response) {
        // With no listener there is nobody to notify, so the response is only logged and dropped.
        if (httpRequestListener == null) {
            LogUtils.d("handleResponse response but the httpRequestListener is null");
            return;
        }
        try {
            // A reply that is not an MqttAck fails this cast and goes to onErrorResponse as
            // unexpected data; exceptions thrown by getResultJson or onResponse take the same
            // path.
            MqttAck mqttAck = (MqttAck) response;
            httpRequestListener.onResponse(mqttAck.getResultJson());
        } catch (Exception e) {
            e.printStackTrace();
            httpRequestListener.onErrorResponse(new NetworkError(TcpConstants.CODE_NETWORK_UNEXPECTED_DATA_EXCEPTION_OCCUR, e));
        }
    }

    @Override
    public Priority getPriority() {
        return Priority.HIGH;
    }

    private String readStatusLine(BufferedReader reader) throws Exception {
        return readLine(reader);
    }

    private Map<String, String> readHeaders(BufferedReader reader) throws Exception {
        Map<String, String> headers = new HashMap();
        while (true) {
            String key = readLine(reader);
            // An empty line ends the headers, and because readLine maps null to "", end of stream
            // ends the loop too.
            if ("".equals(key)) {
                return headers;
            }
            // A line without ": " yields one element and is skipped; for "A: b: c" only A -> b is
            // stored.
            String[] arry = key.split(": ");
            if (arry.length > 1 && arry[0] != null && arry[1] != null) {
                headers.put(arry[0], arry[1]);
            }
        }
    }

    private String readLine(BufferedReader reader) throws Exception {
        String line = reader.readLine();
        // Both null and empty lines come back as "", so callers never receive null.
        if (!StringUtils.isEmpty(line)) {
            return line;
        }
        return "";
    }

    private String readBody(BufferedReader reader) throws Exception {
        StringBuilder sb = new StringBuilder();
        while (true) {
            // Reads until end of stream and joins lines with no separator, so "a\nb" becomes "ab".
            String lineData = reader.readLine();
            if (lineData == null) {
                return sb.toString();
            }
            sb.append(lineData);
        }
    }

    @Override
    public CResponse<MqttWireMessage> parseNetworkResponse(CNetworkResponse response) {
        return null;
    }
}
