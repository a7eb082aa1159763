/*
 * Process-wide PublishSubject: only observers subscribed when an event is posted receive it, and
 * nothing is replayed. The serialized wrapper lets several threads post. toObservable passes on
 * events that are instances of the type, subclasses included.
 */
package com.elmelix.hybridbridge;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Event bus between the JS actions and the bridge that answers the page.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        return bus.ofType(type);
    }
}
