/*
 * Double-checked lazy holder: subclasses supply create, and get calls it once, or again later if
 * it returned null.
 */
package com.sf.andlib.log.util;

/**
 * Lazily creates one instance on the first get.
 */
public abstract class Singleton<T> {
    /**
     * volatile makes the unlocked read see a fully built instance.
     */
    private volatile T mInstance;

    protected abstract T create();

    public final T get() {
        if (mInstance == null) {
            synchronized (this) {
                if (mInstance == null) {
                    mInstance = create();
                }
            }
        }
        return mInstance;
    }
}
