package com.elmelix.unite.comuser.constans;

/**
 * O2O服务的统一接口错误码
 */
public final class UserErrorCode {

    /**
     * 用户不存在
     */
    public static final String ERROR_USER_NOT_EXIST = "-201";

    /**
     * 用户已存在
     */
    public static final String ERROR_USER_EXIST = "-202";

    /**
     * Token和OpenId为空
     */
    public static final String ERROR_TOKEN_OPENID_NULL = "-203";

    /**
     * 账号或密码错误
     */
    public static final String ERROR_USER_PASSWORD = "-204";
}
