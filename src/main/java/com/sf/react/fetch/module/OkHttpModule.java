/*
 * Native module that wraps one React Native NetworkingModule, built on the same application
 * context. Every lifecycle call and JS method is forwarded to it unchanged, so all request
 * handling, including the callbacks and events for each requestId, happens inside the wrapped
 * module. This class adds no state of its own beyond the reference.
 */
package com.sf.react.fetch.module;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.network.NetworkingModule;

/**
 * The app's "Networking" module for JS fetch/XMLHttpRequest: requests run on React Native's own
 * OkHttp networking, to which every call is handed.
 */
public class OkHttpModule extends ReactContextBaseJavaModule {
    private final NetworkingModule networking;

    public OkHttpModule(ReactApplicationContext context) {
        super(context);
        networking = new NetworkingModule(context);
    }

    @Override
    public String getName() {
        // Returning the wrapped module's name makes JS calls under that name land on this class.
        return networking.getName();
    }

    @Override
    public void initialize() {
        // Passes the lifecycle start on, so the wrapped module's own setup runs at the same point
        // as this module's.
        networking.initialize();
    }

    @Override
    public void onCatalystInstanceDestroy() {
        // Passes teardown on, so the wrapped module can release what it holds when the React
        // instance goes away.
        networking.onCatalystInstanceDestroy();
    }

    @ReactMethod
    public void sendRequest(String method, String url, int requestId, ReadableArray headers, ReadableMap data,
                            String responseType, boolean useIncrementalUpdates, int timeout, boolean withCredentials) {
        // All nine arguments are passed in the same order; a signature change on either side must
        // be mirrored here.
        networking.sendRequest(method, url, requestId, headers, data, responseType, useIncrementalUpdates, timeout,
                withCredentials);
    }

    @ReactMethod
    public void abortRequest(int requestId) {
        networking.abortRequest(requestId);
    }

    @ReactMethod
    public void clearCookies(Callback callback) {
        networking.clearCookies(callback);
    }
}
