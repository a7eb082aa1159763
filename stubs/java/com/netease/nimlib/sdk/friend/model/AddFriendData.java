/*
 * Stand-in for the IM SDK (not served): a friend request; the local client adds the account directly.
 */
package com.netease.nimlib.sdk.friend.model;

import com.netease.nimlib.sdk.friend.constant.VerifyType;

public class AddFriendData {
    private final String account;

    /**
     * verifyType and msg are dropped, so VERIFY_REQUEST adds the friend just as DIRECT_ADD does.
     */
    public AddFriendData(String account, VerifyType verifyType, String msg) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
