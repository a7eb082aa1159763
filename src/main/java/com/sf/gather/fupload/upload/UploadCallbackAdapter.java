/*
 * Turns each GatherResponse into one of three hooks. Success goes to onUploadSuccess. Errors that
 * end the upload go to onUploadFail with a local code: CLIENT_BREAK or SERVER_BREAK. All other
 * error codes go to onInfo, meaning the file may still be uploaded.
 */
package com.sf.gather.fupload.upload;

import android.util.Log;

import com.sf.gather.fupload.GatherResponse;

/**
 * 上传结果回调
 */
public abstract class UploadCallbackAdapter implements UploadCallback {

    /**
     *  客户端异常，该错误无法自主处理
     */
    private static final int CLIENT_BREAK = -1;
    /**
     * 服务端异常
     */
    private static final int SERVER_BREAK = -2;

    @Override
    public void onResult(GatherResponse response) {
        // The failure path reads response.e, so every failed response must carry an exception or
        // this throws a NullPointerException.
        if (response.isSuccess) {
            onUploadSuccess(response.fileName);
        } else {
            // Size, file-type and retry-limit errors cannot be resolved by retrying, so they are
            // reported as client failures.
            if (response.e.getErrorCode() == UploadException.SIZE_ERROR
                    || response.e.getErrorCode() == UploadException.FILE_TYPE_ERROR
                    || response.e.getErrorCode() == UploadException.RETRY_TO_LIMIT_ERROR ) {
                onUploadFail(response.fileName, CLIENT_BREAK, response.e);
                return;
            }  else if (response.e.getErrorCode() == UploadException.UPLOAD_RESPONSE_ERROR) {
                onUploadFail(response.fileName, SERVER_BREAK, response.e);
                return;
            } else if (response.e.getErrorCode() == UploadException.ADD_TASK_ERROR) {
                onUploadFail(response.fileName, CLIENT_BREAK, response.e);
                return;
            } else  {
                // For example, REQUEST_TOO_MUCH_ERROR (-11) and OFFER_FILE_ERROR (-12) land here.
                onInfo(response.fileName, response.e);
            }
        }
        // Only success and onInfo cases reach this log, because the onUploadFail branches return
        // first.
        Log.e("result:", String.format("isSuccess=%s,  fileName=%s, msg=%s", response.isSuccess, response.fileName, response.e));
    }


    /**
     * 上传成功回调
     * @param filePath 文件路径
     */
    protected abstract void onUploadSuccess(String filePath);

    /**
     * 上传失败回调
     * @param filePath 文件路径
     * @param code 错误码, {@link #CLIENT_BREAK} 或 {@link #SERVER_BREAK}
     * @param e 错误详情
     */
    protected abstract void onUploadFail(String filePath, int code, UploadException e);


    /**
     * 等待上传信息提示
     * @param filePath 文件路径
     * @param e 错误详情
     */
    protected abstract void onInfo(String filePath, UploadException e);
}
