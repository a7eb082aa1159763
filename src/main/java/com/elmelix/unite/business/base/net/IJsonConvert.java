/*
 * Abstract base for turning network responses into callback calls. Subclasses implement the two
 * convert methods and draw on the application Context, the NetConfig injected through setNetConfig
 * and the helper that rewrites network error text. The ComRequestConfig is held only weakly, so
 * reading it may give null.
 */
package com.elmelix.unite.business.base.net;

import android.content.Context;

import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.base.net.badnet.NetUtils;
import com.sf.network.http.TaskErrorCode;

import java.lang.ref.WeakReference;

/**
 * 对返回的json 的数据进行处理，与业务相关
 */

public abstract class IJsonConvert {

    /**
     * Weak reference, so this object does not keep the request config alive. getComRequestConfig
     * returns null both before setComRequestConfig is called and after the config is collected.
     */
    private WeakReference<ComRequestConfig> comRequestConfigWr;
    private NetConfig netConfig;

    public IJsonConvert() {
    }

    public Context getContext() {
        return AppContext.getAppContext();
    }

    public void setNetConfig(NetConfig netConfig) {
        this.netConfig = netConfig;
    }

    /**
     * @return 业务层在处理json的时候需要的配置
     */
    public NetConfig getNetConfig() {
        return netConfig;
    }

    public void setComRequestConfig(ComRequestConfig arg) {
        comRequestConfigWr = new WeakReference<ComRequestConfig>(arg);
    }

    protected ComRequestConfig getComRequestConfig() {
        if (comRequestConfigWr == null) {
            return null;
        }
        return comRequestConfigWr.get();
    }

    /**
     * 请求服务器成功时的回调函数
     *
     * @param requestId  请求的标识
     * @param jsonString 返回的json字符串
     */
    public abstract boolean convertSuccResponse(int requestId, String jsonString, ICallBack2 callBack);

    /**
     * 请求服务器异常时的回调函数
     *
     * @param requestId ：请求的标识
     * @param errorCode ：返回的错误码
     * @param msg       ：返回的json 包
     * @param back      ：请求回调
     */
    public abstract void convertErrorResponse(int requestId, int errorCode, String msg, ICallBack2 back);

    protected String createErrorMsgDebug(int errorCode, String msg) {
        return createErrorMsgConfigIsNull(errorCode, msg);
    }

    /**
     * Missing connectivity wins over the code: with no network the no-network text is returned
     * whatever errorCode is. Otherwise the weak-net, net-unable and bad-net codes get fixed texts,
     * the last two sharing one, and any other code keeps the incoming msg.
     */
    private String createErrorMsgConfigIsNull(int errorCode, String msg) {
        if (!NetUtils.isNetworkConnected()) {
            msg = "没有网络, 请连接网络";
        } else {
            if (errorCode == TaskErrorCode.ERROR_WEAK_NET) {
                msg = "当前网络较差, 连接超时";
            } else if (errorCode == TaskErrorCode.ERROR_NET_UNABLE) {
                msg = "网络错误, 请检查网络";
            } else if (errorCode == TaskErrorCode.ERROR_BAD_NET) {
                msg = "网络错误, 请检查网络";
            }
        }
        return msg;
    }

}
