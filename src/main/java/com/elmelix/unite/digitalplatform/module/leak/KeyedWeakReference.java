/*
 * Weak reference tagged with a key and a name. Once the referent is collected, the reference is
 * put on the given queue, so whoever polls that queue can tell by key which object was freed.
 */
package com.elmelix.unite.digitalplatform.module.leak;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class KeyedWeakReference extends WeakReference<Object> {
    public final String key;
    public final String name;

    public KeyedWeakReference(Object referent, String key, String name, ReferenceQueue<Object> referenceQueue) {
        super(referent, referenceQueue);
        this.key = key;
        this.name = name;
    }

    @Override
    public String toString() {
        return "KeyedWeakReference{" +
                "key='" + key + '\'' +
                " name='" + name + '\'' +
                " ref='" + get() + '\'' +
                '}';
    }
}
