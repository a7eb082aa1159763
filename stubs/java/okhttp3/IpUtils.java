/*
 * Stand-in for the IP bookkeeping a patched OkHttp keeps per request URL (okhttp3.IpUtils, not in
 * OkHttp 3.12). This build's OkHttp records no resolved IPs, so there is nothing to report or drop.
 */
package okhttp3;

public class IpUtils {

    /** The IPs recorded for url: none here. */
    public static String getIpInfos(String url) {
        return "";
    }

    /** Drops the IPs recorded for url. */
    public static void removeIpInfo(String url) {
    }
}
