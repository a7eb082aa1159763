/*
 * Failure kinds an engine passes to EngineListener.onError, which HttpTaskManager forwards to the
 * task's listener.
 */
package com.sf.network.http.engine;

public enum EngineError{
	ERROR_CANCEL,
	ERROR_MALFORMEDURL,
	ERROR_RESPONSE,
	ERROR_SERVER,
	ERROR_UPLOAD,
	ERROR_UNKNOWN_RESPONSE,
	ERROR_DOWNLOAD,
	ERROR_UNKNOWN,
	ERROR_WEAK_NET,
	ERROR_NET_UNABLE,
	ERROR_BAD_NET
}
