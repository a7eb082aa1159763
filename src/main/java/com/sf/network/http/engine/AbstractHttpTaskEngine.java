/*
 * Base class for HTTP engines. Global mutable configuration is held in public statics, which
 * HttpTaskManager.init writes and each AbstractHttpTask reads when it is constructed. Each
 * instance has a running flag guarded by mLock, the EngineListener that receives task callbacks,
 * and a Runnable queue whose size getTaskSize reports. startEngine stores the application context
 * and marks the engine as running. Subclasses supply task execution through performHttpTask and
 * runHttpTask, and provide getLogTag.
 */
package com.sf.network.http.engine;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;

public abstract class AbstractHttpTaskEngine {

    protected static final int BUFFER_SIZE = 1024 * 16;

    public static final int EXECUTE_TASK_SUCCESS = 1;
    public static final int EXECUTE_TASK_ERROR = 2;
    public static final int EXECUTE_TASK_CANCEL = 3;

    /**
     * These statics are shared by every engine and task in the process, and nothing here
     * synchronizes them.
     */
    public static boolean IS_DEBUG = false;

    /**
     * Set if ignore https certification
     */
    public static boolean IS_IGNORE_CERT = false;

    /**
     * Set if enable time statistic
     */
    public static boolean DEBUG_TIME = false;

    /**
     * Http connect time out
     */
    public static int DEFAULT_HTTP_CONNECT_TIME_OUT = 20;

    /**
     * Http read time out
     */
    public static int DEFAULT_HTTP_READ_TIME_OUT = 10;

    /**
     * Http write time out
     */
    public static int DEFAULT_HTTP_WRITE_TIME_OUT = 10;

    public static boolean IS_CUSTOM_HTTPS_VERIFY_RULE = false;

    private Context mAppContext;


    protected static final int MAX_THREAD_DEFAULT = 8;
    /**
     * getTaskSize reports the number of Runnables waiting in this queue.
     */
    protected final LinkedBlockingQueue<Runnable> linkedBlockingQueues = new LinkedBlockingQueue<>();

    protected EngineListener mListener;
    /**
     * Written under mLock; volatile lets readers see the latest value without taking the lock.
     */
    protected volatile boolean mIsRunning = false;

    protected final Object mLock = new Object();

    /**
     * This is the standard Java security property name for the DNS positive cache TTL.
     */
    public static final String KEY_DNS_TTL = "networkaddress.cache.ttl";

    public abstract void performHttpTask(AbstractHttpTask task, long delayTime);

    public abstract void performHttpTask(AbstractHttpTask task);

    public abstract void runHttpTask(AbstractHttpTask task);

    public Context getContext() {
        return mAppContext;
    }

    public void startEngine(Context context) {
        // context must be non-null. Only its application context is stored, and getContext returns
        // null until this runs.
        mAppContext = context.getApplicationContext();
        synchronized (mLock) {
            mIsRunning = true;
        }
    }

    public void stopEngine() {
        synchronized (mLock) {
            mIsRunning = false;
        }
    }

    public void setEngineListener(EngineListener listener) {
        mListener = listener;
    }

    public String getName() {
        return "abs";
    }

    public String getDisplayName() {
        return "abs";
    }

    public abstract String getLogTag();

    public int getTaskSize() {
        return linkedBlockingQueues.size();
    }
}
