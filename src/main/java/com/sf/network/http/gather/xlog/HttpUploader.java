/*
 * Sends one JSON batch per call as a synchronous OkHttp POST to the configured server and reports
 * whether it was accepted. The client is built once from the UploadConfig timeouts (in seconds), a
 * RetryInterceptor set to retryCount, and the certificate setting. HttpTask calls doUpload once
 * per file.
 */
package com.sf.network.http.gather.xlog;

import java.io.IOException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpUploader implements UploadInterface {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private OkHttpClient httpClient;
    private UploadConfig gather;

    /**
     * One client per instance, so its connection pool is reused across uploads.
     */
    public HttpUploader(UploadConfig gather) {
        this.gather = gather;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(gather.connectTimeout, TimeUnit.SECONDS);
        builder.readTimeout(gather.readTimeout, TimeUnit.SECONDS);
        builder.writeTimeout(gather.writeTimeout, TimeUnit.SECONDS);
        builder.addInterceptor(new RetryInterceptor(gather.retryCount));
        isHttpsSafe(builder, gather.isHttpsSafe);
        httpClient = builder.build();
    }

    private void isHttpsSafe(OkHttpClient.Builder builder, boolean safe) {
        if (safe) {
            return;
        }
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            final X509TrustManager trustManager = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            };

            sslContext.init(null, new TrustManager[]{trustManager}, null);
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            });
        } catch (Exception e) {
            DebugLoger.e("isHttpsSafe:" + e.getMessage());
        }
    }

    /**
     * Success needs HTTP 200 and a body whose JSON has "success" true; optBoolean gives false when
     * the key is missing, so {"ok":true} counts as failure. Any other status, a non-JSON body or
     * an exception also returns false, and HttpTask then keeps the file.
     */
    @Override
    public boolean doUpload(String data) {
        if (data == null) {
            return false;
        }
        Response response = null;
        try {
            Request request = buildRequest(data);
            Call call = httpClient.newCall(request);
            response = call.execute();
            if (response.body() != null && response.code() == 200) {
                // string() reads the whole body, so the body is consumed here and only once.
                String responseBody = response.body().string();
                JSONObject object = new JSONObject(responseBody);
                return object.optBoolean("success");
            }
        } catch (Exception e) {
            DebugLoger.e(" 上传异常 e:" + e);
        } finally {
            // Releases the body and the response whether or not the body was read, so the
            // connection is returned on every path.
            if (response != null && response.body() != null) {
                if (response.body().byteStream() != null) {
                    try {
                        response.body().byteStream().close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                response.body().close();
            }

            if (response != null) {
                response.close();
            }
        }
        return false;
    }

    /**
     * Posts the body as UTF-8 application/json to serverUrl; when debug logging is enabled, the
     * full payload is printed first.
     */
    private Request buildRequest(String body) {
        DebugLoger.d("request=" + body);
        RequestBody requestBody = RequestBody.create(JSON, body);
        Request.Builder builder = new Request.Builder();
        builder.url(gather.serverUrl).post(requestBody);
        return builder.build();
    }
}
