package com.sf.appupdater.common;

import android.text.TextUtils;

import com.sf.appupdater.Config;
import com.sf.appupdater.utils.UrlUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * The hostname must match the configured host, and the SSL session's certificate must be valid for that hostname.
 */
public class DefaultHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        //仅当主机名与Config.REAL_ADDRESS的host相同时才通过校验
        return TextUtils.equals(UrlUtils.getHost(Config.REAL_ADDRESS), hostname)
                && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

}
