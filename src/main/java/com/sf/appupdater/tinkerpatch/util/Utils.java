/*
 * Reports whether the device is interactive; false when no PowerManager is available.
 */
package com.sf.appupdater.tinkerpatch.util;

import android.content.Context;
import android.os.PowerManager;

public final class Utils {
    private Utils() {
    }

    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isInteractive();
    }
}
