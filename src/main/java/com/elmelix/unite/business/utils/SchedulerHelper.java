/*
 * RxJava 2 thread switching: adds an Observable transformer next to the inherited Single ones.
 */
package com.elmelix.unite.business.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * RxJava2线程切换：后台执行，主线程回调（Single的与basestore的SchedulerHelper相同）
 */
public class SchedulerHelper extends com.elmelix.basestore.utils.SchedulerHelper {

    public static <T> ObservableTransformer<T, T> applyObservableScheduler() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn puts upstream work on io wherever compose sits in the chain, and
                // observeOn moves only later operators and the observer to the main thread.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
