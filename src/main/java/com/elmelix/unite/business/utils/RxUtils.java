/*
 * RxJava 1 transformer for compose(): upstream work subscribes on the io scheduler and results
 * arrive on the Android main thread.
 */
package com.elmelix.unite.business.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * RxJava1线程切换：后台执行，主线程回调
 */
public class RxUtils {

    /**
     * Builds a new transformer on each call.
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
