/*
 * Callback for fetching user info: success delivers every result as a single string.
 */
package com.elmelix.sfchat.callback;

public interface FetchUserInfoListener {
    void onSuccess(String userinfos);

    void onFailed(int code);

    void onException(Throwable exception);
}
