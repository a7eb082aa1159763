/*
 * Holds the CAS login, logout, system and server-prefix URLs as process-wide static strings. They
 * start empty and take effect only after their setters are called, and every reader sees the
 * latest value set.
 */
package com.elmelix.unite.comuser.caslogin;

public final class CasConst {

    private static String casLoginUrl = "";

    private static String casLogoutUrl = "";

    private static String sysUrl = "";

    private static String casServerUrlPrefix = "";   //接口地址

    /**
     * This field has no setter, so this is the only value getStoreKey ever returns.
     */
    private static String storeKey = "STORE_KEY_PLACEHOLDER";

    private CasConst() {
    }

    public static void setCasLoginUrl(String casLoginUrl) {
        CasConst.casLoginUrl = casLoginUrl;
    }

    public static String getCasLoginUrl() {
        return casLoginUrl;
    }

    public static void setCasLogoutUrl(String casLogoutUrl) {
        CasConst.casLogoutUrl = casLogoutUrl;
    }

    public static String getCasLogoutUrl() {
        return casLogoutUrl;
    }

    public static void setSysUrl(String sysUrl) {
        CasConst.sysUrl = sysUrl;
    }

    public static String getSysUrl() {
        return sysUrl;
    }

    public static String getCasServerUrlPrefix() {
        return casServerUrlPrefix;
    }

    public static void setCasServerUrlPrefix(String casServerUrlPrefix) {
        CasConst.casServerUrlPrefix = casServerUrlPrefix;
    }

    public static String getStoreKey() {
        return storeKey;
    }

}
