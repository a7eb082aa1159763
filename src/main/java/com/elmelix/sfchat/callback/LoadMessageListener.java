/*
 * Callback for a message-history query; results arrive through queryMessageListEx as one string.
 */
package com.elmelix.sfchat.callback;

public interface LoadMessageListener {
    void queryMessageListEx(String jsonString);

    void onFailed(int code);

    void onException(Throwable exception);
}
