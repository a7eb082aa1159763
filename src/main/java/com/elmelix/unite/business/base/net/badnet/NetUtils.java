package com.elmelix.unite.business.base.net.badnet;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elmelix.unite.business.base.AppContext;

/**
 * 网络连接状态
 */
public class NetUtils {

    public static boolean isNetworkConnected() {
        Context context = AppContext.getAppContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
