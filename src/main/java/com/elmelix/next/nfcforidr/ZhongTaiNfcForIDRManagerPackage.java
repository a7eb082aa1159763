/*
 * Gives React Native one native module for this feature, built around the application context the
 * package is handed, and no view managers.
 */
package com.elmelix.next.nfcforidr;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * Registers the NFC ID-card reader module with a React instance. It has no views.
 */
public class ZhongTaiNfcForIDRManagerPackage implements ReactPackage {

    @Nonnull
    @Override
    public List<NativeModule> createNativeModules(@Nonnull ReactApplicationContext reactContext) {
        // A new module is made on each call and bound to the reactContext passed in; the returned
        // list is immutable.
        return Collections.<NativeModule>singletonList(new ZhongTaiNfcForIDRManager(reactContext));
    }

    @Nonnull
    @Override
    public List<ViewManager> createViewManagers(@Nonnull ReactApplicationContext reactContext) {
        // An immutable empty list: the package adds no native UI components.
        return Collections.emptyList();
    }
}
