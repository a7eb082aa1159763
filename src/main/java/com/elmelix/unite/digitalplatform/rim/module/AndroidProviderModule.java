/*
 * Lets JavaScript call a content provider inside a RePlugin plugin synchronously and get the reply
 * bundle back as a map. The call runs on the calling JS thread and its duration is logged.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.component.provider.PluginProviderClient;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import javax.annotation.Nonnull;

public class AndroidProviderModule extends ReactContextBaseJavaModule {
    public AndroidProviderModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Calls the provider of an installed plugin and returns its reply bundle as a map,
     * or null if the plugin is not installed or the call fails.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap toPluginProviderCallMethod(String pluginName, String authorities, String method, String arg){
        // Start time for the duration log, measured on the uptime clock.
        long startTime = SystemClock.uptimeMillis();
        WritableMap result = null;
        try {
            // An uninstalled plugin is only logged, and the method returns null.
            if (RePlugin.isPluginInstalled(pluginName)) {
                Uri uri = Uri.parse(authorities);
                Bundle extras = new Bundle();
                // Needs a current activity. With none, the exception is caught below and the
                // result stays null.
                Bundle reply = PluginProviderClient.call(getCurrentActivity().getApplication().getApplicationContext(),
                    pluginName, uri, method, arg, extras);
                // With a null reply these calls throw, so the catch turns a missing reply into a
                // null result.
                reply.toString();
                reply.toString();
                result = Arguments.fromBundle(reply);
            } else {
                DigitalplatformLogUtils.e("plugin uninstall");
            }
        } catch (Exception e) {
            // Any failure in the lookup, call or conversion ends here, and null is returned.
            DigitalplatformLogUtils.e("plugin Exception e = %s", e);
        }
        // The duration is logged on success and failure alike.
        long duration = SystemClock.uptimeMillis() - startTime;
        DigitalplatformLogUtils.d("toPluginProviderCallMethod cost time:  %s ms", duration);
        return result;
    }

    @Nonnull
    @Override
    public String getName() {
        return "AndroidProviderModule";
    }
}
