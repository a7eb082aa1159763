/*
 * Template for a single POST request. A subclass supplies the URL, version code and parameters,
 * and sendHttpRequest passes them to BaseRequestManager. Success or failure is relayed to the
 * callback registered with setCallback.
 */
package com.elmelix.unite.baseplugin.helper;

import com.elmelix.unite.baseplugin.network.BaseICallBack;
import com.elmelix.unite.baseplugin.network.manger.BaseRequestManager;

import java.util.HashMap;

/**
 * 基类HttpHelper 主要是根据实际的情况来进行一些配置
 */
public abstract class BaseHttpHelper {

    public BaseICallBack mCallBack;


    /**
     * 初始化版本号
     */
    public abstract String initVerCode();

    /**
     * 初始化URL
     */
    public abstract String initUrl();


    /**
     * 初始化参数
     */
    public abstract HashMap<String, Object> initParameters();

    public void setCallback(BaseICallBack callback) {
        mCallBack = callback;
    }

    /**
     * 发送Http请求
     */
    public void sendHttpRequest() {
        // The three abstract methods are called again on every send, so each request reflects
        // their current values.
        BaseRequestManager.sendPostHttpRequest(initUrl(), initVerCode(), initParameters(), new BaseICallBack() {
            @Override
            public void onSuccess(int httpCode, String responseJson) {
                // The field is read when the response arrives, so a callback set after sending
                // still receives it; while it is null the result is dropped.
                if (mCallBack != null) {
                    mCallBack.onSuccess(httpCode, responseJson);
                }
            }

            @Override
            public void onFailed(int httpCode, String errorMsg, String responseJson) {
                if (mCallBack != null) {
                    mCallBack.onFailed(httpCode, errorMsg, responseJson);
                }
            }
        });
    }

}
