package com.elmelix.unite.baseplugin;

import android.content.Context;

/**
 * 全局上下文
 */

public final class BaseAppContext {

    /**
     * Android 全局上下文
     */
    private static Context sApp;

    /**
     * 限定一个类不被外界实例化的方式：就是私有其构造函数
     */
    private BaseAppContext() {
    }

    /**
     * 注入应用上下文
     *
     * @param context 应用上下文   Application 亦或是Activity
     */
    public static void injectContext(Context context) {
        sApp = context;
    }

    /**
     * 获取应用的上下文
     *
     * @return Application
     */
    public static final Context getAppContext() {
        // Returns null until injectContext runs, and returns whatever Context was last injected,
        // not necessarily an Application.
        return sApp;
    }

}
