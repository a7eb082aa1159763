/*
 * Negative string codes for business errors: JSON mapping failure, an empty HTTP result and an
 * empty result; the class cannot be instantiated.
 */
package com.elmelix.unite.baseplugin.network;

/**
 * 通用业务的错误代码
 */

public final class BaseComBizErrorCode {

    /**
     * 映射Json字符串异常
     */
    public static final String ERROR_JSON_PARSE = "-100";

    /**
     * HTTP请求返回结果为空
     */
    public static final String ERROR_HTTP_RESULT_EMPTY = "-101";

    /**
     * 返回结果为空
     */
    public static final String ERROR_RESULT_EMPTY = "-102";

    private BaseComBizErrorCode() {

    }
}
