/*
 * Stand-in for the IM SDK (not served): a chat message.
 */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * Only getters are declared, while the IM SDK's IMMessage also has setters and accessors for the
 * attachment object and the extensions.
 */
public interface IMMessage {
    String getUuid();

    String getSessionId();

    SessionTypeEnum getSessionType();

    String getFromNick();

    MsgTypeEnum getMsgType();

    MsgStatusEnum getStatus();

    MsgDirectionEnum getDirect();

    String getContent();

    String getPushContent();

    String getFromAccount();

    long getTime();

    String getAttachStr();

    AttachStatusEnum getAttachStatus();

    boolean isRemoteRead();

    boolean needMsgAck();

    boolean hasSendAck();

    int getFromClientType();

    boolean isInBlackList();

    long getServerId();

    boolean isThread();

    long getQuickCommentUpdateTime();

    boolean isDeleted();
}
