/*
 * Receives a typed result or a throwable; onCompleted defaults to doing nothing.
 */
package com.elmelix.poll.pickup.callback;

public abstract class OffLineThreadCallBack<T> {

    public abstract void success(T result);

    public abstract void error(Throwable throwable);

    public void onCompleted() {

    }
}
