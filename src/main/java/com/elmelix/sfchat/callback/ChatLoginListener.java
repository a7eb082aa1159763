/*
 * Login outcome callback: success hands back login info as a string, failure a code.
 */
package com.elmelix.sfchat.callback;

public interface ChatLoginListener {
    void onSuccess(String loginInfoJson);

    void onFailed(int code);

    void onException(Throwable exception);
}
