/*
 * Holds the session token in one static volatile field, set by injectToken and read by
 * BaseRequestManager.buildHeader for the token header of each request.
 */
package com.elmelix.unite.baseplugin.network.manger;

public final class BaseTokenManager {

    private BaseTokenManager() {
    }

    private static final String TOKEN = "token";

    private static volatile String mToken;


    /**
     * 获取token
     */
    public static String getToken() {
        return mToken;
    }


    /**
     * 注入token
     *
     * @param token
     */
    public static void injectToken(String token) {
        mToken = token;
    }

}
