package com.sf.shiva.oms.csm.utils.common.exception;

/**
 * Thrown when a lookup needs the namespace cache before anything was cached or an obtainer set.
 */
public class NotInitCacheException extends RuntimeException {
	public NotInitCacheException(String message) {
		super(message);
	}
}
