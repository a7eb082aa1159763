package com.elmelix.sfchat.callback;

/**
 * All three outcomes carry the message uuid, so separate sends can be told apart.
 */
public interface SendMessageListener {
    /**
     * 发送成功
     */
    void onSuccess(String uuid);

    /**
     * 发送失败
     * code:错误码
     */
    void onFailed(String uuid,int code);

    /**
     * 发送异常
     * exception:错误信息
     */
    void onException(String uuid,Throwable exception);
}
