/*
 * An error type for received data that failed to parse, with a message and an optional cause.
 */
package com.sf.network.tcp.error;

/**
 * Received bytes that could not be parsed.
 */
public class NParseError extends NetworkError {
	public NParseError(String message) {
		super(message);
	}

	public NParseError(String message, Throwable reason) {
		super(message, reason);
	}
}
