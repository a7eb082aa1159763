/*
 * SingleObserver adapter that turns any Throwable into an AppDataException; subclasses still
 * supply onSubscribe and onSuccess, and ConvertObserver reuses its converter.
 */
package com.elmelix.unite.business.base.net;

import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.exception.BaseException;

import io.reactivex.SingleObserver;

/**
 * 单个接口结果的观察者：任何错误都以AppDataException交给onError
 */
public abstract class ConvertSingleObserver<T> implements SingleObserver<T> {

    @Override
    public void onError(Throwable e) {
        // toDataException returns AppDataException, so overload resolution picks the abstract
        // method, not this one.
        onError(toDataException(e));
    }

    public abstract void onError(AppDataException e);

    /** Keeps an AppDataException; a BaseException keeps its code and message; others get code "-1". */
    static AppDataException toDataException(Throwable e) {
        if (e instanceof AppDataException) {
            return (AppDataException) e;
        }
        if (e instanceof BaseException) {
            return new AppDataException(((BaseException) e).getErrCode(), ((BaseException) e).getErrMsg());
        }
        // Example: an IOException with the message "timeout" becomes code "-1" with message
        // "timeout".
        return new AppDataException("-1", e.getMessage());
    }
}
