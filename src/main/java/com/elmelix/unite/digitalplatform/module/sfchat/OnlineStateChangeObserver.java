/*
 * Callback receiving the set of accounts whose online state changed.
 */
package com.elmelix.unite.digitalplatform.module.sfchat;

import java.util.Set;

public interface OnlineStateChangeObserver {
    void onlineStateChange(Set<String> account);
}
