/*
 * Checked exception for a failed transfer. Its int error code is fixed at construction and read
 * back through a getter.
 */
package com.sf.network.http.error;

/**
 * A transport failure with a TaskErrorCode (11 weak network, 12 no network, 13 bad network).
 */
public class NetErrorException extends Exception {
    private final int errorCode;

    public NetErrorException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
