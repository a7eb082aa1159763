/*
 * Holds one chat message, filled field by field through setters. Only uuid and msgStatus have
 * getters, so they are the only values readable through this class. The rest can be set but not
 * read here. Session type, message type, status and attachment status are kept as strings, while
 * direction and client type are ints.
 */
package com.elmelix.sfchat.model;

/**
 * A chat message as the screens read it (JSON of the IM SDK's message).
 */
public class ReceiveMessageBean {
    /**
     * uuid is the readable identifier; serverId is stored separately as a long and has no getter.
     */
    private String uuid;
    private String sessionId;
    private String sessionType;
    private String fromNick;
    private String msgType;
    private String msgStatus;
    /**
     * direct is a plain int with no range check, so any value is stored as given.
     */
    private int direct;
    private String content;
    private String fromAccount;
    /**
     * time and quickCommentUpdateTime are longs and stay 0 when never set.
     */
    private long time;
    private String attachStr;
    private String attachStatus;
    /**
     * These boolean flags are all false until their setters run.
     */
    private boolean remoteRead;
    private boolean needMsgAck;
    private boolean hasSendAck;
    /**
     * The field name itself starts with get, so its setter is setGetFromClientType.
     */
    private int getFromClientType;
    private boolean inBlackList;
    private long serverId;
    private boolean thread;
    private long quickCommentUpdateTime;
    private boolean deleted;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    public void setFromNick(String fromNick) {
        this.fromNick = fromNick;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(String msgStatus) {
        this.msgStatus = msgStatus;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setAttachStr(String attachStr) {
        this.attachStr = attachStr;
    }

    public void setAttachStatus(String attachStatus) {
        this.attachStatus = attachStatus;
    }

    public void setRemoteRead(boolean remoteRead) {
        this.remoteRead = remoteRead;
    }

    public void setNeedMsgAck(boolean needMsgAck) {
        this.needMsgAck = needMsgAck;
    }

    public void setHasSendAck(boolean hasSendAck) {
        this.hasSendAck = hasSendAck;
    }

    public void setGetFromClientType(int getFromClientType) {
        this.getFromClientType = getFromClientType;
    }

    public void setInBlackList(boolean inBlackList) {
        this.inBlackList = inBlackList;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public void setThread(boolean thread) {
        this.thread = thread;
    }

    public void setQuickCommentUpdateTime(long quickCommentUpdateTime) {
        this.quickCommentUpdateTime = quickCommentUpdateTime;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
