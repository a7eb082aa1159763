/*
 * Holds a list of host strings and splits it into available and unavailable lists for a caller to
 * read back. blockCheck is the only method that fills the lists: it copies every host into the
 * available list and leaves the unavailable list empty. Both getters therefore return null until
 * setCheckHosts has received a non-null list and blockCheck has run. The nested callable probes
 * one host by opening a URL connection with ten-second timeouts, returning the host on success or
 * null on any exception. For strings containing "https" it uses a TLS context built from the
 * delegating trust manager and hostname verifier further down.
 */
package com.sf.network.http.fallback;

import android.util.Log;

import com.sf.network.http.engine.AbstractHttpTaskEngine;

import java.net.URL;
import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * @Dec 域名可用性检测
 */
public class DnsAvailableCheck {
	private static final String TAG = "DnsAvailableCheck";
	protected static final boolean DEBUG = AbstractHttpTaskEngine.IS_DEBUG;
	/**
	 * Used as both the connect and the read timeout, in milliseconds.
	 */
	private static final int TIME_OUT = 10 * 1000;
	private List<String> checkHosts;
	/**
	 * Each blockCheck replaces both lists with new instances, so a list obtained earlier from a
	 * getter keeps its old contents.
	 */
	private ArrayList<String> totalAvailableList;
	private ArrayList<String> totalUnavailableList;

	public List<String> getAvailable() {
		return totalAvailableList;
	}

	public List<String> getUnavailable() {
		return totalUnavailableList;
	}

	public void setCheckHosts(List<String> hosts) {
		checkHosts = hosts;
	}

	/**
	 * <p>
	 * 将所有待检测域名直接视为可用，不可用列表为空
	 * </p>
	 */
	public void blockCheck() {
		// A null host list leaves any earlier results in place instead of clearing them.
		if (checkHosts == null) {
			return;
		}
		totalAvailableList = new ArrayList<String>();
		totalUnavailableList = new ArrayList<String>();
		// Only the references are copied, so the available list holds exactly the checked hosts,
		// duplicates included, in their given order.
		totalAvailableList.addAll(checkHosts);
	}

	/**
	 * <p>
	 * 任务线程
	 * </p>
	 */
	private final static class DnsAvailabelCallable implements
			Callable<String> {
		private final String hostName;

		public DnsAvailabelCallable(String hostName) {
			this.hostName = hostName;
		}

		public String getHostName() {
			return hostName;
		}

		@Override
		public String call() {
			if (hostName == null) {
				return null;
			}
			URL url = null;
			// indexOf matches "https" anywhere in the string, not only as a leading scheme.
			if (hostName.indexOf("https") != -1) {
				try {
					// The context uses the trust manager below, so the server chain is still
					// judged by the platform's default trust store.
					SSLContext sslcontext = SSLContext.getInstance("SSL");
					sslcontext.init(null,
							new TrustManager[] { new TrustAnyTrustManager() },
							new SecureRandom());
					url = new URL(hostName);
					if (DEBUG) {
						Log.d(TAG, "ip:" + url.getHost() + " port:"
								+ url.getPort());
					}
					URLConnection connection;
					HttpsURLConnection httpsConn;
					connection = url.openConnection();
					// The cast holds when the URL scheme is https; any other scheme containing
					// "https" elsewhere throws here, is caught below and yields null.
					httpsConn = (HttpsURLConnection) connection;
					httpsConn.setSSLSocketFactory(
							sslcontext.getSocketFactory());
					httpsConn.setHostnameVerifier(new TrustAnyHostnameVerifier());
					connection.setDoOutput(true);
					connection.setReadTimeout(TIME_OUT);
					connection.setConnectTimeout(TIME_OUT);
					// Reaching the return means only that a connection (and, for https, a
					// handshake) was made; no request is written and no response is read.
					connection.connect();
					return hostName;
				} catch (Exception e) {
				}

			} else {
				try {
					url = new URL(hostName);
					if (DEBUG) {
						Log.d(TAG, "ip:" + url.getHost() + " port:"
								+ url.getPort());
					}
					URLConnection connection = url.openConnection();
					connection.setDoOutput(true);
					connection.setReadTimeout(TIME_OUT);
					connection.setConnectTimeout(TIME_OUT);
					connection.connect();
					return hostName;
				} catch (Exception e) {
				}
			}
			// Reached only after an exception was swallowed in either branch.
			return null;
		}
	}

	/**
	 * 
	 * @Dec https请求时证书信任管理
	 */
	private final static class TrustAnyTrustManager implements X509TrustManager {
		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType)
				throws CertificateException {
		}

		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType)
				throws CertificateException {
			// Initialising the factory with a null KeyStore loads the platform default trust
			// anchors; setup errors and the lack of any X509 manager both surface as
			// CertificateException.
			X509TrustManager defaultTm = null;
			try {
				TrustManagerFactory tmf = TrustManagerFactory
						.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				tmf.init((KeyStore) null);
				for (TrustManager tm : tmf.getTrustManagers()) {
					if (tm instanceof X509TrustManager) {
						defaultTm = (X509TrustManager) tm;
						break;
					}
				}
			} catch (GeneralSecurityException e) {
				throw new CertificateException(e);
			}
			if (defaultTm == null) {
				throw new CertificateException("No default X509TrustManager");
			}
			defaultTm.checkServerTrusted(chain, authType);
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			// Returns an empty array instead of the default manager's issuers.
			return new X509Certificate[] {};
		}
	}

	private final static class TrustAnyHostnameVerifier implements
			HostnameVerifier {
		@Override
		public boolean verify(String hostname, SSLSession session) {
			// Delegates every decision to the platform default hostname verifier.
			return HttpsURLConnection.getDefaultHostnameVerifier().verify(
					hostname, session);
		}
	}

}
