/*
 * Base checked exception for network failures, which may hold the CNetworkResponse involved. Only
 * the CNetworkResponse constructor sets networkResponse. Every other constructor stores null and
 * builds its message from a code, text or cause.
 */
package com.sf.network.tcp.error;

import com.sf.network.tcp.response.CNetworkResponse;

/**
 * @Title: NetworkError
 * @Description:所有异常类都继承于此类
 */

public class NetworkError extends Exception {
	private static final long serialVersionUID = 2636157452383312783L;
	/**
	 * Final, so it is fixed once at construction; subclasses can read it directly because it is
	 * protected.
	 */
	protected final CNetworkResponse networkResponse;

	public NetworkError() {
		this.networkResponse = null;
	}

	public NetworkError(CNetworkResponse response) {
		this.networkResponse = response;
	}

	public NetworkError(String exceptionMessage) {
		super(exceptionMessage);
		this.networkResponse = null;
	}

	public NetworkError(int code, Throwable reason) {
		// The message is the code alone; for example, 404 gives "404".
		super("" + code, reason);
		this.networkResponse = null;
	}

	public NetworkError(String exceptionMessage, Throwable reason) {
		super(exceptionMessage, reason);
		this.networkResponse = null;
	}

	public NetworkError(int code, String exceptionMessage, Throwable reason) {
		// For example, code 500 with "timeout" gives "code:500 msg:timeout".
		super("code:" + code + " msg:" + exceptionMessage, reason);
		this.networkResponse = null;
	}

	public NetworkError(Throwable cause) {
		super(cause);
		this.networkResponse = null;
	}
}
