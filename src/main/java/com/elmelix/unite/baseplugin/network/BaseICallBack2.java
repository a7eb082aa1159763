package com.elmelix.unite.baseplugin.network;

import java.util.List;

/**
 * Http 回调
 * <p>
 * 返回的错误有 代码和提示信息
 */

public interface BaseICallBack2 {

    /**
     * 请求错误时的回调
     * @param requestId 请求id
     * @param errorCode 错误代码
     * @param errorMsg  错误的消息
     * @param datas     返回的数组数据
     */
    void onFailed(int requestId, String errorCode, String errorMsg,  List<String> datas);

    /**
     * 转为业务层处理, data即为最后的返回结果.
     * @param requestId 请求id
     */
    void onSuccess(int requestId, String data);

}
