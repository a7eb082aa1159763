package com.elmelix.unite.digitalplatform.message.config;

/**
 * describe: 客户端三方消息配置类
 */
public interface AppThirdMsgConfig {
    /**
     * 收件P2P聊天记录
     */
    String APP_THIRD_MSG_TYPE_CHAT_P2P = "APP_THIRD_MSG_TYPE_CHAT_P2P";
}
