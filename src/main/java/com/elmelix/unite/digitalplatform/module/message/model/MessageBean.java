package com.elmelix.unite.digitalplatform.module.message.model;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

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
        if (!TextUtils.isEmpty(createTime) && TextUtils.isDigitsOnly(createTime)) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(createTime)));
        }
        return createTime;
    }
}
