/*
 * A checked exception that pairs one of the negative error codes declared here with a message.
 * Both are fixed at construction. These codes are separate from the adapter's CLIENT_BREAK and
 * SERVER_BREAK, even where the numbers match.
 */
package com.sf.gather.fupload.upload;

public class UploadException extends Exception {
    /**
     * 访问内存卡失败
     */
    public final static int ACCESS_SDCARD_ERROR = -1;
    /**
     * 添加任务失败
     */
    public final static int ADD_TASK_ERROR = -2;
    /**
     * 上传的文件地址不存在
     */
    public final static int FILE_NOT_EXISTS_ERROR = -3;

    /**
     * 服务器响应异常
     */
    public final static int UPLOAD_RESPONSE_ERROR = -4;

    /**
     * 向服务器端发送上传请求异常
     */
    public final static int UPLOAD_REQUEST_ERROR = -5;

    /**
     * 文件格式错误
     */
    public final static int FILE_TYPE_ERROR = -6;


    /**
     * 每秒数量超出限制
     */
    public final static int REQUEST_TOO_MUCH_PER_SECOND = -7;

    /**
     * 文件名为空
     */
    public final static int FILE_NAME_EMPTY_ERROR = -8;

    /**
     * 网络问题
     */
    public final static int NETWORK_ERROR = -9;

    /**
     * 文件大小超出限制
     */
    public final static int SIZE_ERROR = -10;

    /**
     * 请求过多错误
     */
    public final static int REQUEST_TOO_MUCH_ERROR = -11;

    /**
     * 接收文件失败
     */
    public final static int OFFER_FILE_ERROR = -12;


    /**
     * 重试次数达到上限
     */
    public final static int RETRY_TO_LIMIT_ERROR = -13;

    private final int errorCode;
    private final String msg;

    public UploadException(int errorCode, String msg) {
        // The message also goes to super, so getMessage and getMsg return the same text.
        super(msg);
        this.errorCode = errorCode;
        this.msg = msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        // Output looks like UploadException{errorCode='-10', msg='...'}, with the code in quotes.
        return "UploadException{" +
                "errorCode='" + errorCode + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
