/*
 * Stand-in for the IM SDK (not served): the state of a message attachment.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum AttachStatusEnum {
    def, transferring, transferred, fail
}
