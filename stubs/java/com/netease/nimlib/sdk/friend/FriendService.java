/*
 * Stand-in for the IM SDK (not served): the friend list.
 */
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.model.AddFriendData;

public interface FriendService {
    InvocationFuture<Void> addFriend(AddFriendData data);

    InvocationFuture<Void> deleteFriend(String account);

    boolean isMyFriend(String account);
}
