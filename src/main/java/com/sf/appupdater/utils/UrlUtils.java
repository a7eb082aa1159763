/*
 * Checks strings against Android's WEB_URL pattern and pulls the host out of a URL with
 * java.net.URL.
 */
package com.sf.appupdater.utils;

import android.text.TextUtils;
import android.util.Patterns;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;

public class UrlUtils {

    public static boolean isWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // matches() requires the whole string to be a URL, not merely to contain one.
        Matcher m = Patterns.WEB_URL.matcher(url);
        return m.matches();
    }

    /**
     * Returns an empty string rather than null when parsing fails, for example for
     * "example.com/x", which has no scheme.
     */
    public static String getHost(String url) {
        String host = "";
        try {
            URL urlParser = new URL(url);
            host = urlParser.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return host;
    }

}
