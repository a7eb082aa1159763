/*
 * Both lookups ignore the context and always return null, so callers get neither server addresses
 * nor an app key.
 */
package com.elmelix.sfchat.config.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.ServerAddresses;

/**
 * A private IM deployment's server addresses and app key. This app sets up none, so the SDK keeps its own.
 */
public class DemoPrivatizationConfig {

    public static ServerAddresses getServerAddresses(Context context) {
        return null;
    }

    public static String getAppKey(Context context) {
        return null;
    }
}
