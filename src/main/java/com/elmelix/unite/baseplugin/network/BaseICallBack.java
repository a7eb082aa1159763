package com.elmelix.unite.baseplugin.network;

/**
 * Http 回调
 */

public interface BaseICallBack {

    /**
     * 请求错误时的回调
     *
     * @param httpCode httpCode
     * @param errorMsg errorMsg
     * @param httpResp 服务器Json 明细串
     */
    void onFailed(int httpCode, String errorMsg, String httpResp);

    /**
     * 转为业务层处理, httpResp即为最后的返回结果.
     */
    void onSuccess(int httpCode, String httpResp);

}
