/*
 * Lazily builds one process-wide OkHttpClient with 20-second connect, read and write timeouts. It
 * runs asynchronous requests whose results are delivered to a Callback on the main thread. The
 * client is configured only once, from Config's environment and address and AppUpdater's debug
 * flag as they are at that moment; later changes to them do not affect it. In the SIT environment
 * with an HTTPS address it installs SecurityUtils' socket factory and hostname verifier. In debug
 * mode it adds a Stetho network interceptor when that class is found.
 */
package com.sf.appupdater.common.okhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.sf.appupdater.AppUpdater;
import com.sf.appupdater.Config;
import com.sf.appupdater.Environment;
import com.sf.appupdater.utils.ClassUtils;
import com.sf.appupdater.utils.SecurityUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile OkHttpManager sInstance;

    private OkHttpClient okHttpClient;

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private Context context;

    /**
     * Checked through ClassUtils.isPresent before StethoInterceptor is instantiated.
     */
    public static final String STETHO_INTERCEPTOR_CLASS_NAME = "com.facebook.stetho.okhttp3.StethoInterceptor";

    private OkHttpManager(Context context) {
        // The application context is kept because the singleton outlives any single caller.
        this.context = context.getApplicationContext();
        initOkHttp();
    }

    private void initOkHttp() {
        final int TIMEOUT = 20;

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS);

        // sit https方案
        if (isSitEnv() && isHttps()) {
            builder.sslSocketFactory(SecurityUtils.getSSLSocketFactory());
            builder.hostnameVerifier(new SecurityUtils.TrustAllHostnameVerifier());
        }

        // 调试模式下集成stetho
        if (AppUpdater.sharedInstance().isDebugMode()
                && ClassUtils.isPresent(STETHO_INTERCEPTOR_CLASS_NAME)) {
            builder.addNetworkInterceptor(new StethoInterceptor());
        }

        okHttpClient = builder.build();
    }

    private static boolean isSitEnv() {
        return Config.getEnv() == Environment.SIT;
    }

    private static boolean isHttps() {
        // The prefix check runs after lowercasing, so an address starting "HTTPS" also matches.
        return Config.REAL_ADDRESS.toLowerCase().startsWith("https");
    }

    /**
     * Only the first caller's context is used; later context arguments are ignored. The lock is
     * the OkHttpClient class object.
     */
    public static OkHttpManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (OkHttpClient.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpManager(context);
                }
            }
        }

        return sInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * 异步通用请求接口(回调在主线程)
     */
    public void enqueue(Request request, final Callback callback) {
        // Connection and I/O errors arrive in onFailure, and non-2xx responses are turned into an
        // Exception carrying the status code.
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() blocks while reading, so the body is read here on OkHttp's
                    // background thread and only the text is posted to the main thread.
                    final String responseData = response.body().string();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(responseData);
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Example: a 404 reply reaches the callback as an Exception whose
                            // message ends in "code=404".
                            callback.onFailure(new Exception("http状态码错误，code=" + response.code()));
                        }
                    });
                }
            }
        });
    }

}
