/*
 * Wraps one AsyncStorageModule that it creates itself. Every JS method and both lifecycle calls
 * are forwarded to it unchanged with the same callback, so results and errors come from React
 * Native's implementation.
 */
package com.sf.cotp.module.storage;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.modules.storage.AsyncStorageModule;

/**
 * The app's "AsyncSQLiteDBStorage" module for JS AsyncStorage: keys and values live in React Native's
 * catalystLocalStorage table, through React Native's own storage module.
 */
public class CotpAsyncStorageModule extends ReactContextBaseJavaModule {
    private final AsyncStorageModule storage;

    public CotpAsyncStorageModule(ReactApplicationContext context) {
        super(context);
        // This inner instance is not registered with the bridge, so its only lifecycle calls are
        // the ones forwarded below.
        storage = new AsyncStorageModule(context);
    }

    @Override
    public String getName() {
        // Reusing the inner name lets JS AsyncStorage find this module under the name it expects.
        return storage.getName();
    }

    @Override
    public void initialize() {
        storage.initialize();
    }

    @Override
    public void onCatalystInstanceDestroy() {
        storage.onCatalystInstanceDestroy();
    }

    @ReactMethod
    public void multiGet(ReadableArray keys, Callback callback) {
        storage.multiGet(keys, callback);
    }

    @ReactMethod
    public void multiSet(ReadableArray keyValueArray, Callback callback) {
        storage.multiSet(keyValueArray, callback);
    }

    @ReactMethod
    public void multiRemove(ReadableArray keys, Callback callback) {
        storage.multiRemove(keys, callback);
    }

    @ReactMethod
    public void multiMerge(ReadableArray keyValueArray, Callback callback) {
        storage.multiMerge(keyValueArray, callback);
    }

    @ReactMethod
    public void clear(Callback callback) {
        storage.clear(callback);
    }

    @ReactMethod
    public void getAllKeys(Callback callback) {
        storage.getAllKeys(callback);
    }
}
