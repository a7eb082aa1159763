package com.sf.asr.lib.exception;

import com.sf.asr.lib.utils.UnProguard;

/**
 * Receives a code and description, the same pair ErrorCode holds.
 */
public interface ErrorCallback extends UnProguard {
	/**
	 * 错误回调
	 * @param errorCode 错误码
	 * @param errorDesc 错误描述
	 */
	void onError(int errorCode, String errorDesc);
}
