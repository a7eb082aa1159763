/*
 * JsBridge creates a fresh instance per message through newInstance, so subclasses need an
 * accessible no-argument constructor.
 */
package com.elmelix.hybridbridge;

import android.app.Activity;

/**
 * One action an H5 page asks of the app; its result, if any, goes out through RxBus as a HandleResult.
 */
public abstract class JsAction {

    protected abstract void handleAction(Activity activity, String jsonStr);
}
