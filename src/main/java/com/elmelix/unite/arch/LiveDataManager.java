/*
 * Keeps a static, synchronized registry of MutableLiveData instances shared by string key. Each
 * instance is held only through a weak reference, so it stays shared only while some caller still
 * holds it.
 */
package com.elmelix.unite.arch;

import android.arch.lifecycle.MutableLiveData;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 按key弱引用缓存共享的LiveData
 */
public class LiveDataManager {

    private static Map<String, WeakReference<MutableLiveData<Object>>> liveDatas = new HashMap<>();

    public static synchronized <T> MutableLiveData<T> get(String key, Class<T> clazz) {
        WeakReference<MutableLiveData<Object>> weakLiveData = liveDatas.get(key);
        // A missing key and a collected instance are treated the same way: a new MutableLiveData
        // replaces the entry for that key.
        if (null == weakLiveData || null == weakLiveData.get()) {
            weakLiveData = new WeakReference<MutableLiveData<Object>>(new MutableLiveData<Object>());
            liveDatas.put(key, weakLiveData);
        }
        // The clazz argument only fixes T, and the cast is unchecked, so every caller of one key
        // must agree on its type.
        return (MutableLiveData<T>) weakLiveData.get();
    }

    public interface LiveDataKey {
        String KEY_LOGIN = "key_login";
        String KEY_INCOMING = "key_incoming";
        String KEY_OUTCOMING = "key_outcoming";
        String KEY_SEARCHEDIT = "key_searchedit";
    }
}
