/*
 * A single shared instance passes the saved notification switch to the IM client. init does
 * nothing when register is false, and the switch defaults to on.
 */
package com.elmelix.sfchat.manager;

import com.elmelix.sfchat.cache.sp.UserPreferences;
import com.netease.nimlib.sdk.NIMClient;

/**
 * Message reminders: follows the user's notification setting when asked to.
 */
public class NIMInitManager {
    private static final NIMInitManager INSTANCE = new NIMInitManager();

    public static NIMInitManager getInstance() {
        return INSTANCE;
    }

    public void init(boolean register) {
        if (register) {
            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
        }
    }
}
