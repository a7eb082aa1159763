/*
 * Connectivity check that reads the application context from AppContext on each call.
 */
package com.elmelix.unite.business.base.net.badnet;

import com.elmelix.unite.business.base.AppContext;
import com.sf.utils.NetworkUtils;

/**
 * 网络连接状态
 */
public class NetUtils {

    public static boolean isNetworkConnected() {
        return NetworkUtils.isNetworkConnected(AppContext.getAppContext());
    }
}
