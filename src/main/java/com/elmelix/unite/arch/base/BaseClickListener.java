/*
 * Base for listeners that hold their target only through a weak reference, so a listener does not
 * keep that target alive. Subclasses check isNull or read get before each use.
 */
package com.elmelix.unite.arch.base;

import android.support.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * <p>catogery:监听器的基类</p>
 */
public abstract class BaseClickListener<T> {

    /**
     * 弱引用,防止资源泄漏
     */
    protected WeakReference<T> wr;

    public BaseClickListener(T t){
        this.wr = new WeakReference<>(t);
    }

    protected boolean isNull(){
        if(wr == null || wr.get() == null){
            return true;
        }
        return false;
    }

    @Nullable
    protected T get(){
        if(wr == null){
            return null;
        }
        return wr.get();
    }
}
