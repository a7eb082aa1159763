package com.sf.network.tcp;

import com.sf.network.tcp.error.NetworkError;
import com.sf.network.tcp.request.ARequest;
import com.sf.network.tcp.response.CResponse;

/**
 * Delivers what the connection received, each handler on its own thread.
 */
public interface ITcpRespHandler {
    /** A request's answer: its handleResponse (or handleError for an error answer), then finish. */
    void toResponse(ARequest<?> request, CResponse<?> response);

    /** A request's failure: its handleError. */
    void toError(ARequest<?> request, NetworkError error);

    /** A message no request waits for, handled by the given work. */
    void toResponse(CResponse<?> response, Runnable work);
}
