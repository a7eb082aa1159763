/*
 * Holds one process-wide set of statistics settings: a context, a URL, an app key and an app code.
 * sharedInstance creates the object lazily with double-checked locking on the volatile field. init
 * overwrites the values, which read as empty strings until it is called.
 */
package com.sf.cotp.module;

import android.content.Context;

import com.sf.appupdater.AppUpdater;

public class OkHttpStatisticsManager {
    private static volatile OkHttpStatisticsManager sInstance;
    public Context mContext;
    public String url = "";
    public String appKey = "";
    public String appCode = "";

    public static OkHttpStatisticsManager sharedInstance() {
        if (sInstance == null) {
            synchronized (AppUpdater.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpStatisticsManager();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context, String url, String appKey, String appCode) {
        mContext = context;
        this.url = url;
        this.appKey = appKey;
        this.appCode = appCode;
    }
}
