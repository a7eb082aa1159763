/*
 * Observer adapter that converts errors with ConvertSingleObserver.toDataException; subclasses
 * still supply onSubscribe, and completion is ignored.
 */
package com.elmelix.unite.business.base.net;

import com.elmelix.unite.business.exception.AppDataException;

import io.reactivex.Observer;

/**
 * 接口结果的观察者：每个结果交给onSuccess，任何错误都以AppDataException交给onError
 */
public abstract class ConvertObserver<T> implements Observer<T> {

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // The converted value is an AppDataException, so this call resolves to the abstract
        // overload rather than recursing.
        onError(ConvertSingleObserver.toDataException(e));
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T t);

    public abstract void onError(AppDataException e);
}
