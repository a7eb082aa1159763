/*
 * Keeps two process-wide statics, the application context and the logged-in account, both null
 * until their setters run. setContext keeps the application context rather than the one given, and
 * fails on null.
 */
package com.elmelix.sfchat.cache;

import android.content.Context;

/**
 * The chat module's context and the account logged in to the IM SDK.
 */
public class DemoCache {
    private static Context context;
    private static String account;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        DemoCache.context = context.getApplicationContext();
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }
}
