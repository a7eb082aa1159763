/*
 * Replaces the native storage of React Native's map and array classes with Java collections, so
 * tests can build and read bridge data under Robolectric. The Writable shadows fill the values map
 * or list inherited from their Readable parent. The Readable shadows return that same storage
 * through the shadowed import methods, and typeOf derives each entry's ReadableType. A shadow
 * takes effect only when a test lists it in @Config with the bridge package instrumented.
 * catalystRecordingEvents and proxy build JDK dynamic proxies that answer every call with a
 * default value, so no native CatalystInstance is needed.
 */
package com.elmelix.unite.digitalplatform.rim;

import com.facebook.jni.HybridData;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Test-side shadows of React Native's native maps and arrays (their C++ side is not loaded under
 * Robolectric): values are kept in Java, so Arguments.createMap(), new WritableNativeArray() and the
 * Readable getters work. Use with
 * {@code @Config(shadows = {RnShadows.ReadableMap.class, RnShadows.WritableMap.class,
 * RnShadows.ReadableArray.class, RnShadows.WritableArray.class},
 * instrumentedPackages = "com.facebook.react.bridge")} and SoLoader.setInTestMode().
 */
public class RnShadows {

    public static final Class<?>[] ALL = {ReadableMap.class, WritableMap.class, ReadableArray.class, WritableArray.class};

    /** A JS side that only records the names of the events sent to it, for ReactContext.initializeWithInstance. */
    public static CatalystInstance catalystRecordingEvents(final List<String> events) {
        // Any method besides the two named below returns false if its return type is boolean and
        // null otherwise.
        return proxy(CatalystInstance.class, new InvocationHandler() {
            @Override
            public Object invoke(Object o, Method method, Object[] args) {
                // The queue configuration is itself a proxy of defaults, with no threads behind
                // it.
                if (method.getName().equals("getReactQueueConfiguration")) {
                    return proxy(ReactQueueConfiguration.class, null);
                }
                if (method.getName().equals("getJSModule")) {
                    // Any JS module interface that is asked for becomes a proxy that records the
                    // first argument of each call, cast to String, as the event name.
                    return proxy((Class<?>) args[0], new InvocationHandler() {
                        @Override
                        public Object invoke(Object o, Method emit, Object[] emitArgs) {
                            events.add((String) emitArgs[0]);
                            return null;
                        }
                    });
                }
                // Boolean.FALSE is required here: a proxy whose method returns a primitive boolean
                // throws NullPointerException when its handler returns null.
                return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        // A null handler falls back to the same defaults as above; the proxy is defined in the
        // interface's own class loader.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler == null
                ? new InvocationHandler() {
                    @Override
                    public Object invoke(Object o, Method method, Object[] args) {
                        return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                } : handler);
    }

    /**
     * putInt and pushInt store doubles, so ints report as Number. Anything not null, Boolean,
     * Double, String or a native map is reported as Array.
     */
    private static ReadableType typeOf(Object value) {
        if (value == null) {
            return ReadableType.Null;
        } else if (value instanceof Boolean) {
            return ReadableType.Boolean;
        } else if (value instanceof Double) {
            return ReadableType.Number;
        } else if (value instanceof String) {
            return ReadableType.String;
        } else if (value instanceof ReadableNativeMap) {
            return ReadableType.Map;
        }
        return ReadableType.Array;
    }

    @Implements(value = ReadableNativeMap.class, isInAndroidSdk = false)
    public static class ReadableMap {
        /**
         * Insertion order keeps the three import arrays aligned: index i of the keys, values and
         * types all describe the same entry.
         */
        final Map<String, Object> values = new LinkedHashMap<>();

        @Implementation
        protected String[] importKeys() {
            return values.keySet().toArray(new String[0]);
        }

        @Implementation
        protected Object[] importValues() {
            return values.values().toArray();
        }

        @Implementation
        protected Object[] importTypes() {
            List<Object> types = new ArrayList<>();
            for (Object value : values.values()) {
                types.add(typeOf(value));
            }
            return types.toArray();
        }
    }

    @Implements(value = WritableNativeMap.class, isInAndroidSdk = false)
    public static class WritableMap extends ReadableMap {
        @Implementation
        protected static HybridData initHybrid() {
            return null;
        }

        @Implementation
        protected void putBoolean(String key, boolean value) {
            values.put(key, value);
        }

        @Implementation
        protected void putDouble(String key, double value) {
            values.put(key, value);
        }

        /**
         * Widened to double like putDouble: putInt("n", 3) stores 3.0, and typeOf reports Number.
         */
        @Implementation
        protected void putInt(String key, int value) {
            values.put(key, (double) value);
        }

        @Implementation
        protected void putString(String key, String value) {
            values.put(key, value);
        }

        @Implementation
        protected void putNull(String key) {
            values.put(key, null);
        }

        /**
         * The nested map object itself is stored, not a copy; typeOf reports it as Map because
         * WritableNativeMap extends ReadableNativeMap.
         */
        @Implementation
        protected void putNativeMap(String key, WritableNativeMap value) {
            values.put(key, value);
        }

        /**
         * Stored as given; typeOf falls through to Array for it.
         */
        @Implementation
        protected void putNativeArray(String key, WritableNativeArray value) {
            values.put(key, value);
        }

        @Implementation
        protected void mergeNativeMap(ReadableNativeMap source) {
            // Reads the source's shadow storage directly; keys already present take the source's
            // values.
            ReadableMap other = Shadow.extract(source);
            values.putAll(other.values);
        }
    }

    @Implements(value = ReadableNativeArray.class, isInAndroidSdk = false)
    public static class ReadableArray {
        /**
         * Entries in push order; importArray and importTypeArray share these indexes.
         */
        final List<Object> values = new ArrayList<>();

        @Implementation
        protected Object[] importArray() {
            return values.toArray();
        }

        @Implementation
        protected Object[] importTypeArray() {
            List<Object> types = new ArrayList<>();
            for (Object value : values) {
                types.add(typeOf(value));
            }
            return types.toArray();
        }
    }

    @Implements(value = WritableNativeArray.class, isInAndroidSdk = false)
    public static class WritableArray extends ReadableArray {
        @Implementation
        protected static HybridData initHybrid() {
            return null;
        }

        @Implementation
        protected void pushNull() {
            values.add(null);
        }

        @Implementation
        protected void pushBoolean(boolean value) {
            values.add(value);
        }

        @Implementation
        protected void pushDouble(double value) {
            values.add(value);
        }

        @Implementation
        protected void pushInt(int value) {
            // Widened to double like pushDouble, so it reports as Number.
            values.add((double) value);
        }

        @Implementation
        protected void pushString(String value) {
            values.add(value);
        }

        @Implementation
        protected void pushNativeArray(WritableNativeArray value) {
            values.add(value);
        }

        @Implementation
        protected void pushNativeMap(WritableNativeMap value) {
            values.add(value);
        }
    }
}
