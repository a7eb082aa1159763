/*
 * Registers a React Native module named ScanResultModule that declares no methods callable from
 * JavaScript, only its bridge name.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import javax.annotation.Nonnull;

public class ScanResultModule extends ReactContextBaseJavaModule {

    public ScanResultModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "ScanResultModule";
    }
}
