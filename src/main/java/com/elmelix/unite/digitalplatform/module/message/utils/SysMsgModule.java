/*
 * Declares a React Native bridge module bound to the application context, with no methods of its
 * own besides getName.
 */
package com.elmelix.unite.digitalplatform.module.message.utils;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import javax.annotation.Nonnull;

public class SysMsgModule extends ReactContextBaseJavaModule {
    public SysMsgModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return null;
    }
}
