package com.elmelix.sfchat.contact;

import java.util.List;

/**
 * 通讯录联系人提供者，用于通知联系人列表获取联系人数据
 * <p>
 */
public interface ContactProvider {

    /**
     * 获取我的好友的用户信息
     */
    List<String> getUserInfoOfMyFriends();

    /**
     * 如果不想获取好友备注则可直接返回null
     *
     * @param account
     */
    String getAlias(String account);

    /**
     * 判断是否好友，以在发消息的时候对陌生人进行拦截
     *
     * @param account
     */
    boolean isMyFriend(String account);

}
