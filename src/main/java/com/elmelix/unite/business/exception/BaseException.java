/*
 * Unchecked error carrying a code and a message.
 */
package com.elmelix.unite.business.exception;

/**
 * 业务异常：带错误码与错误信息
 */
public class BaseException extends RuntimeException {
    private final String errCode;
    private final String errMsg;

    /**
     * The one-argument form stores an empty code string.
     */
    public BaseException(String errMsg) {
        this("", errMsg);
    }

    public BaseException(String errCode, String errMsg) {
        // The message also goes to RuntimeException, so getMessage() and getErrMsg() return the
        // same text.
        super(errMsg);
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
