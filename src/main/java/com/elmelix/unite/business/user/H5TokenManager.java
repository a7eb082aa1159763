/*
 * Keeps the H5 token in memory and in preferences under "h5token". setToken and clear write both,
 * and getToken falls back to the stored value when the memory copy is empty.
 */
package com.elmelix.unite.business.user;

import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comui.utils.StringUtils;

/**
 * H5应用的token：与TokenManager的用法相同，单独保存
 */
public final class H5TokenManager {
    private static final String H5_TOKEN = "h5token";
    /**
     * volatile, so a token set on one thread is seen by getToken on another.
     */
    private static volatile String mToken;

    private H5TokenManager() {
    }

    public static void setToken(String token) {
        mToken = token;
        SharePreferencesUtil.putString(AppContext.getAppContext(), H5_TOKEN, token);
    }

    public static synchronized String getToken() {
        // A cold start or a clear leaves the memory copy empty, so the next call reloads the token
        // from preferences.
        if (StringUtils.isEmpty(mToken)) {
            mToken = SharePreferencesUtil.getString(AppContext.getAppContext(), H5_TOKEN);
        }
        return mToken;
    }

    public static void clear() {
        mToken = null;
        SharePreferencesUtil.putString(AppContext.getAppContext(), H5_TOKEN, "");
    }
}
