/*
 * Static logging facade that writes through the FileLog for this class's tag and prefixes each
 * message with the device brand, model, Android release and app version name. init must be called
 * with a context before the first log call, because the prefix is built from that context's
 * package info.
 */
package com.sf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;

/**
 * 日志输出工具类
 */
public class NetLogUtils {

    private static final String TAG = "NetLogUtils";

    private static String mVersionName;

    private static Context context;

    private NetLogUtils() {

    }

    public static void init(Context con) {
        context = con;
    }

    public static Context getContext() {
        return context;
    }

    public static FileLog getFileLog() {
        return FileLogFactory.get(TAG);
    }

    public static void v(String message, Object... args) {
        getFileLog().v(getVersionNameAndFormat(message), args);
    }

    public static void d(String message, Object... args) {
        getFileLog().d(getVersionNameAndFormat(message), args);
    }

    public static void w(String message, Object... args) {
        getFileLog().w(getVersionNameAndFormat(message), args);
    }

    public static void e(String message, Object... args) {
        getFileLog().e(getVersionNameAndFormat(message), args);
    }

    public static void e(Throwable t, String message, Object... args) {
        getFileLog().e(t, getVersionNameAndFormat(message), args);
    }

    /**
     * Logs the throwable with its own message and no version prefix.
     */
    public static void e(Throwable t) {
        getFileLog().e(t, t.getMessage());
    }


    /**
     * Builds the prefix once, e.g. "[brand,model,13,1.0.0] ", and caches it; if the package lookup
     * fails, nothing is cached and the lookup is retried on the next call.
     */
    public static String getVersionNameAndFormat(String message) {
        if (TextUtils.isEmpty(mVersionName)) {
            try {
                mVersionName = "[" + Build.BRAND + "," + Build.MODEL + "," + Build.VERSION.RELEASE + "," + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName + "] ";
            } catch (PackageManager.NameNotFoundException e) {
                getFileLog().d(e.getMessage());
            }
        }
        return mVersionName + message;
    }

}
