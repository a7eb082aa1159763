/*
 * Builds a TLS socket factory whose trust manager accepts every certificate chain, plus a hostname
 * verifier that accepts every host.
 */
package com.sf.appupdater.utils;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * The trust-everything TLS setup the updater's debug mode uses.
 */
public final class SecurityUtils {
    private SecurityUtils() {
    }

    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            // Creates a new SSLContext per call; the null key managers mean no client certificate
            // is offered.
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    // The empty issuer list names no accepted authorities.
                    return new X509Certificate[0];
                }
            }}, new SecureRandom());
            return context.getSocketFactory();
        } catch (Exception e) {
            // Any setup failure becomes unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static class TrustAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Returns true for every hostname and session.
            return true;
        }
    }
}
