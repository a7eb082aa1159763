/*
 * Keeps one process-wide instance that records the configuration given to init and hands the
 * application context and token to the base plugin helpers; getStationConfig returns null until
 * init has run.
 */
package com.elmelix.unite.query;

import android.content.Context;

import com.elmelix.unite.baseplugin.BaseAppContext;
import com.elmelix.unite.baseplugin.network.manger.BaseTokenManager;
import com.elmelix.unite.query.bean.QuerySdkManagerConfig;

public class QuerySdkManager {

    private static QuerySdkManager mInstance;

    private QuerySdkManagerConfig mConfig;

    private QuerySdkManager() {
    }

    public static synchronized QuerySdkManager getInstance() {
        if (mInstance == null) {
            mInstance = new QuerySdkManager();
        }
        return mInstance;
    }

    /**
     * sdk初始化
     */
    public void init(Context context, String baseToken, QuerySdkManagerConfig config) {
        // The application context is stored instead of the one passed in, so no shorter-lived
        // context is kept.
        BaseAppContext.injectContext(context.getApplicationContext());
        BaseTokenManager.injectToken(baseToken);
        this.mConfig = config;
    }

    /**
     * 获取sdk配置信息
     */
    public QuerySdkManagerConfig getStationConfig() {
        return mConfig;
    }

}
