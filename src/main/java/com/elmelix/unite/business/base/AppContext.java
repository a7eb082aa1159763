/*
 * Holds the process-wide Application and one main-thread Handler as static state for the rest of
 * the app. injectContext must run before getAppContext or the toast helper can return or use the
 * application. injectContext also hooks ActivityLifeManager into activity lifecycle events and
 * passes the same application on to BaseStoreAppContext. shortToast shows a short toast on the
 * main thread, either directly or by posting through the shared handler.
 */
package com.elmelix.unite.business.base;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.elmelix.basestore.utils.BaseStoreAppContext;
import com.elmelix.unite.arch.ActivityLifeManager;
import com.elmelix.unite.comui.utils.ToastUtils;

/**
 * 全局
 * 功能：全局application
 * 1.获取全局application
 */
public final class AppContext {

    /**
     * 主线程的Handler
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null until injectContext runs, so callers reached before that get null from getAppContext.
     */
    private static Application sApp;

    private AppContext() {}

    public static void injectContext(Application application) {
        sApp = application;
        // Tracks the app's screens for ActivityLifeManager; registered once however often this runs.
        application.unregisterActivityLifecycleCallbacks(ActivityLifeManager.getInstance());
        application.registerActivityLifecycleCallbacks(ActivityLifeManager.getInstance());
        BaseStoreAppContext.injectContext(sApp);
    }

    /**
     * 获取全局application
     * @return Application
     */
    public static final Application getAppContext() {
        return sApp;
    }

    /**
     * 获取主线程的Handler
     * @return Handler
     */
    public static Handler getMainHandler() {
        return handler;
    }

    public static Handler getHandler() {
        return handler;
    }

    /**
     * 短吐司，非主线程时切到主线程显示
     * @param message 提示内容
     */
    public static void shortToast(final String message) {

        // Compares thread ids so a caller already on the main looper's thread shows the toast at
        // once; any other thread posts the same call through the main-thread handler.
        if (Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId()) {
            ToastUtils.showShort(AppContext.getAppContext(), message);
        } else {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The application is read when the posted task runs, not when it is posted.
                    ToastUtils.showShort(AppContext.getAppContext(), message);
                }
            });
        }
    }

}
