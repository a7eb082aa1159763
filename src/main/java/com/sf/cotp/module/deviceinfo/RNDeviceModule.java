/*
 * Exposes device facts to JS under "RNDeviceInfo", starting from PackageInfoModule's constants and
 * adding build details and the Android ID.
 */
package com.sf.cotp.module.deviceinfo;

import android.os.Build;
import android.provider.Settings;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.sf.react.nativeCharact.PackageInfoModule;

import java.util.Map;

/**
 * "RNDeviceInfo": device and app facts as JS constants.
 */
public class RNDeviceModule extends ReactContextBaseJavaModule {
    public RNDeviceModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "RNDeviceInfo";
    }

    @Override
    public Map<String, Object> getConstants() {
        ReactApplicationContext context = getReactApplicationContext();
        // The map from PackageInfoModule must be mutable; the puts below overwrite any of its keys
        // with the same names.
        Map<String, Object> constants = new PackageInfoModule(context).getConstants();
        constants.put("brand", Build.BRAND);
        constants.put("model", Build.MODEL);
        constants.put("manufacturer", Build.MANUFACTURER);
        constants.put("systemName", "Android");
        constants.put("systemVersion", Build.VERSION.RELEASE);
        constants.put("apiLevel", Build.VERSION.SDK_INT);
        // Settings.Secure.getString may return null, and JS then sees uniqueId as null.
        constants.put("uniqueId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        return constants;
    }
}
