/*
 * Stand-in for the IM SDK (not served): the SDK's entry point. No IM cloud is reached; getService answers
 * every service from one in-process client (LocalIm).
 */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {
    private static LocalIm sClient;

    public static void init(Context context, LoginInfo info, SDKOptions options) {
        sClient = new LocalIm(info);
    }

    /** No message reaches this client, so it has no notification to switch. */
    public static void toggleNotification(boolean on) {
    }

    /** The service of the initialized client; IllegalStateException before init, as the SDK refuses. */
    public static <T> T getService(Class<T> service) {
        if (sClient == null) {
            throw new IllegalStateException("SDK not initialized");
        }
        // Only interfaces that LocalIm implements can be asked for; any other class makes cast
        // throw ClassCastException.
        return service.cast(sClient);
    }
}
