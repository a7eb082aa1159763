/*
 * Receives either a failure code with its message, or a typed success payload.
 */
package com.elmelix.poll.pickup.callback;

public abstract class HttpCallBack<T> {

    public abstract void onResponseFail(String errorCode, String errorMessage);

    public abstract void onResponseDataSuccess(T responseString);

}
