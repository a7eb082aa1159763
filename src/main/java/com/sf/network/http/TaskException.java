/*
 * Checked exception that carries an int error code beside its message and optional cause, so a
 * caller can branch on the code without parsing text.
 */
package com.sf.network.http;

/**
 * Carries one of the TaskErrorCode values out of a task's callbacks.
 */
public class TaskException extends Exception {
    public final int errorCode;

    public TaskException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public TaskException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
