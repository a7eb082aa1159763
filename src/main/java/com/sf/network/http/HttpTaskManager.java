/*
 * Singleton that sets up one HTTP engine from an HttpConfig and relays that engine's callbacks to
 * each task's own listener. init first copies the config's timeouts and flags into the static
 * fields of AbstractHttpTaskEngine and TimeOutDns. It then builds the engine chosen by engineType,
 * registers this manager as its EngineListener and starts it. After that come the fallback setup
 * and, for OkHttp3Engine only, the custom HTTPS settings. Tasks are handed over through
 * startHttpTask or runHttpTask, and the engine reports back through the callbacks below. mEngine
 * stays null until init, so starting a task or calling getTaskSize before init throws
 * NullPointerException.
 */
package com.sf.network.http;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.sf.NetLogUtils;
import com.sf.network.http.engine.AbstractHttpTask;
import com.sf.network.http.engine.AbstractHttpTaskEngine;
import com.sf.network.http.engine.EngineError;
import com.sf.network.http.engine.EngineListener;
import com.sf.network.http.engine.HttpNet;
import com.sf.network.http.engine.OkHttp3Engine;
import com.sf.network.http.engine.OkHttpEngine;
import com.sf.network.http.fallback.FallbackManager;
import com.sf.network.http.fallback.TimeOutDns;
import com.sf.sdk.check.CommonCoder;

import java.util.List;

import okhttp3.Dns;
import okhttp3.Interceptor;

public class HttpTaskManager implements EngineListener {
    /**
     * Starts at ENGINE_OKHTTP_2; initInner always overwrites it before it is read.
     */
    private int mEngineType = ENGINE_OKHTTP_2;
    public static final int ENGINE_OKHTTP_2 = 1;
    public static final int ENGINE_OKHTTP_3 = 2;

    /**
     * Only ENGINE_OKHTTP_3 receives the interceptors and the Dns. Every other value,
     * ENGINE_OKHTTP_2 included, falls through to an OkHttpEngine built without them, so those
     * arguments are dropped.
     */
    private AbstractHttpTaskEngine newEngine(Interceptor logInterceptor,
                                             List<Interceptor> interceptors, Dns dns) {
        switch (mEngineType) {
            case ENGINE_OKHTTP_3:
                return new OkHttp3Engine(logInterceptor, interceptors, dns);
            case ENGINE_OKHTTP_2:
            default:
                break;
        }
        return new OkHttpEngine();
    }

    public void init(Context context, HttpConfig config) {
        init(context, config, null, null, null);
    }

    public void init(Context context, HttpConfig config, Interceptor logInterceptor) {
        init(context, config, logInterceptor, null, null);
    }

    public void init(Context context, HttpConfig config, Interceptor logInterceptor,
                     List<Interceptor> interceptors, Dns dns) {
        NetLogUtils.init(context.getApplicationContext());
        // init engine properties
        AbstractHttpTaskEngine.DEFAULT_HTTP_CONNECT_TIME_OUT = config.defaultConnectTimeOut;
        AbstractHttpTaskEngine.DEFAULT_HTTP_READ_TIME_OUT = config.defaultReadTimeOut;
        AbstractHttpTaskEngine.DEFAULT_HTTP_WRITE_TIME_OUT = config.defaultWriteTimeOut;
        AbstractHttpTaskEngine.IS_CUSTOM_HTTPS_VERIFY_RULE = config.isCustomHttpsVerifyRule;
        // The DNS lookup timeout reuses the connect timeout value.
        TimeOutDns.getInstance().setTimeOut(config.defaultConnectTimeOut);

        //init inner
        initInner(context, config, logInterceptor, interceptors, dns);

        // Both fallback configs may be given, and both are applied: first the object config, then
        // the map.
        if (config.fallbackInitConfig != null) {
            FallbackManager.getInstance().init(context, config.fallbackInitConfig);
        }

        if (config.fallbackInitConfigMap != null) {
            FallbackManager.initByMapConfig(context, config.fallbackInitConfigMap);
        }

        // custom https cert and trusted host
        if (config.isCustomHttpsVerifyRule  && mEngine instanceof OkHttp3Engine) {
            OkHttp3Engine customMEngine = (OkHttp3Engine) mEngine;
            customMEngine.setHostnameVerifier(config.hostnameVerifier);
            customMEngine.setSSLSocketFactory(config.sslSocketFactory);
            customMEngine.setX509TrustManager(config.x509TrustManager);
        }
    }

