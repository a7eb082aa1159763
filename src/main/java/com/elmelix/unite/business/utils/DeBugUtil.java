/*
 * Reports whether the installed package is debuggable.
 */
package com.elmelix.unite.business.utils;

import android.content.pm.ApplicationInfo;

import com.elmelix.unite.business.base.AppContext;

/**
 * 是否为可调试的安装包
 */
public class DeBugUtil {

    public static boolean isDebug() {
        // Returns false until AppContext holds a context; after that, tests the FLAG_DEBUGGABLE
        // bit of the application flags.
        return AppContext.getAppContext() != null
                && (AppContext.getAppContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
