/*
 * Runs an extra bundle in the shared React instance kept under "pd". The method finds the instance
 * and the module's install folder, and checks that the file exists. It then either loads the
 * script at once or waits for the JS context through a one-shot listener.
 */
package com.elmelix.unite.digitalplatform.rim.utils;

import android.app.Activity;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.elmelix.unite.digitalplatform.rim.MPReactNativeInstanceManager;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;

import java.io.File;

/**
 * Loads a business bundle (the pickup or delivery module) into the main React Native instance
 * ("pd"), so its modules run in the same JS context as the home page.
 */
public class ScriptLoadUtil {

    /**
     * The bundle file is bundleName in the installed package of moduleName. Nothing happens when
     * the main instance, the package or the file is missing; without a JS context yet the script
     * is loaded as soon as the context is up.
     */
    public static void loadMainModule(Activity activity, String moduleName, String bundleName) {
        final ReactInstanceManager manager = MPReactNativeInstanceManager.getInstance().get("pd");
        ReactNativeInfoObject reactNative = ReactNativeManager.getInstance().getReactNative(moduleName);
        if (manager == null || reactNative == null) {
            return;
        }
        // This is plain concatenation: an install path "/x/pickup/" and a bundle name
        // "main.bundle" give "/x/pickup/main.bundle". One of the two parts must therefore carry
        // the separator.
        final String path = reactNative.getInstallPath() + bundleName;
        if (!new File(path).exists()) {
            return;
        }
        ReactContext context = manager.getCurrentReactContext();
        if (context != null) {
            // The path serves both as the file to read and as the script's source URL. Passing
            // false asks for loading that does not block the caller.
            context.getCatalystInstance().loadScriptFromFile(path, path, false);
        } else {
            manager.addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
                @Override
                public void onReactContextInitialized(ReactContext reactContext) {
                    // The listener removes itself first, so the script is loaded into the first
                    // context only and not again when the instance is reloaded later.
                    manager.removeReactInstanceEventListener(this);
                    reactContext.getCatalystInstance().loadScriptFromFile(path, path, false);
                }
            });
        }
    }
}
