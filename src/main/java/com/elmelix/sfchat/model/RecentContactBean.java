/*
 * Holds one recent chat session: the contact, the last message's sender, type, status and content,
 * the unread count, a time and a tag. Every field except msgType, msgStatus and content has a
 * getter, so those three can be set but not read back through this class.
 */
package com.elmelix.sfchat.model;

/**
 * A recent chat session as the screens read it (JSON of the IM SDK's recent contact).
 */
public class RecentContactBean {
    private String contactId;
    private String fromAccount;
    private String fromNick;
    private String sessionType;
    private String recentMessageId;
    private String msgType;
    private String msgStatus;
    /**
     * unreadCount starts at 0, and its setter takes any int, negatives included.
     */
    private int unreadCount;
    private String content;
    /**
     * time and tag are longs that default to 0. tag is stored as given, with no bit rules applied
     * here.
     */
    private long time;
    private long tag;

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getFromNick() {
        return fromNick;
    }

    public void setFromNick(String fromNick) {
        this.fromNick = fromNick;
    }

    public String getSessionType() {
        return sessionType;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    public String getRecentMessageId() {
        return recentMessageId;
    }

    public void setRecentMessageId(String recentMessageId) {
        this.recentMessageId = recentMessageId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setMsgStatus(String msgStatus) {
        this.msgStatus = msgStatus;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTag() {
        return tag;
    }

    public void setTag(long tag) {
        this.tag = tag;
    }
}
