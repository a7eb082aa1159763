package com.sf.gather.fupload.upload;

import com.sf.gather.fupload.GatherResponse;

/**
 * 上传结果回调
 */
public interface UploadCallback {
    /**
     * 上传结果回调
     */
    void onResult(GatherResponse response);
}
