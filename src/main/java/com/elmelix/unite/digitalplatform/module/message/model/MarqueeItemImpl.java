package com.elmelix.unite.digitalplatform.module.message.model;

/**
 * 首页紧急公告跑马灯的一条
 */
public class MarqueeItemImpl {

    private final String title;
    private final String msgId;
    private final long expire;

    public MarqueeItemImpl(String title, String msgId, long expire) {
        this.title = title;
        this.msgId = msgId;
        this.expire = expire;
    }

    public String getTitle() {
        return title;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getExpire() {
        return expire;
    }

    @Override
    public String toString() {
        return title;
    }
}
