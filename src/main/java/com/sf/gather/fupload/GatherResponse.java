/*
 * Result record passed to the upload callback.
 */
package com.sf.gather.fupload;

import com.sf.gather.fupload.upload.UploadException;

public class GatherResponse {

    /**
     * 异常消息
     */
    public UploadException e;
    /**
     * 文件名字
     */
    public String fileName;
    /**
     * 上传状态，成功或者失败
     */
    public boolean isSuccess;
    /**
     * 返回的Date
     */
    public long date;
    /**
     * 返回码
     */
    public int errorCode;

    /**
     * Builds a failure result; date and errorCode are left at 0.
     */
    public GatherResponse(String fileName, UploadException e) {
        this.fileName = fileName;
        this.e = e;
        this.isSuccess = false;
    }

    /**
     * Leaves every field at its default; callers fill the fields directly.
     */
    public GatherResponse() {

    }

}
