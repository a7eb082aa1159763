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
     * @param httpCode  错误代码
     * @param errorMsg  错误的消息
     * @param data      返回的数据
     * @param datas     返回的数组数据
     */
    void onFailed(int httpCode, String errorMsg, String data,  List<String> datas);

    /**
     * 转为业务层处理, data即为最后的返回结果.
     * @param httpCode 返回代码
     */
    void onSuccess(int httpCode, String data);

}