    private void initInner(Context context, HttpConfig config, Interceptor logInterceptor,
                           List<Interceptor> interceptors, Dns dns) {
        AbstractHttpTaskEngine.IS_DEBUG = config.isDebug;
        AbstractHttpTaskEngine.IS_IGNORE_CERT = config.isIgnoreCert;
        AbstractHttpTaskEngine.DEBUG_TIME = config.isDebug;
        // Only 1 and 2 are accepted. For example, 0 or 3 falls back to ENGINE_OKHTTP_2.
        if (config.engineType > 0 && config.engineType < 3) {
            mEngineType = config.engineType;
        } else {
            mEngineType = ENGINE_OKHTTP_2;
        }
        mEngine = newEngine(logInterceptor, interceptors, dns);
        // The listener is set before startEngine so that callbacks from the running engine reach
        // this manager.
        mEngine.setEngineListener(this);
        mEngine.startEngine(context);
        // The check runs after the engine is created and started. On failure the RuntimeException
        // leaves init, so the fallback and HTTPS steps in init never run, while mEngine stays
        // assigned.
        if (!CommonCoder.localCheck(context, config.isDebug, config.appCode, config.appKey,
                "1.1.2", "sf-http-sdk")) {
            throw new RuntimeException("appKey is invalid");
        }
    }

    private static final String LOG_TAG = "HTTP_HttpTaskManager";
    /**
     * volatile is needed for the double-checked locking in getInstance to publish a fully built
     * instance.
     */
    private static volatile HttpTaskManager sInstance;
    private AbstractHttpTaskEngine mEngine;

    public static HttpTaskManager getInstance() {
        // The first check skips the lock once the instance exists; the second check, inside the
        // lock, stops two racing threads from each creating one.
        if (sInstance == null) {
            synchronized (HttpTaskManager.class) {
                if (sInstance == null) {
                    sInstance = new HttpTaskManager();
                }
            }
        }
        return sInstance;
    }

    public String getEngineName() {
        // Returns "NaN" before init has created an engine.
        return mEngine == null ? "NaN" : mEngine.getName();
    }

    public String getEngineDisplayName() {
        return mEngine == null ? "NaN" : mEngine.getDisplayName();
    }

    private HttpTaskManager() {
    }

    public void startHttpTask(AbstractHttpTask task) {
        mEngine.performHttpTask(task,0);
    }

    public void startHttpTask(AbstractHttpTask task, long delayTime) {
        mEngine.performHttpTask(task, delayTime);
    }

