/*
 * Static logging helpers that write to the file log named by TAG. Each message is prefixed with a
 * bracketed description of the device and app: brand, model, OS release and the app's version
 * name. The prefix is built on first use and cached in a static field, so BaseStoreAppContext must
 * be injected before the first log call.
 */
package com.elmelix.basestore.utils;

import android.content.pm.PackageManager;
import android.os.Build;

import com.sf.andlib.log.FileLog;
import com.sf.andlib.log.FileLogFactory;

public class BaseStoreLogUtils {
    private static final String TAG = "baseStore";
    private static String mVersionName;

    private BaseStoreLogUtils() {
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

    public static void e(Throwable throwable, String message, Object... args) {
        getFileLog().e(throwable, getVersionNameAndFormat(message), args);
    }

    /**
     * Logs the throwable's own message without the device prefix. It does not go through
     * getVersionNameAndFormat, so the catch block there can call it without looping back.
     */
    public static void e(Throwable throwable) {
        getFileLog().e(throwable, throwable.getMessage());
    }

    public static String getVersionNameAndFormat(String message) {
        if(StringUtils.isEmpty(mVersionName)) {
            try {
                // The prefix ends with a space, so a message reads like
                // "[BRAND,MODEL,RELEASE,versionName] message".
                mVersionName = "[" + Build.BRAND + "," + Build.MODEL + "," + Build.VERSION.RELEASE + "," +
                        BaseStoreAppContext.getAppContext().getPackageManager().getPackageInfo(
                                BaseStoreAppContext.getAppContext().getPackageName(), 0).versionName + "] ";
            } catch (PackageManager.NameNotFoundException e) {
                e(e);
            }
        }

        return mVersionName + message;
    }
}
