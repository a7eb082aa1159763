/*
 * An error type for faults inside the TCP stack, carrying a message and an optional cause.
 */
package com.sf.network.tcp.error;

/**
 * A fault inside the TCP stack itself.
 */
public class NInnerError extends NetworkError {
	public NInnerError(String message) {
		super(message);
	}

	public NInnerError(String message, Throwable reason) {
		super(message, reason);
	}
}
