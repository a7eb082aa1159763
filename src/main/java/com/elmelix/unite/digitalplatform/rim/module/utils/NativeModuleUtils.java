/*
 * Converts React Native argument maps to Android Bundles, so native code can read JS objects with
 * the usual Bundle getters. The single method calls itself for nested objects.
 */
package com.elmelix.unite.digitalplatform.rim.module.utils;

import android.os.Bundle;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;

/**
 * Helpers for the React Native modules' arguments.
 */
public class NativeModuleUtils {

    /**
     * Copies a JS object into a Bundle. JS numbers arrive as doubles: whole ones are stored as int
     * (so getInt("days") reads them), others as double; nested objects become Bundles; null and
     * arrays are left out.
     */
    public static Bundle transformBundle(ReadableMap readableMap) {
        Bundle bundle = new Bundle();
        // A null map gives an empty Bundle rather than null, so callers can read from the result
        // without a check.
        if (readableMap == null) {
            return bundle;
        }
        ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            switch (readableMap.getType(key)) {
                case Boolean:
                    bundle.putBoolean(key, readableMap.getBoolean(key));
                    break;
                case Number:
                    double number = readableMap.getDouble(key);
                    // rint leaves whole numbers unchanged, so 3.0 is stored as int 3. Values like
                    // 2.5, NaN (which never equals itself) and 3e10 (beyond the int range) stay
                    // doubles.
                    if (number == Math.rint(number) && number >= Integer.MIN_VALUE && number <= Integer.MAX_VALUE) {
                        bundle.putInt(key, (int) number);
                    } else {
                        bundle.putDouble(key, number);
                    }
                    break;
                case String:
                    bundle.putString(key, readableMap.getString(key));
                    break;
                case Map:
                    // Each nested object becomes its own Bundle under the same key, at any depth.
                    bundle.putBundle(key, transformBundle(readableMap.getMap(key)));
                    break;
                default:
                    break;
            }
        }
        return bundle;
    }
}
