/*
 * Routes lifecycle events to an IBaseViewModel by direct calls, in the form the Lifecycle library
 * expects from a GeneratedAdapter. Each call either runs the onAny handler or picks the one
 * handler that matches the event, and an optional MethodCallsLogger can veto a handler call.
 */
package com.elmelix.unite.arch.base;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

/**
 * 将生命周期事件分发到IBaseViewModel对应的回调方法
 */
public class IBaseViewModel_LifecycleAdapter implements GeneratedAdapter {
    final IBaseViewModel mReceiver;

    IBaseViewModel_LifecycleAdapter(IBaseViewModel object) {
        mReceiver = object;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
                            boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The onAny pass is separate. When onAny is true, only onAny runs and the specific handler
        // is skipped, so a caller that passes false and then true reaches both handlers.
        if (onAny) {
            // With a logger, approveCall is keyed by method name and call type, which lets the
            // logger refuse a repeat of the same handler. Without a logger, every handler call
            // goes through.
            if (!hasLogger || logger.approveCall("onAny", 4)) {
                mReceiver.onAny(owner, event);
            }
            return;
        }
        // Each event reaches at most one handler. An unlisted event, such as ON_ANY itself with
        // onAny false, matches no branch and calls nothing.
        if (event == Lifecycle.Event.ON_CREATE) {
            if (!hasLogger || logger.approveCall("onCreate", 2)) {
                mReceiver.onCreate(owner);
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 2)) {
                mReceiver.onDestroy(owner);
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 2)) {
                mReceiver.onStart(owner);
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onStop", 2)) {
                mReceiver.onStop(owner);
            }
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 2)) {
                mReceiver.onResume(owner);
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 2)) {
                mReceiver.onPause(owner);
            }
            return;
        }
    }
}
