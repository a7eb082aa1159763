/*
 * Completion callback that receives a single success flag.
 */
package com.sf.fengya.logutil;

public interface IUploadFinishCallback {
	void onFinish(boolean success);
}
