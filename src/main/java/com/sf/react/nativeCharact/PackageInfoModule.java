/*
 * Exposes the app's package name, version name and version code to JS as constants of the module
 * named PackageInfo. The values are looked up through the package manager inside getConstants. If
 * the package can't be found, versionName is an empty string and versionCode is 0, while
 * packageName is still present.
 */
package com.sf.react.nativeCharact;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.HashMap;
import java.util.Map;

/**
 * "PackageInfo": the app's package name, version name and version code as JS constants.
 */
public class PackageInfoModule extends ReactContextBaseJavaModule {
    public PackageInfoModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "PackageInfo";
    }

    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        ReactApplicationContext context = getReactApplicationContext();
        constants.put("packageName", context.getPackageName());
        try {
            // Flags 0 ask for the basic package info only, which is enough for the version fields.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            constants.put("versionName", info.versionName);
            constants.put("versionCode", info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            constants.put("versionName", "");
            constants.put("versionCode", 0);
        }
        return constants;
    }
}
