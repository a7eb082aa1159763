/*
 * Same wrapper around HttpsURLConnection's default SSL socket factory, kept as a separate class
 * for the new CAS login connection manager.
 */
package com.elmelix.unite.comuser.caslogin.network;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * 新CAS登录地址的HTTPS连接工厂: 使用系统默认的证书校验
 */
public class EasySSLSocketFactoryForNewCasLogin extends SSLSocketFactory {

	public EasySSLSocketFactoryForNewCasLogin() {
		super(HttpsURLConnection.getDefaultSSLSocketFactory());
	}
}
