/*
 * Receives the parsed events and file of each scanned upload file.
 */
package com.sf.network.http.gather.xlog;

public interface UploadFileDataCallBack {
	void onUploadFileData(FileEntity entity);
}
