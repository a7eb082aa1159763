/*
 * Stand-in for the IM SDK (not served): the kind of a chat session.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P, Team
}
