/*
 * Holds the shared key name used to mark a system message.
 */
package com.elmelix.unite.digitalplatform.module.message.utils;

public interface MessageCenterConfig {
    /**
     * 系统消息的标记键
     */
    String SYSTEM_MESSAGE_ID = "system_message_id";
}
