package com.elmelix.unite.baseplugin.network;

/**
 * token 异常回调
 */

public interface BaseITokenErrorCallback {
    /**
     * 处理token错误
     *
     * @param msgDetailCode 错误编码
     * @param msgDetail     错误明细
     * @return 处理结果
     */
    boolean dealTokenError(String msgDetailCode, String msgDetail);
}
