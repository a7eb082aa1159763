/*
 * Apache HttpClient SSL socket factory whose sockets trust the certificates in the BKS keystore
 * unite.bks, read from the app's assets. The constructor passes the given truststore to the
 * superclass and then builds its own TLS context from the asset keystore. Both createSocket
 * overrides take their sockets from that context, so trust for these sockets comes from the asset
 * keystore and not from the constructor argument.
 */
package com.elmelix.unite.comuser.caslogin.network;

import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comuser.caslogin.CasConst;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class EasySSLSocketFactoryNew extends SSLSocketFactory {
	/**
	 * Set by the field initializer, which runs before the constructor body, so the context already
	 * exists when init is called.
	 */
	SSLContext sslContext = SSLContext.getInstance("TLS");

	public EasySSLSocketFactoryNew(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException, IOException, CertificateException {
		super(truststore);
		TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("X509");
		//创建BKS密钥库对象
		KeyStore trustStore = KeyStore.getInstance("BKS");
		// 通过应用assets中的资源输入流读取证书
        trustStore.load(AppContext.getAppContext().getAssets().open("unite.bks"), CasConst.getStoreKey().toCharArray());
        //初始化TrustManagerFactory
        trustManagerFactory.init(trustStore);
        
        // No key managers means no client certificate is offered, and a null SecureRandom lets the
        // provider choose its default.
        sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
	}

	@Override
	public Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}

	/**
	 * Layers TLS over an already connected socket.
	 */
	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
	}

}
