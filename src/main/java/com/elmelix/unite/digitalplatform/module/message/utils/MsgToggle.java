package com.elmelix.unite.digitalplatform.module.message.utils;

//消息开关
public class MsgToggle {
    /**
     * 是否插入本地系统消息
     */
    public static boolean insertToggle = true;


}
