/*
 * Static bridge from a view to React's event dispatcher. The three emit methods each pass a fixed
 * lifecycle string to emitLifecycleEvent. That method builds a pooled LifecycleViewEvent for the
 * view's id and queues it on the UIManagerModule dispatcher.
 */
package com.elmelix.unite.digitalplatform.rim.module.lifecycle;

import android.view.ViewGroup;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;

public class LifecycleViewHelper {
    /**
     * These strings become the event payload values, and the module exports ON_RESUME and ON_PAUSE
     * as JS constants.
     */
    public static final String ON_DESTROY = "onDestroy";
    public static final String ON_PAUSE = "onPause";
    public static final String ON_RESUME = "onResume";

    public static void emitResumeLifecycleEvent(ViewGroup viewGroup) {
        emitLifecycleEvent(viewGroup, ON_RESUME);
    }

    public static void emitPauseLifecycleEvent(ViewGroup viewGroup) {
        emitLifecycleEvent(viewGroup, ON_PAUSE);
    }

    public static void emitDestroyLifecycleEvent(ViewGroup viewGroup) {
        emitLifecycleEvent(viewGroup, ON_DESTROY);
    }

    /**
     * The view's id serves as the React view tag, and its context must be a ReactContext, or the
     * cast throws ClassCastException.
     */
    public static void emitLifecycleEvent(ViewGroup viewGroup, String lifecycle) {
        LifecycleViewEvent lifecycleViewEvent =
                LifecycleViewEvent.obtain(viewGroup.getId(), lifecycle);
        ((ReactContext) viewGroup.getContext())
                .getNativeModule(UIManagerModule.class)
                .getEventDispatcher()
                .dispatchEvent(lifecycleViewEvent);
    }
}
