/*
 * Callback for an add-friend request: success, a failure code, or an exception.
 */
package com.elmelix.sfchat.callback;

public interface AddFriendListener {
    void onSuccess();

    void onFailed(int code);

    void onException(Throwable exception);
}