    public void runHttpTask(AbstractHttpTask task){
        // Only the main thread is rejected; a background thread with no Looper gets null here and
        // passes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(
                    "You should not run the http task on main thread!");
        }
        mEngine.runHttpTask(task);
    }

    /**
     * The engine is not involved. The task swaps its listener for the no-op default and sets its
     * cancel flag, so any later callback that goes through getListener reaches nothing.
     */
    public void cancelHttpTask(AbstractHttpTask task) {
        if (task != null) {
            task.cancel();
        }
    }

    @Override
    public void onTaskSetup(AbstractHttpTaskEngine engine, AbstractHttpTask task) {
        // The start time is stamped in both branches; debug mode only adds the log line.
        if (AbstractHttpTaskEngine.IS_DEBUG) {
            task.setStartTime(System.currentTimeMillis());
            Log.d(LOG_TAG, "task <<" + task.getUrl() + ">> start time:" + task.getStartTime());
        } else {
            task.setStartTime(System.currentTimeMillis());
        }
        HttpTaskListener listener = task.getListener();
        if (listener != null) {
            listener.onTaskStart(task);
        }
    }

    @Override
    public void onError(AbstractHttpTaskEngine engine, AbstractHttpTask task,
            EngineError errorCode, Throwable e) {
        if (AbstractHttpTaskEngine.IS_DEBUG) {
            Log.d(LOG_TAG, "task <<" + task.getUrl() + ">> onError errorCode:" + errorCode
                                           + " httpCode:" + task.getHttpCode());
            Log.d(LOG_TAG, "task <<" + task.getUrl() + ">> " + e.getMessage());
            e.printStackTrace();
        }
        HttpTaskListener listener = task.getListener();
        if (listener != null) {
            task.setEndTime(System.currentTimeMillis());
            listener.onTaskFailure(task, errorCode, e.getMessage());
        }
    }

    /**
     * The manager ignores this callback and the other empty ones below; only setup, error, data,
     * completion and a few log points are acted on.
     */
    @Override
    public void onTaskStart(AbstractHttpTaskEngine engine, AbstractHttpTask task) {
    }

    @Override
    public void onCancel(AbstractHttpTaskEngine engine, AbstractHttpTask task) {
    }

    @Override
    public void onConnectResponse(AbstractHttpTaskEngine engine, AbstractHttpTask task,
            int responseCode) {
    }

    @Override
    public void onConnectionStateChanged(AbstractHttpTaskEngine engine, AbstractHttpTask task,
            HttpNet.NetState state) {
        if (AbstractHttpTaskEngine.IS_DEBUG) {
            // Logs the enum's ordinal, not its name.
            Log.d(LOG_TAG, "task <<" + task.getUrl() + ">> onConnectionStateChanged:" + state
                    .ordinal());
        }
    }

    @Override
    public void onUploadData(AbstractHttpTaskEngine engine, AbstractHttpTask task, long progress, long total) {
    }

    @Override
    public void onUploadComplete(AbstractHttpTaskEngine engine, AbstractHttpTask task) {
    }

    @Override
    public void onTaskFinished(AbstractHttpTaskEngine engine, AbstractHttpTask task) {
        // Only logs. Success reaches the listener from onDownloadComplete instead.
        if (AbstractHttpTaskEngine.IS_DEBUG) {
            Log.d(LOG_TAG, "task <<" + task.getUrl() + ">> onTaskFinished");
        }
    }

    @Override
    public void onDownloadStart(AbstractHttpTaskEngine engine, AbstractHttpTask task,boolean isResumeMode) {
    }

    @Override
    public void onDownloadData(AbstractHttpTaskEngine engine, AbstractHttpTask task, byte[] buf, int len,boolean progress) {
        // Forwards each chunk as given; the progress flag is not passed on.
        HttpTaskListener listener = task.getListener();
        if (listener != null) {
            listener.onReceivedData(task, buf, len);
        }
    }

    @Override
    public void onDownloadComplete(AbstractHttpTaskEngine engine, AbstractHttpTask task, boolean isResumeMode) {
        // The end time is stamped only when IS_DEBUG is set. Without it, a successful fresh task
        // keeps an end time of 0, whereas onError stamps it whenever a listener exists.
        if (AbstractHttpTaskEngine.IS_DEBUG) {
            task.setEndTime(System.currentTimeMillis());
            Log.d(LOG_TAG, "task <<" + task.getUrl() + " >> cost time:" + (task.getEndTime() - task
                                                                                   .getStartTime()));
        }
        HttpTaskListener listener = task.getListener();
        if (listener != null) {
            listener.onTaskSuccess(task);
        }
    }

    /**
     * 获取待运行的任务数量
     */
    public int getTaskSize() {
        // Delegates to the engine; the base engine reports the size of its Runnable queue.
        return mEngine.getTaskSize();
    }
}
