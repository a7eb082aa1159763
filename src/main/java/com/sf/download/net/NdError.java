/*
 * Exception for download failures that carries an HTTP status beside the message and cause.
 */
package com.sf.download.net;

/**
 * A failed download; httpCode is the server's status when it answered, else 0.
 */
public class NdError extends Exception {
    public final int httpCode;

    public NdError(String message) {
        // For failures with no server status or cause, so httpCode is 0.
        this(message, 0, null);
    }

    public NdError(String message, int httpCode, Throwable cause) {
        super(message, cause);
        this.httpCode = httpCode;
    }
}
