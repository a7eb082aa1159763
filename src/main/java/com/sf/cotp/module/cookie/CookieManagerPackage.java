package com.sf.cotp.module.cookie;

/**
 * The cookie manager package of the app's React Native host lists: react-native-cookies'
 * "RNCookieManagerAndroid" (set, get, clearAll over the WebView cookie store).
 */
public class CookieManagerPackage extends com.psykar.cookiemanager.CookieManagerPackage {
}
