/*
 * Stand-in for the IM SDK (not served): the kind of a message.
 */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    /**
     * Only four kinds exist here, while the IM SDK's enum also has image, audio, video, file,
     * location and custom messages, among others.
     */
    undef, text, tip, notification
}
