/*
 * Keeps a process-wide key-value store for host settings in a static ConcurrentHashMap behind a
 * lazily created singleton. Values are stored as plain objects. The typed getters return a value
 * only when the stored object has the requested type and otherwise fall back to "", -1 or false,
 * so a missing key and a wrong-typed value give the same result. getHostObj returns null for a
 * missing key.
 */
package com.elmelix.unite.base;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 *    基础信息管理
 */
public class AppHostUrlManager {
    /**
     * The map is static, so every caller shares one store. ConcurrentHashMap rejects null keys and
     * values, so putHost with a null key or value throws NullPointerException.
     */
    private static volatile Map<String, Object> mHostsMap = new ConcurrentHashMap<>();

    private AppHostUrlManager() {
    }

    public static AppHostUrlManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public synchronized void putHost(String key, Object o) {
        mHostsMap.put(key, o);
    }

    public synchronized void removeHost(String key) {
        if (mHostsMap.containsKey(key)) {
            mHostsMap.remove(key);
        }
    }

    public Object getHostObj(String key) {
        if (mHostsMap.containsKey(key)) {
            return mHostsMap.get(key);
        }
        return null;
    }

    public String getHostStr(String key) {
        if (mHostsMap.containsKey(key)) {
            Object o = mHostsMap.get(key);
            if (o != null && o instanceof String) {
                return (String) o;
            }
        }
        return "";
    }

    /**
     * A value stored as the string "8080" is not an Integer, so this returns -1, the same as for
     * an absent key.
     */
    public int getHostInt(String key) {
        if (mHostsMap.containsKey(key)) {
            Object o = mHostsMap.get(key);
            if (o != null && o instanceof Integer) {
                return (int) o;
            }
        }
        return -1;
    }

    /**
     * false is returned both for a stored false and for a missing or non-Boolean value.
     */
    public boolean getHostBool(String key) {
        if (mHostsMap.containsKey(key)) {
            Object o = mHostsMap.get(key);
            if (o != null && o instanceof Boolean) {
                return (boolean) o;
            }
        }
        return false;
    }

    public void clear() {
        mHostsMap.clear();
    }

    /**
     * The holder class is loaded on the first getInstance call, and class initialisation creates
     * INSTANCE exactly once.
     */
    private static class SingletonHolder {
        private static final AppHostUrlManager INSTANCE = new AppHostUrlManager();
    }
}
