/*
 * Holds the enums for the request method and the connection stages that engines report; the class
 * has no instances.
 */
package com.sf.network.http.engine;

/**
 * HTTP method and connection state names shared by tasks and engines.
 */
public final class HttpNet {
    private HttpNet() {
    }

    public enum HttpMethod {
        METHOD_GET, METHOD_POST
    }

    public enum NetState {
        STATE_CONNECTING, STATE_CONNECTED, STATE_DISCONNECT
    }
}
