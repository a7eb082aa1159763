/*
 * Holds one shared OkHttp client and wraps a blocking file POST in an RxJava Observable. The
 * Observable emits the HTTP status code, -1 on a transport error, or -2 when the per-second
 * request cap is hit. The client is built in a static initializer from GatherConfig, so timeouts
 * and DEBUG are read once, when this class first loads. Request counting uses static fields shared
 * by all uploads.
 */
package com.sf.gather.fupload;

import com.sf.gather.fupload.upload.UploadException;
import com.sf.gather.fupload.utils.GatherLogUtils;
import com.sf.gather.fupload.utils.GatherNotifyUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;

public class OkHttpManager {

    /**
     * Built once; timeouts changed in GatherConfig after this class loads do not reach it.
     */
    final private static OkHttpClient client;

    private static MediaType STREAM_TYPE = MediaType.parse("application/octet-stream");
    private static long rqTime;
    /**
     * Start of the current one-second window, and the requests counted in it.
     */
    private static int rqCount;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(GatherConfig.TIME_OUT, TimeUnit.MILLISECONDS);
        builder.readTimeout(GatherConfig.READ_TIME_OUT, TimeUnit.MILLISECONDS);
        builder.writeTimeout(GatherConfig.WRITE_TIME_OUT, TimeUnit.MILLISECONDS);
        builder.retryOnConnectionFailure(true);

        boolean isDebug=GatherConfig.DEBUG;

        isHttpsSafe(builder,isDebug);
        client = builder.build();
    }

    /**
     * In debug mode only, installs a TLS socket factory built from the platform's default X509
     * trust manager; on any exception it logs and leaves the builder's defaults.
     */
    private static void isHttpsSafe(OkHttpClient.Builder builder, Boolean debug){
        if (debug){
            {
                try {
                    SSLContext sslContext= SSLContext.getInstance("TLS");
                    TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                            TrustManagerFactory.getDefaultAlgorithm());
                    // A null KeyStore makes the factory use the system default trust store.
                    tmf.init((KeyStore) null);
                    X509TrustManager trustManager = null;
                    for (TrustManager tm : tmf.getTrustManagers()) {
                        if (tm instanceof X509TrustManager) {
                            trustManager = (X509TrustManager) tm;
                            break;
                        }
                    }
                    if (trustManager != null) {
                        sslContext.init(null, new X509TrustManager[]{trustManager},null);
                        builder.sslSocketFactory(sslContext.getSocketFactory(),trustManager);
                    }
                } catch (Exception e) {
                    GatherLogUtils.e("isHttpsSafe:e=%s",e.getMessage());
                }
            }
        }
    }

    /**
     * 封装的一层rxjava okhttp3执行任务，将执行的结果发送到上级
     */
    public static Observable<Integer> upload(final String url, final File file) {

        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                // After more than 1000 ms the window restarts and this request passes uncounted;
                // later ones in the window increment rqCount until it exceeds REQUEST_PER_SECOND.
                // With 100, requests 2 to 102 pass and the 103rd emits -2, so 102 go through per
                // window.
                if((System.currentTimeMillis()-rqTime)>(1000))
                {
                    rqTime=System.currentTimeMillis();
                    rqCount=0;
                }
                else {
                    if(rqCount>GatherConfig.REQUEST_PER_SECOND){
                        e.onNext(-2);
                        return;
                    }
                    rqCount++;;
                }

                Response response = null;
                try {
                    // The file is streamed as the raw body, with its bare name in a filename
                    // header.
                    RequestBody body = RequestBody.create(STREAM_TYPE, file);

                    Request request = new Request.Builder()
                            .addHeader("filename", file.getName()).url(url)
                            .post(body)
                            .build();
                    response = client.newCall(request).execute();
                    // Any status is emitted as is; this method does not judge success.
                    e.onNext(response.code());
                } catch (Exception ex) {
                    GatherLogUtils.e(ex);
                    GatherResponse result = new GatherResponse();
                    result.e = new UploadException(-5, ex.getMessage());
                    result.isSuccess = false;
                    result.fileName = file.getAbsolutePath();
                    // -1 is emitted before the callback receives the -5 exception with the file's
                    // absolute path.
                    e.onNext(-1);
                    GatherNotifyUtils.uploadCallback.onResult(result);
                }finally {
                    // Releases the response on every path.
                    Util.closeQuietly(response);
                }
            }
        });
    }
}
