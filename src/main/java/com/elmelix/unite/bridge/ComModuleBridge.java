/*
 * Keeps one process-wide table from key to callbacks, which the register methods fill and the
 * notify methods read. Both callback kinds share one list per key. Each notify method walks a copy
 * of that list and calls only the kind it serves, and sendData runs both. Table access is
 * synchronized on the class, but callbacks run outside the lock, on the notifying thread.
 */
package com.elmelix.unite.bridge;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 模块间通信：模块按key注册回调，其他模块按key发送数据
 */
public class ComModuleBridge {
    /**
     * Maps each key to its callbacks in registration order, and is touched only inside the
     * synchronized helpers below.
     */
    private static final Map<String, List<Object>> CALLBACKS = new HashMap<>();

    public static void registerDataCallback(String key, IDataCallback callback) {
        register(key, callback);
    }

    public static void registerDataCallback(String key, IResultDataCallback callback) {
        register(key, callback);
    }

    public static void unregisterDataCallback(String key, IDataCallback callback) {
        unregister(key, callback);
    }

    public static void unregisterDataCallback(String key, IResultDataCallback callback) {
        unregister(key, callback);
    }

    /** Hands the data to each IDataCallback registered under key. */
    public static void notifyDataCallback(String key, int code, Bundle data) {
        // Walks a snapshot, so a callback may register or unregister during the call without
        // disturbing this loop.
        for (Object callback : callbacks(key)) {
            if (callback instanceof IDataCallback) {
                ((IDataCallback) callback).call(code, data);
            }
        }
    }

    /** Hands the data to each IResultDataCallback registered under key; the last result, or null. */
    public static Bundle notifyResultDataCallback(String key, int code, Bundle data) {
        Bundle result = null;
        for (Object callback : callbacks(key)) {
            if (callback instanceof IResultDataCallback) {
                // Each call overwrites result, so the last registered callback wins even with
                // null: returning A and then null gives null.
                result = ((IResultDataCallback) callback).callResult(code, data);
            }
        }
        return result;
    }

    /** Hands the data to every callback registered under key, of either kind. */
    public static void sendData(String key, int code, Bundle data) {
        notifyDataCallback(key, code, data);
        // An object that implements both interfaces is called twice here, once through each
        // method.
        notifyResultDataCallback(key, code, data);
    }

    private static synchronized void register(String key, Object callback) {
        List<Object> list = CALLBACKS.get(key);
        if (list == null) {
            list = new ArrayList<>();
            CALLBACKS.put(key, list);
        }
        // Duplicates are found by equals, so registering the same callback twice keeps one entry.
        if (!list.contains(callback)) {
            list.add(callback);
        }
    }

    private static synchronized void unregister(String key, Object callback) {
        List<Object> list = CALLBACKS.get(key);
        if (list != null) {
            list.remove(callback);
        }
    }

    private static synchronized List<Object> callbacks(String key) {
        List<Object> list = CALLBACKS.get(key);
        // The copy is taken under the lock, and an unknown key yields an empty list, so notifying
        // it does nothing.
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
}
