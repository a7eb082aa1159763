package com.elmelix.unite.artemis.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 主线程/后台线程执行
 */
public class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService ASYNC = Executors.newCachedThreadPool();

    public static void execFunMain(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void execFunAsync(Runnable runnable) {
        ASYNC.execute(runnable);
    }
}
