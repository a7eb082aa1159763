package com.elmelix.unite.baseplugin.network;

/**
 * Http 回调
 */

public interface BaseICallBack {

    /**
     * 请求错误时的回调
     *
     * @param requestId 请求id
     * @param errorCode 错误代码
     * @param errorMsg  错误的消息
     */
    void onFailed(int requestId, String errorCode, String errorMsg);

    /**
     * 转为业务层处理, data即为最后的返回结果.
     */
    void onSuccess(int requestId, String data);

}
