/*
 * Exposes a React Native module that lets JavaScript start a headless JS task and get an immediate
 * promise back. The constructor stores the React context in a static field, so all instances share
 * one context, and the most recently constructed instance decides which context every call uses.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.appregistry.AppRegistry;

import java.util.ArrayList;

import javax.annotation.Nonnull;

public class ZhongTaiBundleCall extends ReactContextBaseJavaModule {
    private static ReactApplicationContext reactContext;
    private ArrayList<String> ids = new ArrayList<>();

    public ZhongTaiBundleCall(ReactApplicationContext reactContext) {
        super(reactContext);
        ZhongTaiBundleCall.reactContext = reactContext;
        ids.add("pickUp");
        ids.add("delivery");
    }

    @Nonnull
    @Override
    public String getName() {
        return "ZhongTaiBundleCall";
    }

    @ReactMethod
    public void call(ReadableMap readableMap, Promise promise) {
        // Starts a JS headless task named by routeName, passing the whole map as its data
        String routeName = readableMap.getString("routeName");
        WritableMap writableMap = Arguments.createMap();
        // Merging copies every key, routeName included, so the task receives the same map the
        // caller sent.
        writableMap.merge(readableMap);
        // The task id is the same fixed number on every call, and the promise resolves once the
        // task is requested, not when it finishes.
        reactContext.getCatalystInstance().getJSModule(AppRegistry.class).startHeadlessTask(349513, routeName, writableMap);
        promise.resolve(null);
    }
}
