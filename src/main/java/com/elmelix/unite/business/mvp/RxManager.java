/*
 * Gathers Rx subscriptions so a presenter can cancel them together when its view detaches.
 */
package com.elmelix.unite.business.mvp;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * @Description: Rx管理类
 */

public final class RxManager {
    private final CompositeSubscription mCompositeDisposable = new CompositeSubscription();

    public void register(Subscription disposable) {
        mCompositeDisposable.add(disposable);
    }

    /**
     * Cancels all held subscriptions; the composite then stays unsubscribed, so later register
     * calls cancel new subscriptions immediately.
     */
    public void unSubscribe() {
        mCompositeDisposable.unsubscribe();
        mCompositeDisposable.clear();
    }

}
