/*
 * Single-method callback that receives the queried recent contacts as one string.
 */
package com.elmelix.sfchat.callback;

public interface QueryRecentContactsListener {
    void onQueryRecentContacts(String contacts);
}
