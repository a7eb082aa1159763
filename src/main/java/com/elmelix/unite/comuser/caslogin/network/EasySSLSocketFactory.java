/*
 * Apache HttpClient socket factory built on HttpsURLConnection's default SSL socket factory, so it
 * uses the platform's default certificate checks.
 */
package com.elmelix.unite.comuser.caslogin.network;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * HTTPS连接工厂: 使用系统默认的证书校验
 */
public class EasySSLSocketFactory extends SSLSocketFactory {

	public EasySSLSocketFactory() {
		super(HttpsURLConnection.getDefaultSSLSocketFactory());
	}
}
