/*
 * Read-only pair of an id and a text body; it has no setters, so it is filled by parsing.
 */
package com.elmelix.unite.digitalplatform.module.message.temp;

/**
 * 服务通知/一键沟通消息的内容(pushMessageType 1003/1004)
 */
public class MicroServiceNotificationBean {

    private String id;
    private String txt;

    public String getId() {
        return id;
    }

    public String getTxt() {
        return txt;
    }
}
