/*
 * Callback contract for the outcome of a request: parsed success, server-reported failure, or
 * network failure.
 */
package com.sf.network.tcp.request;

public interface TcpResponseDataCallBack<T> {
    // 请求成功
    void onResponseDataSuccess(T response);

    // 请求失败
    void onResponseDataFail(String errorCode, String errorMessage);

    // 网络失败
    void onNetWorkFail(String errorCode, String errorMessage);
}
