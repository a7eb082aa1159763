/*
 * Immutable marquee entry that shows title and reports expire as its expiry time. msgId is not
 * part of the MarqueeItem interface, so a caller must hold this concrete type to read it through
 * getMsgId.
 */
package com.elmelix.unite.digitalplatform.module.message.model;

import com.elmelix.unite.comui.widget.marqueeview.MarqueeItem;

/**
 * 首页紧急公告跑马灯的一条
 */
public class MarqueeItemImpl implements MarqueeItem {

    private final String title;
    private final String msgId;
    private final long expire;

    public MarqueeItemImpl(String title, String msgId, long expire) {
        this.title = title;
        this.msgId = msgId;
        this.expire = expire;
    }

    public String getMsgId() {
        return msgId;
    }

    @Override
    public CharSequence marqueeMessage() {
        return title;
    }

    @Override
    public long expireTime() {
        return expire;
    }
}
