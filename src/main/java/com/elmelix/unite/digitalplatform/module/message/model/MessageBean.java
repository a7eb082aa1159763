/*
 * One user message as received, read-only, whose creation time is formatted as it is read.
 */
package com.elmelix.unite.digitalplatform.module.message.model;

import android.text.TextUtils;

import com.elmelix.unite.updatemodule.util.DateUtils;

/**
 * 用户消息(小哥消息)列表的一条
 */
public class MessageBean {

    private String msgId;
    private String url;
    private String simpleText;
    private String content;
    /**
     * 服务端给的毫秒时间
     */
    private String createTime;

    public String getMsgId() {
        return msgId;
    }

    public String getUrl() {
        return url;
    }

    public String getSimpleText() {
        return simpleText;
    }

    public String getContent() {
        return content;
    }

    /**
     * 毫秒时间显示为 yyyy-MM-dd HH:mm, 其他文本原样返回
     */
    public String getCreateTime() {
        // isDigitsOnly returns true for an empty string and does not accept null, so the emptiness
        // check comes first. A millisecond value is parsed and formatted, while text such as
        // "yesterday", or null, comes back as it is. A digit string too long for a long makes
        // parseLong throw NumberFormatException.
        if (!TextUtils.isEmpty(createTime) && TextUtils.isDigitsOnly(createTime)) {
            return DateUtils.getDateTime(Long.parseLong(createTime));
        }
        return createTime;
    }
}
