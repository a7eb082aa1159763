/*
 * Callback contract for recent-contact list events: load completion, unread-count changes and item
 * clicks.
 */
package com.elmelix.unite.digitalplatform.module.sfchat;

import com.elmelix.sfchat.model.RecentContactBean;

/**
 * 最近联系人回调
 */
public interface RecentContactsCallback {
    void onRecentContactsLoaded();

    void onUnreadCountChange(int unreadCount);

    void onItemClick(RecentContactBean recent);
}
