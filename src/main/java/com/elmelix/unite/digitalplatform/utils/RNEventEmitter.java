/*
 * A single static method reaches JS through the application's ReactNativeHost. The application
 * object must implement ReactApplication, or the cast fails with ClassCastException.
 */
package com.elmelix.unite.digitalplatform.utils;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.elmelix.unite.business.base.AppContext;

/**
 * Emits an event to the app's JS (RCTDeviceEventEmitter). Dropped while the app's React Native
 * instance or its JS context does not exist yet.
 */
class RNEventEmitter {

    static void emit(String name, Object content) {
        ReactNativeHost host = ((ReactApplication) AppContext.getAppContext()).getReactNativeHost();
        // This check must come first: getReactInstanceManager creates the instance when none
        // exists, so emitting an event would otherwise start React Native.
        if (!host.hasInstance()) {
            return;
        }
        ReactContext reactContext = host.getReactInstanceManager().getCurrentReactContext();
        if (reactContext != null) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(name, content);
        }
    }
}
