/*
 * Single-method callback that receives a recent-contact change as a string.
 */
package com.elmelix.sfchat.callback;

public interface RecentContactListener {
    void onRecentContact(String recentContact);
}
