/*
 * Sets up nothing for updates of the tracking module and only logs the host app's package name.
 */
package com.sf.lbs.sflocation.util;

import android.content.Context;
import android.util.Log;

/**
 * The tracking module's own update channel. Inside this app the module ships with the app and is updated with it
 * (the app's updater is set up by its update module), and the tree holds no key of the module's own: nothing to
 * set up, which is logged.
 */
public final class SfAppUpdater {
    private SfAppUpdater() {
    }

    /**
     * context must not be null, since its package name is read.
     */
    public static void init(Context context) {
        Log.i("SfAppUpdater", "tracking module updates with the app " + context.getPackageName());
    }
}
