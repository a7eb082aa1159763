package com.sf.shiva.oms.csm.utils.common.exception;

/**
 * Thrown when a lookup needs an interface implementation that was never set.
 */
public class NotInitInterFaceException extends RuntimeException {
	public NotInitInterFaceException(String message) {
		super(message);
	}
}
