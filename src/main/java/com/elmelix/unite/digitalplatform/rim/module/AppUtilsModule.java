/*
 * Exposes two app helpers to JavaScript: a synchronous check for whether a package is installed,
 * and a request to finish the current activity.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comcourier.util.ApplicationUtils;

import javax.annotation.Nonnull;

public class AppUtilsModule extends ReactContextBaseJavaModule {
    public AppUtilsModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Blocking synchronous, so JavaScript gets the boolean directly instead of through a promise.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isInstalled(String packageName) {
        return ApplicationUtils.isInstalled(AppContext.getAppContext(), packageName);
    }

    @ReactMethod
    public void finish(){
        // Does nothing when no activity is attached.
        if(getCurrentActivity() != null ){
            getCurrentActivity().finish();
        }
    }


    @Nonnull
    @Override
    public String getName() {
        return "AppUtilsModule";
    }
}
