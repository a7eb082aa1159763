/*
 * Builds Apache HttpClient scheme registries that map https on port 443 to a custom SSL socket
 * factory and http on port 80 to the plain factory, and wraps them in thread-safe pooled
 * connection managers. The static flag useNewSslFactory is read each time
 * getSfHttpsClientConnectionManager runs and chooses between the asset-keystore factory and
 * EasySSLSocketFactory; CasLoginHelper clears it after retriable login failures. The
 * ForNewCasLogin pair always uses EasySSLSocketFactoryForNewCasLogin, whatever the flag says.
 */
package com.elmelix.unite.comuser.caslogin.network;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpParams;

public class HttpsUtil {
	/**
	 * Public and mutable; it starts true, and a change affects only connection managers created
	 * afterwards.
	 */
	public static boolean useNewSslFactory = true;
	private HttpsUtil(){
		
	}
	
	public static SchemeRegistry getSfHttpsSchema(){
		SchemeRegistry sfHttps = new SchemeRegistry();//可用于HttpClient连接池
		sfHttps.register(new Scheme("https", new EasySSLSocketFactory(), 443));
		sfHttps.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		return sfHttps;
	}

	/**
	 * Any exception while building the new factory is printed and getSfHttpsSchema is returned
	 * instead, so a registry is always returned.
	 */
	public static SchemeRegistry getSfHttpsSchemaNew(){
		try {
			SchemeRegistry sfHttps = new SchemeRegistry();//可用于HttpClient连接池
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// load(null, null) initializes the keystore as empty; a keystore that was never loaded
			// cannot be read.
			trustStore.load(null, null);
			EasySSLSocketFactoryNew easySSLSocketFactory = new EasySSLSocketFactoryNew(trustStore);
			sfHttps.register(new Scheme("https", easySSLSocketFactory, 443));
			sfHttps.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			return sfHttps;
		} catch (KeyStoreException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (CertificateException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (KeyManagementException e) {
			e.printStackTrace();
		} catch (UnrecoverableKeyException e) {
			e.printStackTrace();
		}
		return getSfHttpsSchema();
		
	}
	
	public static ClientConnectionManager getSfHttpsClientConnectionManager(HttpParams params){
		return new ThreadSafeClientConnManager(params, useNewSslFactory ? getSfHttpsSchemaNew() : getSfHttpsSchema());
	}


	/**
	 * Independent of useNewSslFactory, so the CAS login retry path does not change which factory
	 * this registry uses.
	 */
	public static SchemeRegistry getSfHttpsSchemaForNewCasLogin() {
		SchemeRegistry sfHttps = new SchemeRegistry();
		sfHttps.register(new Scheme("https", new EasySSLSocketFactoryForNewCasLogin(), 443));
		sfHttps.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		return sfHttps;
	}

	public static ClientConnectionManager getSfHttpsClientConnectionManagerForNewCasLogin(HttpParams params){
		return new ThreadSafeClientConnManager(params,getSfHttpsSchemaForNewCasLogin());
	}
}
