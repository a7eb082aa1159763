/*
 * Error for bad API data; ApiGenerator and the converters use the two-argument form, with a code.
 */
package com.elmelix.unite.business.exception;

/**
 * 接口返回数据异常
 */
public class AppDataException extends BaseException {

    public AppDataException(String errMsg) {
        super(errMsg);
    }

    public AppDataException(String errCode, String errMsg) {
        super(errCode, errMsg);
    }
}
