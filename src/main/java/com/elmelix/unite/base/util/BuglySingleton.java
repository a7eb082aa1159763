/*
 * Calls the crash-report library only through reflection by class name, and only after initBugly
 * has run with the debug flag set. Each method looks up the class and invokes one of its static
 * methods. Any reflection failure, such as the class being absent, is swallowed, so the call does
 * nothing.
 */
package com.elmelix.unite.base.util;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Description: 腾讯bugly反射辅助
 */
public class BuglySingleton {
    private static final String BUGLY_PKG_NAME = "com.tencent.bugly.crashreport.CrashReport";
    private static final String BUGLY_KEY = "YOUR_BUGLY_APP_ID";

    private boolean mIsDebug;

    public static BuglySingleton getInstance() {
        return SingletonHolder.sInstance;
    }

    private BuglySingleton() {
    }

    /**
     * Holder idiom: the instance is created when getInstance first loads this nested class.
     */
    private static class SingletonHolder {
        private static final BuglySingleton sInstance = new BuglySingleton();
    }

    /**
     * 初始化
     */
    public void initBugly(Context context, boolean isDebug) {
        // The flag is kept for the later methods: with false, setUsernameInBugly and
        // reportException also do nothing.
        mIsDebug = isDebug;
        if (mIsDebug) {
            try {
                Class clazz = Class.forName(BUGLY_PKG_NAME);
                Method method = clazz.getMethod("initCrashReport", Context.class, String.class, boolean.class);
                method.invoke(null, context, BUGLY_KEY, true);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 设置bugly的用户名，便于追踪异常
     */
    public void setUsernameInBugly(String userName) {
        if (mIsDebug) {
            try {
                Class clazz = Class.forName(BUGLY_PKG_NAME);
                Method method = clazz.getMethod("setUserId", String.class);
                method.invoke(null, userName);
            } catch (Exception e) {

            }
        }
    }

    /**
     * 上报异常
     */
    public void reportException(Throwable throwable) {
        if (mIsDebug) {
            try {
                Class clazz = Class.forName(BUGLY_PKG_NAME);
                Method method = clazz.getMethod("postCatchedException", Throwable.class);
                method.invoke(null, throwable);
            } catch (Exception e) {

            }
        }
    }
}
