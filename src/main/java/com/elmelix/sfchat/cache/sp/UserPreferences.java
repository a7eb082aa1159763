/*
 * Reads the notification switch from the map Preferences returns; a missing key counts as on.
 */
package com.elmelix.sfchat.cache.sp;

/**
 * The user's chat settings, kept in the chat module's preference file.
 */
public class UserPreferences {
    private static final String KEY_SB_NOTIFY_TOGGLE = "sb_notify_toggle";

    /** Whether chat notifications are on; on until the user switches them off. */
    public static boolean getNotificationToggle() {
        return Preferences.getSharedPreferences().getBoolean(KEY_SB_NOTIFY_TOGGLE, true);
    }
}
