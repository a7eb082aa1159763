/*
 * Reusable transformer for compose(...). subscribeOn(io) moves the subscription and the upstream
 * work onto the io pool, and observeOn(mainThread) delivers success or error on the main thread,
 * where callers can touch views.
 */
package com.elmelix.basestore.utils;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a store operation on the io scheduler and delivers its result on the main thread.
 */
public class SchedulerHelper {

    public static <T> SingleTransformer<T, T> applySingleSchedulers() {
        return new SingleTransformer<T, T>() {
            @Override
            public SingleSource<T> apply(Single<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
