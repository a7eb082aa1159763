/*
 * Stand-in for the IM SDK (not served): how a friend is added.
 */
package com.netease.nimlib.sdk.friend.constant;

public enum VerifyType {
    DIRECT_ADD, VERIFY_REQUEST
}
