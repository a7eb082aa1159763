/*
 * Mutable row of the message center list, covering both the system-message summary row and per-app
 * message rows. type tells the two apart, and every field is filled through plain setters.
 */
package com.elmelix.unite.digitalplatform.module.message.model;

/**
 * 消息中心列表的一行: 系统消息或第三方应用消息
 */
public class MessageCenterBean {

    /**
     * Row identity only; the class does not override equals, so two rows with the same id are
     * still different objects.
     */
    private String id;
    /**
     * pushMessageType, 或 "systemMessage"(系统消息汇总行)
     */
    private String type;
    /**
     * A second level of classification beside type; it is 0 until set.
     */
    private int subType;
    private String title;
    private String desc;
    private String content;
    private String pushContent;
    /**
     * 第三方应用消息的 serviceId
     */
    private String appType;
    private long time;
    /**
     * Defaults to false, so a newly built row counts as unread until setRead(true) is called.
     */
    private boolean read;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
