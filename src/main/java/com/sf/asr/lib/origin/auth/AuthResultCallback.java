package com.sf.asr.lib.origin.auth;

/**
 * 描述 鉴权初始化回调接口
 *
 */
public interface AuthResultCallback {
    /**
     * success 鉴权初始化成功
     */
    void success();

    /**
     * Error
     *
     * @param errorId   错误码
     * @param errorInfo 错误信息
     */
    void error(String errorId, String errorInfo);
}
