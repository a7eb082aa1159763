/*
 * Authentication failure error that can carry an Android Intent. When an Intent is set, getMessage
 * returns a fixed prompt to re-enter credentials instead of the superclass message.
 */
package com.sf.network.tcp.error;

import android.content.Intent;

import com.sf.network.tcp.response.CNetworkResponse;

/**
 * Error indicating that authentication failed when performing a Request.
 */
public class NAuthFailureError extends NetworkError {
	private Intent resolutionIntent;

	public NAuthFailureError() {
	}

	/**
	 * Only this constructor sets resolutionIntent. The others leave it null, so getMessage falls
	 * back to the parent message.
	 */
	public NAuthFailureError(Intent intent) {
		resolutionIntent = intent;
	}

	public NAuthFailureError(CNetworkResponse response) {
		super(response);
	}

	public NAuthFailureError(String exceptionMessage) {
		super(exceptionMessage);
	}

	public NAuthFailureError(String exceptionMessage, Exception reason) {
		super(exceptionMessage, reason);
	}

	public Intent getResolutionIntent() {
		return resolutionIntent;
	}

	@Override
	public String getMessage() {
		if (null != resolutionIntent) {
			return "User needs to (re)enter credentials.";
		}
		return super.getMessage();
	}
}
