/*
 * A ConcurrentHashMap that posts itself to a single-shot LiveData after each put or putAll, so
 * observers get the whole map rather than the changed entry. Only these two writes post; removals
 * and other writes do not.
 */
package com.elmelix.unite.updatemodule.store;

import android.arch.lifecycle.LiveData;

import com.elmelix.unite.arch.bus.event.SingleLiveEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BaseObjectForMemoryMap<K,V> extends ConcurrentHashMap<K,V> {
    private SingleLiveEvent<Map<K,V>> storeLiveData;

    public BaseObjectForMemoryMap(){
        storeLiveData = new SingleLiveEvent<>();
    }

    public List<V> getValueList() {
        return new ArrayList<>(values());
    }


    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        super.putAll(map);
        // The map itself is posted, not a copy, so observers read whatever it holds when delivery
        // happens.
        storeLiveData.postValue(this);
    }


    @Override
    public V put(K key, V value) {
        V res = super.put(key, value);
        storeLiveData.postValue(this);
        return res;
    }


    public LiveData<Map<K,V>> getStoreLiveData(){
        return storeLiveData;
    }
}
