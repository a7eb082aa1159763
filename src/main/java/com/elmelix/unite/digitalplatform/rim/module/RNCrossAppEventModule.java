/*
 * Lets one React Native app raise a named event inside another app's React Native instance.
 * pushRNEvent looks up the target ReactInstanceManager by serviceId in the
 * MPReactNativeInstanceManager singleton. It copies the caller's scalar parameters into a new map
 * and emits that map through RCTDeviceEventEmitter under the crossAppEvent name. The promise is
 * rejected when serviceId, crossAppEvent or the target manager is missing, and is otherwise
 * resolved with a status string.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JSApplicationCausedNativeException;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.elmelix.unite.digitalplatform.rim.MPReactNativeInstanceManager;

import javax.annotation.Nonnull;

public class RNCrossAppEventModule extends ReactContextBaseJavaModule {

    public RNCrossAppEventModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void pushRNEvent(ReadableMap params, Promise promise) {

        // Both keys are read before validation, and serviceId is checked first, so a call missing
        // both is rejected with the serviceId message.
        String serviceId = params.getString("serviceId");
        String crossAppEvent = params.getString("crossAppEvent");

        if (serviceId == null) {
            promise.reject(new JSApplicationCausedNativeException("lack serviceId "));
            return;
        }
        if (crossAppEvent == null) {
            promise.reject(new JSApplicationCausedNativeException("lack crossAppEvent "));
            return;
        }
        MPReactNativeInstanceManager mpReactNativeInstanceManager =
                MPReactNativeInstanceManager.getInstance();
        // serviceId selects which registered React instance receives the event, and an id with no
        // registered manager is rejected.
        ReactInstanceManager reactInstanceManager = mpReactNativeInstanceManager.get(serviceId);
        if (reactInstanceManager == null) {
            promise.reject(new JSApplicationCausedNativeException("not found reactInstanceManager "));
            return;
        }

        // The two routing keys are put first, and the copy loop then writes the same string values
        // again from params, so the emitted map holds them either way.
        WritableMap eventParams = Arguments.createMap();
        eventParams.putString("serviceId", serviceId);
        eventParams.putString("crossAppEvent", crossAppEvent);

        //复制WritableMap
        ReadableMapKeySetIterator iterator = params.keySetIterator();
        // Only Boolean, Number and String entries are copied, while nested maps, arrays and nulls
        // are dropped. Numbers are read and written as doubles, so a JavaScript 3 is carried as
        // 3.0.
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            switch (params.getType(key)) {
                case Boolean:
                    eventParams.putBoolean(key, params.getBoolean(key));
                    break;
                case Map:
                    break;
                case Null:
                    break;
                case Number:
                    eventParams.putDouble(key, params.getDouble(key));
                    break;
                case String:
                    eventParams.putString(key, params.getString(key));
                    break;
                case Array:
                    break;
            }
        }

        // When the target manager has no React context yet, nothing can be emitted and the promise
        // still resolves, with "send error" instead of "ok". Callers have to compare the resolved
        // string to tell the two outcomes apart.
        if (reactInstanceManager.getCurrentReactContext() != null) {
            reactInstanceManager.getCurrentReactContext()
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(crossAppEvent, eventParams);
            promise.resolve("ok");
        } else {
            promise.resolve("send error");
        }
    }

    @Nonnull
    @Override
    public String getName() {
        // JavaScript reaches this module as RNCrossAppEvent, which is not the class name.
        return "RNCrossAppEvent";
    }
}
