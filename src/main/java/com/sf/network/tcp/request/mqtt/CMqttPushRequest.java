/*
 * Sends the same payload as CMqttHttpRequest, with the same encryption and response handling, but
 * at LOW priority instead of HIGH.
 */
package com.sf.network.tcp.request.mqtt;

import com.sf.network.tcp.request.ARequest;
import com.sf.network.tcp.response.HttpRequestListener;
import com.sf.network.tcp.service.RequestBean;

/**
 * push请求，优先级为低
 */
public class CMqttPushRequest extends CMqttHttpRequest {

    /**
     * The listener is typed String, which matches the decrypted result string that the parent's
     * handleResponse delivers.
     */
    public CMqttPushRequest(RequestBean requestBean, HttpRequestListener<String> httpRequestListener) {
        super(requestBean, httpRequestListener);
    }

    @Override
    public ARequest.Priority getPriority() {
        return Priority.LOW;
    }
}
