package com.sf.utils;

/**
 * A helper could not be set up.
 */
public class UtilError extends Exception {
    public UtilError(String message, Throwable cause) {
        super(message, cause);
    }
}
