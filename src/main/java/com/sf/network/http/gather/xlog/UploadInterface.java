/*
 * Sends one file, given by its path, and returns a boolean result.
 */
package com.sf.network.http.gather.xlog;

public interface UploadInterface {

	boolean doUpload(String filePath);

}
