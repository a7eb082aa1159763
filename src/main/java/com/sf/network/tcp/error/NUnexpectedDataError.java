/*
 * An error type for received bytes that are not a protocol frame, with a message and an optional
 * cause.
 */
package com.sf.network.tcp.error;

/**
 * Received bytes that are not a frame of the protocol.
 */
public class NUnexpectedDataError extends NetworkError {
	public NUnexpectedDataError(String message) {
		super(message);
	}

	public NUnexpectedDataError(String message, Throwable reason) {
		super(message, reason);
	}
}
