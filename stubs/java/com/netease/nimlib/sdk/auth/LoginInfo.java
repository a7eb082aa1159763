/*
 * Stand-in for the IM SDK (not served): the account, token and app key of a login.
 */
package com.netease.nimlib.sdk.auth;

public class LoginInfo {
    private final String account;
    /**
     * There is no getToken() here, unlike the SDK's LoginInfo, so the token goes unused.
     */
    private final String token;
    private final String appKey;

    public LoginInfo(String account, String token, String appKey) {
        this.account = account;
        this.token = token;
        this.appKey = appKey;
    }

    public String getAccount() {
        return account;
    }

    public String getAppKey() {
        return appKey;
    }
}
