/*
 * Pairs the numeric login error 4 with its text and holds one server error code string.
 */
package com.elmelix.unite.comuser.constans;

public interface ErrorConfig {

    interface ErrorCode {
        //登录错误
        int ERROR_KEY_4 = 4;

        String ERROR_CODE_MOBILE_HAD_BIND = "20100189";
    }

    interface ErrorDesc {
        String ERROR_DESC_4 = "账号不存在或网络异常";
    }
}
