/*
 * Returns true only when the string parses as a java.net.URL whose protocol is exactly http or
 * https and whose host is non-empty. Null or malformed input gives false.
 */
package com.sf.network.http.utils;

import java.net.MalformedURLException;
import java.net.URL;

public final class FallbackUtil {
    private FallbackUtil() {
    }

    /**
     * An http(s) URL with a host, for example https://www.domain.example:80/.
     */
    public static boolean isAvailableUrl(String url) {
        if (url == null) {
            return false;
        }
        try {
            URL u = new URL(url);
            return ("http".equals(u.getProtocol()) || "https".equals(u.getProtocol()))
                    && u.getHost() != null && u.getHost().length() > 0;
        } catch (MalformedURLException e) {
            return false;
        }
    }
}
