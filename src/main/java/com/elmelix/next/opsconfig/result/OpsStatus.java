package com.elmelix.next.opsconfig.result;

/**
 * 配置项状态标识
 * <p/>
 */
public class OpsStatus {

    /**
     * 有效
     */
    public final static String VALID = "valid";

    /**
     * 无效
     */
    public final static String INVALID = "invalid";

    /**
     * 网络配置为空，可能返回数据有误
     */
    public final static String NULL = "null";

}
