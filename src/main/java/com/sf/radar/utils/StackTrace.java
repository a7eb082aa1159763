/*
 * Static helper that logs a throwable at error level under the tag RadarView; it cannot be
 * instantiated.
 */
package com.sf.radar.utils;

import android.util.Log;

public final class StackTrace {
    private StackTrace() {
    }

    public static void logStackTrace(Throwable e) {
        Log.e("RadarView", "radar chart error", e);
    }
}
