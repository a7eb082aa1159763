package com.sf.sdk.check;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the SDK key check (not served, and no key exists in the project): it refuses
 * every key, as a licence check that can't be reached must.
 */
public final class CommonCoder {
    private CommonCoder() {
    }

    public static boolean localCheck(Context context, boolean checkServer, String appCode, String appKey,
                                     String sdkVersion, String sdkName) {
        Log.w("CommonCoder", sdkName + " " + sdkVersion + ": key refused");
        return false;
    }
}
