package com.quavador;

import android.content.Context;

/**
 * Stand-in for the offline speech SDK's licence gate (the SDK is not served and no licence exists):
 * it refuses every authorisation, so no speech engine starts.
 */
public final class DUILiteSDK {
    public static final String ERROR_NOT_AUTHORIZED = "070603";

    private DUILiteSDK() {
    }

    public interface InitListener {
        void success();

        void error(String errorId, String errorInfo);
    }

    public static void init(Context context, DUILiteConfig config, InitListener listener) {
        listener.error(ERROR_NOT_AUTHORIZED, "speech SDK licence refused");
    }

    public static boolean isAuthorized(Context context) {
        return false;
    }

    /**
     * This is a fixed text, while the speech SDK returns the version of its native core.
     */
    public static String getCoreVersion() {
        return "stand-in";
    }
}
