/*
 * Routes errors to BusinessLogUtils.e for logging.
 */
package com.elmelix.unite.business.utils;

/**
 * 记录接口与业务错误
 */
public class ErrorUtil {

    public static void error(Throwable e) {
        BusinessLogUtils.e(e);
    }
}
