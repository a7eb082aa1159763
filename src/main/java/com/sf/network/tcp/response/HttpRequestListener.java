/*
 * A pair of callbacks for async requests: onResponse receives the success value, and
 * onErrorResponse receives the NetworkError.
 */
package com.sf.network.tcp.response;

import com.sf.network.tcp.error.NetworkError;

/**
 * 网络请求的异步响应的监听器接口，该接口包含请求成功和失败的回调
 *
 * @param <T> 成功响应的数据类型
 */
public interface HttpRequestListener<T> {

    public void onResponse(T response);

    public void onErrorResponse(NetworkError error);

}
