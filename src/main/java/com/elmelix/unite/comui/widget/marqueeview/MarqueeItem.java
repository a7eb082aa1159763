/*
 * MarqueeView.startWithList reads both values; it compares the expiry with
 * System.currentTimeMillis().
 */
package com.elmelix.unite.comui.widget.marqueeview;

/**
 * 跑马灯的一条: 显示的文字和过期时间(毫秒, 0 为不过期)
 */
public interface MarqueeItem {

    CharSequence marqueeMessage();

    long expireTime();
}
