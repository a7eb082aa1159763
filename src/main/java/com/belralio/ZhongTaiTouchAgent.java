/*
 * Static hook that forwards React Native touch events to one application-installed listener. The
 * listener is held in a static field shared by every caller; handleTouchEvent does nothing until
 * setOnTouchEventListener has supplied a non-null listener.
 */
package com.belralio;

import android.view.MotionEvent;

import com.facebook.react.uimanager.JSTouchDispatcher;
import com.facebook.react.uimanager.events.EventDispatcher;

public class ZhongTaiTouchAgent {
    static OnTouchEventListener onTouchEventListener;

    public interface OnTouchEventListener {
        void call(JSTouchDispatcher touchDispatcher, MotionEvent ev, EventDispatcher eventDispatcher);
    }

    public static void handleTouchEvent(JSTouchDispatcher touchDispatcher,
                                        MotionEvent ev, EventDispatcher eventDispatcher) {
        // With no listener installed, the event is dropped silently.
        if (null != onTouchEventListener) {
            onTouchEventListener.call(touchDispatcher, ev, eventDispatcher);
        }
    }

    /**
     * Only one listener is kept, so each call replaces the previous one, and passing null turns
     * forwarding off.
     */
    public static void setOnTouchEventListener(OnTouchEventListener listener) {
        ZhongTaiTouchAgent.onTouchEventListener = listener;
    }
}
