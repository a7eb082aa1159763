/*
 * Reads integer meta-data values from the app's own manifest, returning 0 when a value is absent
 * or cannot be read.
 */
package com.sf.appupdater.tinkerpatch.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ManifestUtils {

    public static int getPatchVersionCode(Context context) {

        try {
            ApplicationInfo appInfo = getApplicationInfo(context);

            if (appInfo != null) {
                // Bundle.getInt returns the default 0 when the key is missing or does not hold an
                // int. If the manifest declares no meta-data, metaData is null and the resulting
                // exception is caught below, which also gives 0.
                return appInfo.metaData.getInt("PATCH_CODE", 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;

    }

    private static ApplicationInfo getApplicationInfo(Context context) throws PackageManager.NameNotFoundException {

        return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

    }

    public static int getTinkerId(Context context) {

        try {
            ApplicationInfo appInfo = getApplicationInfo(context);

            if (appInfo != null) {
                return appInfo.metaData.getInt("TINKER_ID", 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;

    }

}
