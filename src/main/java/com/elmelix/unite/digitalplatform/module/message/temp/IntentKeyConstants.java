package com.elmelix.unite.digitalplatform.module.message.temp;

import com.elmelix.unite.artemis.HostManagerUtil;

/**
 * 消息服务的地址
 */
public class IntentKeyConstants {

    /**
     * 用户消息(小哥消息)服务地址, 取自应用的地址设置
     */
    public static String PLATFORM_HOST_MESSAGE = HostManagerUtil.getHostH5ThirdPartHost();
}
