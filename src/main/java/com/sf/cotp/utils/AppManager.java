/*
 * A single eager instance that finds the current Application through
 * ActivityThread.currentApplication, without needing a Context.
 */
package com.sf.cotp.utils;

import android.app.Application;

import com.sf.cotp.XiaoMiFengApplication;

import java.lang.reflect.Method;

/**
 * Reaches the running Application of the process.
 */
public final class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    /**
     * The process's Application (the manifest's XiaoMiFengApplication), or null when it is another.
     */
    public XiaoMiFengApplication getApplication() {
        try {
            // Reflection on a hidden platform class; any failure lands in the catch and yields
            // null.
            Method current = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            Application app = (Application) current.invoke(null);
            // A null result isn't an instance either, so it also gives null.
            return app instanceof XiaoMiFengApplication ? (XiaoMiFengApplication) app : null;
        } catch (Exception e) {
            return null;
        }
    }
}
