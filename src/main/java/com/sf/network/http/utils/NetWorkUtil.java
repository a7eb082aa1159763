/*
 * Forwards connectivity checks to NetworkUtils.isNetworkConnected, so callers in this package need
 * not use that class.
 */
package com.sf.network.http.utils;

import android.content.Context;

import com.sf.utils.NetworkUtils;

public final class NetWorkUtil {
    private NetWorkUtil() {
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils.isNetworkConnected(context);
    }
}
