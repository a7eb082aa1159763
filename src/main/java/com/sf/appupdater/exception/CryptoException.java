/*
 * A checked exception carrying only a message, so callers must declare or catch it.
 */
package com.sf.appupdater.exception;

/**
 * Stored update data failed its integrity check.
 */
public class CryptoException extends Exception {
    public CryptoException(String message) {
        super(message);
    }
}
