/*
 * Hands each delivery to one executor. toResponse marks the request handled at once on the calling
 * thread. Then, on the executor, it drops canceled requests, finishes and delivers successes, and
 * passes error answers to handleError. toError and the message-only toResponse just move their
 * work onto the executor.
 */
package com.sf.network.tcp;

import com.sf.network.tcp.error.NetworkError;
import com.sf.network.tcp.request.ARequest;
import com.sf.network.tcp.response.CResponse;

import java.util.concurrent.Executor;

/**
 * Runs deliveries on an executor (the main thread for business requests, a worker for the
 * connection's own).
 */
class CTcpRespHandler implements ITcpRespHandler {
    private final Executor executor;

    CTcpRespHandler(Executor executor) {
        this.executor = executor;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void toResponse(final ARequest<?> request, final CResponse<?> response) {
        // This is marked before the task is queued, so the state changes even if the executor runs
        // the task much later.
        request.respHandled();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (request.isCanceled()) {
                    request.finish("tcp-canceled-at-delivery");
                    return;
                }
                // finish comes before handleResponse, so the request is already finished when its
                // handler runs.
                if (response.isSuccess()) {
                    request.finish("tcp-done");
                    ((ARequest<Object>) request).handleResponse(response.result);
                } else {
                    request.handleError(response.error);
                }
            }
        });
    }

    @Override
    public void toError(final ARequest<?> request, final NetworkError error) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                request.handleError(error);
            }
        });
    }

    @Override
    public void toResponse(CResponse<?> response, Runnable work) {
        executor.execute(work);
    }
}
