/*
 * Callback for a delete-friend request: success, a failure code, or an exception.
 */
package com.elmelix.sfchat.callback;

public interface DeleteFriendListener {
    void onSuccess();

    void onFailed(int code);

    void onException(Throwable exception);
}
