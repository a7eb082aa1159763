/*
 * Public-field holder for an app message: the sending serviceId, a title, a payload string and the
 * urgent flag.
 */
package com.elmelix.unite.digitalplatform.module.message.temp;

/**
 * 第三方应用(平台)消息的内容(pushMessageType 3000/3001)
 */
public class PlatformPushContent {

    public String serviceId;
    public String title;
    public String payload;
    /**
     * 1: 紧急提示
     */
    public int urgent;
}
