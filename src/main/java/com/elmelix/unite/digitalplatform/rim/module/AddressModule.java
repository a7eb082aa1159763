/*
 * Exposes an address-parsing helper to JavaScript as "AddressModule" and returns the parsed parts
 * as a string array through a promise.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableNativeArray;
import com.elmelix.next.comcourier.sfservice.fourlevel.FourmodeUtil;

import javax.annotation.Nonnull;

public class AddressModule extends ReactContextBaseJavaModule {
    public AddressModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "AddressModule";
    }


    @ReactMethod
    public void smartFillGetAddress(String smartAddress,
                                    boolean isAutoFill,
                                    Promise promise) {
        // Expects a non-null array from FourmodeUtil, since its length is read right away.
        String[] strings = FourmodeUtil.smartFillGetAddress(smartAddress, isAutoFill);
        WritableArray writableArray = new WritableNativeArray();
        Log.e("strings", "stringslength" + strings.length);
        // Parts are pushed in order, so JavaScript sees them at the same indices FourmodeUtil
        // used.
        for (int i = 0; i < strings.length; i++) {
            writableArray.pushString(strings[i]);
        }

        promise.resolve(writableArray);
    }

}
