/*
 * Sends requests in process: a RequestBean is wrapped in an MQTT request object and handed to
 * TcpUtil.sendTcpRequest. The class is a lazily created singleton.
 */
package com.sf.network.tcp.warpper;

import com.sf.network.tcp.error.NetworkError;
import com.sf.network.tcp.request.mqtt.CMqttGpsRequest;
import com.sf.network.tcp.request.mqtt.CMqttHttpRequest;
import com.sf.network.tcp.response.HttpRequestListener;
import com.sf.network.tcp.service.RequestBean;
import com.sf.network.tcp.util.TcpConstants;
import com.sf.network.tcp.util.TcpUtil;

public class TcpLocalWrapper {
    /**
     * Singleton
     */
    private static TcpLocalWrapper instance;

    public static TcpLocalWrapper getInstance() {
        if (instance == null) {
            synchronized (TcpServiceWrapper.class) {
                if (instance == null)
                    instance = new TcpLocalWrapper();
            }
        }
        return instance;
    }

    public void sendRequest(RequestBean request, HttpRequestListener httpRequestListener) {
        try {
            // Request type 1 becomes a GPS request and any other type an HTTP request; the boolean
            // from sendTcpRequest is ignored, so the listener gets an error only when an Exception
            // escapes.
            if (request.getRequestType() != 1) {
                TcpUtil.sendTcpRequest(new CMqttHttpRequest(request, httpRequestListener));
            } else {
                TcpUtil.sendTcpRequest(new CMqttGpsRequest(request, httpRequestListener));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (httpRequestListener != null)
                httpRequestListener.onErrorResponse(new NetworkError(TcpConstants.CODE_NETWORK_UNKNOWN_EXCEPTION, e));
        }
    }
}
