/*
 * Runs SDK authorisation through DUILiteSDK.init and records whether it succeeded; getAuthStatus
 * reports true only after doAuth's success callback has fired.
 */
package com.sf.asr.lib.origin.auth;

import android.content.Context;
import android.util.Log;

import com.quavador.DUILiteConfig;
import com.quavador.DUILiteSDK;

public class APPAuth {
    private static final String TAG = "APPAuth";

    private static final String PRODUCT_KEY = "YOUR_PRODUCT_KEY";
    private static final String PRODUCT_ID = "YOUR_PRODUCT_ID";
    private static final String PRODUCT_SECRET = "YOUR_PRODUCT_SECRET";
    private Context mContext;

    /**
     * Never reassigned in this class, so every config is built with recorder type 0.
     */
    private int audioRecorderType = 0;
    private boolean mInitStatus = false;

    public APPAuth(Context context) {
        mContext = context;
    }

    //授权初始化方法
    public void doAuth(final AuthResultCallback callback) {
        DUILiteSDK.init(mContext, createConfig(mContext), new DUILiteSDK.InitListener() {
            @Override
            public void success() {
                // The callback runs before the flag is set, so getAuthStatus called inside success
                // or error still returns the earlier value.
                callback.success();
                mInitStatus = true;
            }

            @Override
            public void error(String errorId, String errorInfo) {
                callback.error(errorId, errorInfo);
                mInitStatus = false;
            }
        });
    }

    private DUILiteConfig createConfig(Context context) {
        DUILiteConfig config = new DUILiteConfig("YOUR_API_KEY", PRODUCT_ID, PRODUCT_KEY, PRODUCT_SECRET);
        config.setAuthTimeout(5000);
        config.setAudioRecorderType(audioRecorderType);

        //设置日志参数
        config.openLog();//打开SDK 日志的开关

        // These logs run while the config is being built, before init is invoked, so isAuthorized
        // shows the state prior to this authorisation.
        Log.d(TAG, "core version is: " + DUILiteSDK.getCoreVersion());
        Log.d(TAG, "DUILite SDK is isAuthorized ？ " + DUILiteSDK.isAuthorized(context));
        Log.i(TAG, "config->" + config.toString());
        return config;
    }

    public boolean getAuthStatus() {
        return mInitStatus;
    }
}
