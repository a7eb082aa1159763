/*
 * Process-wide singleton that starts the SDK. It copies the log and encryption flags from an
 * SfInitConfig into static fields and sets up file logging. It then initializes the keep-alive,
 * manifest-config, TCP channel and TCP request managers with the application context.
 */
package com.sf;

import android.content.Context;
import android.util.Log;

import com.sf.andlib.log.FileLogFactory;
import com.sf.keepalive.KeepAliveManager;
import com.sf.network.tcp.TcpManager;
import com.sf.network.tcp.request.TcpHttpRequestManager;
import com.sf.network.tcp.util.TcpConstantUtil;
import com.sf.network.tcp.util.TcpConstants;

/**
 * sdk管理类
 */
public final class SfSdkManager {

    public static boolean IS_LOG_DEBUG = false;

    public static boolean IS_LOG_2_FILE = false;

    public static boolean IS_ENCRYPT = false;

    private static final boolean IS_DEBUG = true;
    private final static String TAG = "SfSdkManager";

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private volatile static SfSdkManager sInstance;

    private SfSdkManager() {

    }

    public static SfSdkManager getInstance() {
        if (sInstance == null) {
            synchronized (SfSdkManager.class) {
                if (sInstance == null) {
                    sInstance = new SfSdkManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * 初始化TCP等
     *
     * @param ctx
     */
    public void init(Context ctx, SfInitConfig config) {
        // Both arguments are required; if either is null, nothing is initialized and the call only
        // logs.
        if (ctx == null || config == null) {
            Log.d(TAG, "SfSdkManager init, but the context | config is null!");
            return;
        }

        KeepAliveManager.init(ctx.getApplicationContext());
        ctx = ctx.getApplicationContext();
        IS_LOG_DEBUG = config.isShowLog;
        IS_LOG_2_FILE = config.isLog2File;
        IS_ENCRYPT = config.isEncrypt;
        // Logging is configured from the config flags before the manifest, TCP channel and request
        // managers are initialized.
        FileLogFactory.initLogFactory(IS_LOG_DEBUG, ctx);
        FileLogFactory.setLog2File(IS_LOG_2_FILE);
        long startTime = System.currentTimeMillis();
        Log.d(TAG, "SfSdkManager init tcp, start time:" + startTime);

        TcpConstantUtil.INSTANTCE.initMainfestConfig(ctx);

        // 初始化网络连接
        TcpManager.getInstance().initTcpChannel(ctx, config);

        TcpHttpRequestManager.getInstance().init(ctx);
        // Elapsed wall-clock milliseconds for the whole TCP setup.
        long costTime = System.currentTimeMillis() - startTime;
        Log.d(TAG, "SfSdkManager init tcp, cost time:" + costTime);
    }

    /**
     * 版本号
     *
     * @return
     */
    public String getSDKVer() {
        return TcpConstants.TCP_SDK_VERSION_CODE;
    }
}
