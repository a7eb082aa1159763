/*
 * Process-wide registry of ReactInstanceManager objects keyed by a string, which the container
 * activity supplies as a service ID. get(key, entryFile) returns a cached manager or asks
 * RNInstanceFactory to build one with the stored Application, so init should be called before the
 * first build. The singleton is created lazily with double-checked locking on a volatile field.
 */
package com.elmelix.unite.digitalplatform.rim;

import android.app.Application;

import com.facebook.react.ReactInstanceManager;
import com.elmelix.unite.digitalplatform.rim.instance.factory.RNInstanceFactory;

import java.util.HashMap;

/**
 * Description： ReactNative实例管理类<br>
 */

public class MPReactNativeInstanceManager {

    //单一实例
    private volatile static MPReactNativeInstanceManager mReactNativeInstanceManager;

    //存储实例的map
    private HashMap<String, ReactInstanceManager> mInstances;

    private Application application;

    private MPReactNativeInstanceManager(){
        if (null == mInstances){
            mInstances = new HashMap<String, ReactInstanceManager>();
        }
    }

    /**
     * Double-checked locking; the volatile field makes a fully built instance visible to threads
     * that skip the lock.
     */
    public static MPReactNativeInstanceManager getInstance(){
        if(mReactNativeInstanceManager == null){
            synchronized (MPReactNativeInstanceManager.class){
                if(mReactNativeInstanceManager == null){
                    mReactNativeInstanceManager = new MPReactNativeInstanceManager();
                }
            }
        }
        return mReactNativeInstanceManager;
    }

    /**
     * Unlike put, this overwrites any manager already stored under the key.
     */
    public void register(String key,ReactInstanceManager value){
        mInstances.put(key,value);
    }

    public void init(Application application){
        this.application = application;
    }

    /**
     * Builds only on a cache miss; a null from the factory is returned uncached, so the next call
     * tries again.
     */
    public ReactInstanceManager get(String key,String entryFile){
        ReactInstanceManager reactInstanceManager;
        if (mInstances.containsKey(key)) {
            return mInstances.get(key);
        }else {
           reactInstanceManager = RNInstanceFactory.createRNInstance(key).getRectInstanceManager(application,entryFile);
           if(reactInstanceManager != null) {
               mInstances.put(key, reactInstanceManager);
           }
        }
        return reactInstanceManager;
    }

    /**
     * Lookup only; returns null on a miss instead of building a manager.
     */
    public ReactInstanceManager get(String key){
        return mInstances.get(key);
    }

    /**
     * Drops the reference only; nothing here destroys the manager.
     */
    public void remove(String key){
        if (mInstances.containsKey(key)) {
            mInstances.remove(key);
        }
    }

    /**
     * Keeps the first value for a key; later puts with the same key are ignored.
     */
    public void put(String key,ReactInstanceManager reactInstanceManager){
        if(!mInstances.containsKey(key)){
            mInstances.put(key,reactInstanceManager);
        }
    }
}
