/*
 * Stand-in for the IM SDK (not served): builds the messages the client sends and the anchors of history queries.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return LocalIm.newMessage(sessionId, sessionType, MsgTypeEnum.text, text, System.currentTimeMillis());
    }

    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        return LocalIm.newMessage(sessionId, sessionType, MsgTypeEnum.undef, null, time);
    }
}
