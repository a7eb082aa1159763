/*
 * Holds the Application that the app passes to injectContext, so static helpers can reach
 * resources and the package manager without a Context of their own; it must be injected before any
 * getter is used.
 */
package com.elmelix.basestore.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.ArrayRes;

/**
 * Description : 上下文注入
 */
public class BaseStoreAppContext {

    private static Application sApp;
    private static final Handler handler;

    static {
        handler = new Handler(Looper.getMainLooper());
    }

    public static void injectContext(Application context) {
        sApp = context;
    }

    public final static Application getAppContext() {
        return sApp;
    }

    public static String[] getStringArray(@ArrayRes int id) {
        return BaseStoreAppContext.getAppContext().getResources().getStringArray(id);
    }
}
