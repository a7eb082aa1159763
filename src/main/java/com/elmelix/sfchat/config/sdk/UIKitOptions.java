package com.elmelix.sfchat.config.sdk;

/**
 * UIKit配置选项
 * <p/>
 */
public class UIKitOptions {

    /*
     * 初始化参数信息：
     * appCacheDir:          app缓存目录。app会将语音、图片、缩略图等文件保存到此目录。
     * independentChatRoom:  是否以独立模式使用聊天室模块。如果要分别处理IM和聊天室的逻辑可以独立使用聊天室模块。
     */

    // app缓存目录
    public String appCacheDir;

    // 聊天室独立模式
    public boolean independentChatRoom = false;
}
