/*
 * A pooled React Native UI event that carries one lifecycle string for a view tag and is delivered
 * to JS as "onLifecycle" with the payload {lifecycle: value}. Instances come only from obtain(),
 * which reuses a pooled object when one is free, otherwise allocates one, then resets the base
 * event fields and the string through init.
 */
package com.elmelix.unite.digitalplatform.rim.module.lifecycle;

import android.support.v4.util.Pools;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class LifecycleViewEvent extends Event<LifecycleViewEvent> {

    /**
     * The enum's string value is both the dispatched event name and the direct-event key the view
     * manager exports.
     */
    public enum Events {
        EVENT_LIFECYCLE("onLifecycle");
        private final String mName;

        Events(String name) {
            mName = name;
        }

        @Override
        public String toString() {
            return mName;
        }
    }

    /**
     * The pool keeps at most three spare instances and is synchronized, so acquire is safe across
     * threads.
     */
    private static final Pools.SynchronizedPool<LifecycleViewEvent> EVENTS_POOL =
            new Pools.SynchronizedPool<>(3);
    private String mLifecycle;

    private LifecycleViewEvent() {

    }

    public static LifecycleViewEvent obtain(int viewId, String lifecycle) {
        LifecycleViewEvent event = EVENTS_POOL.acquire();
        if (event == null) {
            event = new LifecycleViewEvent();
        }
        event.init(viewId, lifecycle);
        return event;
    }

    private void init(int viewId, String lifecycle) {
        // The base init sets the view tag used by dispatch, so it must run on every reuse.
        super.init(viewId);
        mLifecycle = lifecycle;
    }

    @Override
    public String getEventName() {
        return Events.EVENT_LIFECYCLE.toString();
    }

    @Override
    public short getCoalescingKey() {
        // Every instance returns the same key whatever its lifecycle value.
        return 0;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }

    /**
     * For example, the lifecycle "onPause" yields the map {"lifecycle": "onPause"}.
     */
    private WritableMap serializeEventData() {
        WritableMap eventData = Arguments.createMap();
        eventData.putString("lifecycle", mLifecycle);
        return eventData;
    }
}
