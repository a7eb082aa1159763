/*
 * The callback pair through which HttpRequestTask reports each request's outcome.
 */
package com.sf.network.http;

/**
 * Result of an HttpRequestTask. onSuccess gets the body as UTF-8 text and answers whether the body
 * is valid: false drops a response the task has just written to the response cache.
 */
public interface HttpRequestListener {
    boolean onSuccess(int taskId, String response);

    /**
     * errorCode is a TaskErrorCode value or, for a server error answer, the HTTP status. In that
     * case message holds the received body, or "" when none arrived.
     */
    void onFailed(int taskId, int errorCode, String message);
}
