/*
 * Unchecked exception for frame encode and decode failures, so wire code can raise it without
 * declaring throws; it wraps either a message or a cause.
 */
package com.sf.sgs.access.protocol;

/**
 * A frame could not be encoded or decoded.
 */
public class MqttException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public MqttException(String message) {
        super(message);
    }

    public MqttException(Throwable cause) {
        super(cause);
    }
}
