/*
 * Compile-time constants: a flag for the demo app key and the tag value for sticky recent
 * contacts.
 */
package com.elmelix.sfchat.config;

public class FyChatLibConfig {

    public final static boolean demo_app_key_enable = true; // 是否是demo默认的appkey

    public final static long RECENT_TAG_STICKY = 1; // 联系人置顶tag

}
