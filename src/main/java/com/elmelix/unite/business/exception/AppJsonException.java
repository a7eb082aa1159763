/*
 * Error for API data that cannot be parsed, created without a code.
 */
package com.elmelix.unite.business.exception;

/**
 * 接口返回数据解析异常
 */
public class AppJsonException extends BaseException {

    public AppJsonException(String errMsg) {
        super(errMsg);
    }
}
